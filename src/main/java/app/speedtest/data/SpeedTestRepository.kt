package app.speedtest.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Injected by the settings screen (AppSettingsScreen) and the home content in SettingsScreen.kt,
 * which follows [state]: whether a finished result is ready (false until one is set).
 */
class SpeedTestRepository {
    private val _state = MutableStateFlow(false)

    val state: StateFlow<Boolean> = _state.asStateFlow()
}
