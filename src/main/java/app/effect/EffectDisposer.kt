package app.effect

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.speedtest.DataMonitoringViewModel

/**
 * What a DisposableEffect undoes when it leaves composition; kind picks which:
 * 2 stops data monitoring (first = DataMonitoringViewModel, second = Context),
 * 3 removes a lifecycle observer (first = LifecycleOwner, second = the observer).
 */
class EffectDisposer(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            2 -> (first as DataMonitoringViewModel).stopMonitoring(second as Context)
            else -> (first as LifecycleOwner).lifecycle.removeObserver(second as LifecycleObserver)
        }
    }
}
