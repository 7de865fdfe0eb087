package app.speedtest.ui

import androidx.compose.runtime.MutableState
import app.flow.AppPreferences
import kotlinx.coroutines.delay

/**
 * Ends a data-monitor switch toggle: stores the new value (dataMonitorFlow), then releases the
 * toggle guard after 750 ms.
 */
suspend fun finishDataMonitorToggle(enabled: Boolean, inProgress: MutableState<Boolean>) {
    AppPreferences.setDataMonitor(enabled)
    delay(750)
    inProgress.value = false
}
