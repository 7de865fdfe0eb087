package app.speedtest

import app.flow.AppPreferences

class SpeedTestLauncher(private val viewModel: SpeedTestState) {
    suspend fun start() {
        // collect suspends for as long as the flow is active, so every emitted unit sets the unit
        // and toggles the test again.
        AppPreferences.unitFlow.collect { savedUnit ->
            viewModel.unit = savedUnit
            viewModel.startStopTest()
        }
    }
}
