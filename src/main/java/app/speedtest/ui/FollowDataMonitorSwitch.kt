/*
 * Suspends collecting AppPreferences.dataMonitorFlow, passing each value to a ServiceBindCollector
 * built from the monitoring state, view model and context.
 */
package app.speedtest.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.flow.AppPreferences
import app.speedtest.DataMonitoringViewModel

suspend fun followDataMonitorSwitch(monitoring: MutableState<Boolean>, viewModel: DataMonitoringViewModel, context: Context) {

    AppPreferences.dataMonitorFlow.collect(ServiceBindCollector(monitoring, viewModel, context))

}
