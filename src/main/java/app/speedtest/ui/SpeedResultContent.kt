/*
 * Renders the speed test result screen as a Compose column: a top bar with back navigation and, in
 * preview mode, two extra icon buttons, then a native ad slot, then the result body and any open
 * dialog. The ad slot is shown while loadedState is true, and launched effects read the current ad
 * view through a shared Ref and may change that flag. The connection flag and the visibility of
 * the OK dialog and the confirm dialog live in the MutableState fields passed in, so the creator of this
 * class and the click actions built here flip the same flags, and each change recomposes Content.
 */
package app.speedtest.ui

import android.content.Context
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import adview.NativeAdHost
import app.ads2.AdsHolder
import app.ads2.AdUiState
import app.speedtest.ServerViewModel
import app.netstats.SpeedTestModel
import cafe.adriel.voyager.navigator.Navigator
import com.dalvetix.wifi.internet.speed.meter.R
import app.speedtest.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import com.google.android.gms.ads.nativead.NativeAd
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import kotlin.jvm.internal.Ref
import org.koin.androidx.compose.koinViewModel
import app.speedtest.theme.appFont

/**
 * The three MutableState<Boolean> fields are shared with whoever created this instance, so writes
 * from either side trigger recomposition of Content; the other fields are handed on to the
 * remembered click actions.
 */
class SpeedResultContent(
    private val adsHolder: AdsHolder,
    private val isConnected: MutableState<Boolean>,
    private val resultScreen: SpeedTestResultScreen,
    private val graphicsLayer: GraphicsLayer,
    private val result: SpeedTestModel?,
    private val context: Context,
    private val navigator: Navigator,
    private val okDialogVisible: MutableState<Boolean>,
    private val serverViewModel: ServerViewModel,
    private val pendingDelete: MutableState<Boolean>,
    private val scope: CoroutineScope
) {
    @Composable
    fun Content(innerPadding: PaddingValues) {
        // Background is applied before innerPadding, so the colour fills the whole screen while
        // the children stay inside the insets given by the caller.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.background)
                .padding(innerPadding)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The click handler is remembered with resultScreen and navigator as keys, so a
                // new BackPopAction is built only when one of them changes, not on every
                // recomposition.
                Image(
                    painter = painterResource(id = R.drawable.ic_back),
                    contentDescription = "Back Button",
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(38.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, color = Color.White),
                            onClick = remember(resultScreen, navigator) { BackPopAction(resultScreen, navigator, 1) }::invoke
                        )
                )
                // weight(1f) gives the title all the row width left over, which pushes the
                // preview-only buttons to the right edge.
                Text(
                    text = "Result",
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 24.sp,
                    fontFamily = FontFamily(appFont()),
                    style = MaterialTheme.typography.titleLarge
                )
                // In the other mode only the back arrow and the title are laid out.
                if (resultScreen.isPreview) {
                    // remember with no keys creates the FlagSetterAction once and reuses it on later
                    // recompositions.
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = Color.White),
                                onClick = remember { FlagSetterAction(pendingDelete, 6) }::invoke
                            )
                            .padding(12.dp)
                    ) {
                        // clickable comes before padding, so the tap area includes the padding: 12
                        // + 16 + 12 gives a 40 dp square around the 16 dp icon.
                        Image(
                            painter = painterResource(id = R.drawable.history_icon),
                            contentDescription = "History Button",
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                    // The same ResultAction is reused until one of its four keys changes.
                    val shareAction = remember(scope, graphicsLayer, resultScreen, context) {
                        ResultAction(scope, graphicsLayer, resultScreen, context, 1)
                    }
                    Box(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false, color = Color.White),
                                onClick = shareAction
                            )
                            .padding(12.dp)
                    ) {
                        // Gets the same 40 dp tap area and white tint as the history icon.
                        Image(
                            painter = painterResource(id = R.drawable.setting_icon),
                            contentDescription = "History Button",
                            modifier = Modifier.size(16.dp),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            }

            // koinViewModel resolves the view model from the current ViewModelStoreOwner, so
            // recompositions get the same instance back.
            val adViewModel: AdsViewModel = koinViewModel()
            // Because the flow is collected as State, a change in the loaded flag recomposes this
            // column and restarts the effect keyed on it.
            val isAdAvailableState = adViewModel.isAdLoaded.collectAsState()
            // Starts as null, meaning no ad is held yet; remember keeps the chosen ad across
            // recompositions.
            val adState = remember { mutableStateOf<AdUiState?>(null) }
            // Held in a Ref so the effects and the timer read the state collected in this composition
            val adViewRef = Ref.ObjectRef<State<View?>>()
            // HomeNativeAdLoader writes each view it builds into container on the same AdsHolder
            // type, so this State turns non-null once an ad view exists.
            adViewRef.element = adsHolder.container.collectAsState()
            // Starts true, so the ad box is laid out at once; the box disappears only after
            // something writes false.
            val loadedState = remember { mutableStateOf(true) }
            // Composition locals can only be read in composable scope, so the lifecycle owner and
            // the activity are captured here and passed into the coroutines.
            val lifecycleOwner = LocalLifecycleOwner.current

            val activity = LocalActivity.current
            // Keyed on Unit, this effect runs once when Content enters composition, is not
            // restarted on recomposition and is cancelled when Content leaves.
            LaunchedEffect(Unit) {
                observeResultPreloadedAds(adViewModel, activity!!, lifecycleOwner)
            }
            // Each change of the loaded flag cancels the running coroutine and starts a new one
            // with the same state holders.
            LaunchedEffect(isAdAvailableState.value) {
                loadResultNativeAd(isAdAvailableState, adViewRef, adsHolder, context, lifecycleOwner, adState, loadedState)
            }
            // When loadedState is false, the whole rounded box is dropped and no space is kept for
            // the ad.
            if (loadedState.value) {
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF1C2239)),
                    contentAlignment = Alignment.Center
                ) {
                    // Reads the ad view State, which may still be null, inside composition, so
                    // this host recomposes when the container value changes.
                    NativeAdHost(
                        Modifier
                            .padding(8.dp)
                            .fillMaxWidth()
                            .height(115.dp),
                        adViewRef.element.value
                    )
                }
            }
            // Restarted each time isConnected flips, so the check runs again against the latest
            // ad view and may update loadedState.
            LaunchedEffect(isConnected.value) {
                computeAdReadyCoroutine(isConnected, adViewRef, loadedState)
            }
            // One timer for each ad view, cancelled when the view changes or the screen leaves
            DisposableEffect(adViewRef.element.value) {
                val timer = NativeAdTimeoutTimer(adViewRef, loadedState).start()
                onDispose { timer.cancel() }
            }

            if (resultScreen.isPreview) {
                // weight(1f) gives the result body all the height left below the top bar and the
                // ad box, and verticalScroll lets taller content scroll inside it.
                val modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp)
                    .verticalScroll(rememberScrollState())
                    .drawWithContent(remember(graphicsLayer) { DispatchLambda(graphicsLayer, 4) }::invoke)
                // result must be non-null in this branch; a null value throws
                // NullPointerException here.
                resultScreen.SpeedTestSummary(
                    modifier,
                    result!!,
                    remember(isConnected, context, navigator) {
                        ResultAction(isConnected, okDialogVisible, context, navigator, 2)
                    }
                )
            } else {
                // Closing the sheet during composition when the history view is also visible means
                // the two never stay open together in this mode.
                if (isConnected.value && okDialogVisible.value) {
                    okDialogVisible.value = false
                }
                // Same non-null requirement on result as in the preview branch; this branch
                // gets only a weight, with no scrolling or custom drawing.
                resultScreen.SpeedTestContent(
                    Modifier.weight(1f),
                    result!!,
                    remember(isConnected, serverViewModel, context, navigator) {
                        SpeedTestClickAction(isConnected, okDialogVisible, serverViewModel, context, navigator)
                    }::invoke
                )
            }
            // The OK dialog is composed only while okDialogVisible is true, and its action is rebuilt
            // only when navigator changes.
            if (okDialogVisible.value) {
                SpeedTestRunScreen.showOkDialog(
                    remember(navigator) { BackHandlerAction(navigator, 8) }::invoke
                )
            }
            if (pendingDelete.value) {
                // ConfirmDialog gets two remembered actions: a ResultAction built from
                // pendingDelete, scope, result and navigator, and a FlagSetterAction built
                // from pendingDelete alone.
                resultScreen.ConfirmDialog(
                    remember(scope, result, navigator) {
                        ResultAction(pendingDelete, scope, result, navigator, 3)
                    },
                    remember { FlagSetterAction(pendingDelete, 7) }::invoke
                )
            }
        }
    }
}
