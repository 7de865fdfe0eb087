package app.speedtest.ui

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdUiState
import app.ads2.AdsHolder
import app.speedtest.DataMonitoringViewModel
import com.appsqueeze.speedtest.models.STServer
import kotlinx.coroutines.CoroutineScope

// Names SpeedTestScreenContent2 (the compiled twin of Home's content) uses for Home's parts.

/** GO / cancel (modes 0, 1): SpeedTestClickAction. */
typealias ServerAction = SpeedTestClickAction

/** Top-bar and card navigation: NavigationClickAction. */
typealias ScreenAction = NavigationClickAction

/** The ad slot's 8 s check: TimeoutTimer. */
internal typealias AdViewThread = TimeoutTimer

/** The data-monitoring switch: DataMonitorToggleHandler (kind is R8's lambda-group index). */
fun TestStateCallback(
    toggleInProgress: MutableState<Boolean>,
    context: Context,
    dataMonitor: DataMonitoringViewModel,
    scope: CoroutineScope,
    kind: Int
) = DataMonitorToggleHandler(toggleInProgress, context, dataMonitor, scope)

/** Home's native-ad load as a LaunchedEffect body: NativeAdLoader3. */
fun AdLaunchEffect(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    adsHolder: AdsHolder,
    adState: MutableState<AdUiState?>,
    activity: Activity,
    unused: Any?
): suspend CoroutineScope.() -> Unit = { NativeAdLoader3(context, lifecycleOwner, adsHolder, adState, activity)() }

/** Home's body with its state and actions given: ServerContent. */
@Composable
fun HomeScreen.HomeBody(
    isConnected: Boolean,
    speedTestState: DataMonitoringViewModel,
    server: STServer?,
    onServer: (Boolean) -> Unit,
    onChangeServer: () -> Any?,
    onGoClick: () -> Any?,
    cancelSpeedTest: () -> Any?
) = ServerContent(isConnected, speedTestState, server, onServer, { onChangeServer() }, { onGoClick() }, { cancelSpeedTest() })
