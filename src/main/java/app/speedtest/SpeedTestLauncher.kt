package app.speedtest

import app.flow.AppPreferences
import kotlinx.coroutines.flow.take

class SpeedTestLauncher(private val viewModel: SpeedTestState) {
    suspend fun start() {
        // Only the unit saved when the test starts is taken, so a later change of unit neither
        // stops nor restarts the running test.
        AppPreferences.unitFlow.take(1).collect { savedUnit ->
            viewModel.unit = savedUnit
            viewModel.startStopTest()
        }
    }
}
