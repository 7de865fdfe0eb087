/*
 * Draws the home screen, which shows either the server panel with a native ad slot above it or,
 * when isRunning is false, only PermissionDialog. If no server is selected while running, a
 * ServerLoadTask is launched on the view model's scope. A remembered HomeNativeAdLoader runs again
 * each time speedResult changes. An AdSlotTimer is tied to the current ad view and is given
 * adSlotVisible, and that flag decides whether the banner is composed. All four click handlers
 * share clickGuard, and its current value goes to HomeScreen.ServerContent along with the
 * handlers.
 */
package app.speedtest.ui

import app.ads2.AdsHolder
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.appsqueeze.speedtest.models.STServer
import adview.NativeAdHost
import components.PermissionDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.speedtest.ui.theme.ScreenBackground
import viewmodel.ServerLoadTask
import app.speedtest.ServerViewModel
import app.speedtest.DataMonitoringViewModel
import cafe.adriel.voyager.navigator.Navigator

/**
 * speedResult uses a star projection because this code reads its value only as an effect key and
 * never uses its type.
 */
@Composable
fun HomeContent(
    isRunning: MutableState<Boolean>,
    selectedServer: MutableState<STServer?>,
    viewModel: ServerViewModel,
    speedResult: MutableState<*>,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    adsHolder: AdsHolder,
    activity: Activity,
    clickGuard: MutableState<Boolean>,
    dataMonitor: DataMonitoringViewModel,
    scope: CoroutineScope,
    controller: Navigator,
    adState: MutableState<app.ads2.AdUiState?>,
    adSlotVisible: MutableState<Boolean>,
    adViewRef: Ref.ObjectRef<State<View>>,
    paddingValues: PaddingValues
) {
    // background comes before padding, so ScreenBackground also fills the padded edge and not only
    // the inner area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ScreenBackground)
            .padding(paddingValues)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            if (isRunning.value) {
                // No server chosen yet: let the view model load one
                if (selectedServer.value == null) {
                    // The task runs on Dispatchers.IO inside the view model's scope, so its
                    // lifetime follows the view model and not this composable.
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ServerLoadTask(viewModel, null))
                }

                // This value is read during composition so that a new speed result both recomposes
                // this function and becomes the new LaunchedEffect key below.
                val value = speedResult.value
                // Rebuilt only when one of these four keys changes. adState is not a key, so
                // the first state object passed stays captured.
                val adLoader = remember(context, lifecycleOwner, adsHolder, activity) {
                    HomeNativeAdLoader(context, lifecycleOwner, adsHolder, adState, activity)
                }
                // When the key changes by equals, the running effect coroutine is cancelled and
                // adLoader() runs again; on first composition it runs once.
                LaunchedEffect(value) { adLoader() }

                Spacer(modifier = Modifier.height(4.dp))

                // The banner is composed only while adSlotVisible is true.
                if (adSlotVisible.value) {
                    // clip comes before background, so the dark fill follows the 12 dp rounded
                    // corners inside the 16 dp side margins.
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF1C2239)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The view is read from adViewRef during composition, and the host is
                        // sized to a fixed 112 dp height inside 8 dp padding.
                        NativeAdHost(
                            Modifier
                                .padding(8.dp)
                                .fillMaxWidth()
                                .height(112.dp),
                            adViewRef.element.value
                        )
                    }
                }

                // One timer for each view, cancelled when the view changes or the screen leaves
                DisposableEffect(adViewRef.element.value) {
                    // The object returned by start() is the one cancelled on dispose.
                    val timer = AdSlotTimer(adViewRef, adSlotVisible).start()
                    onDispose { timer.cancel() }
                }

                // clickGuard is not a key, so each remembered callback keeps the state object from
                // its first composition.
                val stateCallback = remember(context, dataMonitor, scope) {
                    // This callback is passed to ServerContent directly, while the three actions
                    // below are each wrapped in a new lambda on every composition.
                    DataMonitorToggleHandler(clickGuard, context, dataMonitor, scope)
                }
                val dataUsageAction = remember(context, controller, scope) {
                    NavigationClickAction(clickGuard, context, controller, scope, 2)
                }
                // The key is the selectedServer state holder and not its value, so picking another
                // server does not rebuild this action.
                val goAction = remember(selectedServer, context, controller, scope) {
                    SpeedTestClickAction(clickGuard, selectedServer, context, controller, scope, 0)
                }
                // Same arguments as goAction except the last one, 1 instead of 0.
                val changeServerAction = remember(selectedServer, context, controller, scope) {
                    SpeedTestClickAction(clickGuard, selectedServer, context, controller, scope, 1)
                }

                // clickGuard.value is read here, so setting or releasing the guard recomposes
                // ServerContent with the new flag.
                HomeScreen.ServerContent(
                    clickGuard.value,
                    dataMonitor,
                    selectedServer.value,
                    stateCallback,
                    { dataUsageAction() },
                    { goAction() },
                    { changeServerAction() }
                )
            } else {
                // On this branch no server load, ad load or ad timer is started.
                PermissionDialog()
            }
        }
    }
}
