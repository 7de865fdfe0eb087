package actions

import androidx.compose.runtime.MutableState
import app.speedtest.SpeedTestState
import cafe.adriel.voyager.navigator.Navigator
import org.koin.core.context.GlobalContext

/**
 * Click actions over a flag and the navigator. Mode 4 confirms closing the test session: the
 * dialog flag is cleared, the running test is stopped and the run screen is left.
 */
class StateNavAction(
    private val mode: Int,
    private val flagState: MutableState<Boolean>,
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        GlobalContext.get().get<SpeedTestState>().stopTest()
        navigator.pop()
    }
}
