// isAllowingSavingState is internal to androidx.savedstate.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.MutableState

// Mode 0 sets a MutableState<Boolean> on resume/pause; any other mode sets the target's flag on start/stop
class LifecycleFlagObserver(private val target: Any, private val mode: Int) : LifecycleEventObserver {
    /**
     * The source owner is never read, and events outside the handled pairs change nothing.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (mode) {
            0 -> {
                // Mode 0 needs the target to be a MutableState; any other object fails this cast
                // with a ClassCastException.
                val state = target as MutableState<Boolean>
                when (event) {
                    Lifecycle.Event.ON_RESUME -> state.value = true
                    Lifecycle.Event.ON_PAUSE -> state.value = false
                    else -> {}
                }
            }
            else -> {
                // Every nonzero mode, 1 or -1 alike, takes this branch, so the target must then be
                // a SavedStateRegistry.
                val registry = target as androidx.savedstate.SavedStateRegistry
                when (event) {
                    // Between ON_START and ON_STOP the registry flag stays true; after ON_STOP it
                    // stays false until the next start.
                    Lifecycle.Event.ON_START -> registry.isAllowingSavingState = true
                    Lifecycle.Event.ON_STOP -> registry.isAllowingSavingState = false
                    else -> {}
                }
            }
        }
    }
}
