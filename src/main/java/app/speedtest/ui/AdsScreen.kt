/*
 * Defines a single navigation screen that shows ads. When it opens, it requests an interstitial.
 * It loads a native ad each time the model's loaded flag changes. It also runs a countdown
 * overlay; when the countdown finishes, the interstitial is shown and the screen pops back. The
 * same object exposes vector paths and gradient brushes for four arc shapes, along with some
 * flags. Because it is an object, every field here is shared by all uses of the screen for the
 * life of the process. The countdown pauses and resumes with the lifecycle because the effect that
 * drives it is keyed on the foreground state.
 */
package app.speedtest.ui

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.speedtest.screenmodel.SpeedTestScreenModel
import app.ads2.AdUiState
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import org.koin.androidx.compose.koinViewModel

object AdsScreen : Screen {
    /**
     * Plain vars, not Compose state, so writing them never triggers recomposition; every reader
     * sees the one process-wide value.
     */
    var adShowPending = false
    var adLoadPending = false

    /**
     * Computed once when the object is initialised from the default Screen key, so this singleton
     * keeps a fixed key.
     */
    override val key: String = super.key

    /**
     * Compose state held on the singleton, so any composition reading it recomposes on change, and
     * the values carry over between visits to the screen.
     */
    val isAdLoading = mutableStateOf(false)
    val isAdLoadingComplete = mutableStateOf(true)

    /**
     * Each call builds a new closed Path from cubic segments in absolute coordinates; callers must
     * scale or translate it to fit their drawing area.
     */
    fun getLeftArcPath() = Path().apply {
        moveTo(67.59f, 140.04f)
        cubicTo(70.26f, 146.22f, 74.07f, 152.01f, 79.14f, 157.08f)
        cubicTo(86.31f, 164.25f, 94.98f, 168.96f, 104.13f, 171.36f)
        cubicTo(67.65f, 221.73f, 47.91f, 282.12f, 47.91f, 345.6f)
        cubicTo(47.91f, 358.83f, 37.2f, 369.57f, 23.97f, 369.57f)
        cubicTo(10.71f, 369.57f, 0f, 358.83f, 0f, 345.6f)
        cubicTo(0f, 270.54f, 23.7f, 199.17f, 67.59f, 140.04f)
        close()
    }

    fun getTopLeftArcPath() = Path().apply {
        moveTo(101.16f, 101.16f)
        cubicTo(154.17f, 48.15f, 221.43f, 14.49f, 294.36f, 3.75f)
        cubicTo(291.9f, 10.02f, 290.49f, 16.8f, 290.49f, 23.97f)
        cubicTo(290.49f, 34.11f, 293.28f, 43.56f, 298.05f, 51.72f)
        cubicTo(236.55f, 61.53f, 179.88f, 90.21f, 135.03f, 135.03f)
        cubicTo(130.35f, 139.71f, 124.23f, 142.05f, 118.11f, 142.05f)
        cubicTo(111.96f, 142.05f, 105.84f, 139.71f, 101.16f, 135.03f)
        cubicTo(91.8f, 125.7f, 91.8f, 110.52f, 101.16f, 101.16f)
        close()
    }

    fun getTopRightArcPath() = Path().apply {
        moveTo(345.6f, 0f)
        cubicTo(420.66f, 0f, 492.03f, 23.7f, 551.16f, 67.59f)
        cubicTo(544.98f, 70.26f, 539.19f, 74.1f, 534.12f, 79.14f)
        cubicTo(526.95f, 86.31f, 522.24f, 94.98f, 519.84f, 104.13f)
        cubicTo(469.47f, 67.65f, 409.08f, 47.91f, 345.6f, 47.91f)
        cubicTo(332.37f, 47.91f, 321.63f, 37.2f, 321.63f, 23.97f)
        cubicTo(321.63f, 10.74f, 332.37f, 0f, 345.6f, 0f)
        close()
    }

    /**
     * Reaches x 691.2, the widest point of the four paths, which all share one coordinate space.
     */
    fun getRightArcPath() = Path().apply {
        moveTo(667.23f, 369.57f)
        cubicTo(680.46f, 369.57f, 691.2f, 358.83f, 691.2f, 345.6f)
        cubicTo(691.2f, 253.2f, 655.26f, 166.38f, 590.04f, 101.16f)
        cubicTo(580.68f, 91.8f, 565.5f, 91.8f, 556.14f, 101.16f)
        cubicTo(546.78f, 110.52f, 546.78f, 125.7f, 556.14f, 135.03f)
        cubicTo(612.33f, 191.22f, 643.29f, 266.01f, 643.29f, 345.6f)
        cubicTo(643.29f, 358.83f, 654.0f, 369.57f, 667.23f, 369.57f)
        close()
    }

    /**
     * A custom getter, so each read builds a new Brush; start lies to the right of end, so the
     * first colour sits at x 34.71 and the second at x 0.
     */
    val primaryGradientBrush: Brush
        get() = Brush.linearGradient(
            colors = listOf(
                Color(0xFF00963A),
                Color(0xFF16D154)
            ),
            start = Offset(34.71f, 84.93f),
            end = Offset(0f, 84.93f)
        )

    val warmGradientBrush: Brush
        get() = Brush.linearGradient(
            colors = listOf(
                Color(0xFFFFAC05),
                Color(0xFFFFED2D)
            ),
            start = Offset(99.35f, 24.3f),
            end = Offset(31.38f, 24.3f)
        )

    val goldGradientBrush: Brush
        get() = Brush.linearGradient(
            colors = listOf(
                Color(0xFFFF4D05),
                Color(0xFFFF9D2D)
            ),
            start = Offset(183.72f, 17.36f),
            end = Offset(107.21f, 17.36f)
        )

    /**
     * Like the other brushes, it is rebuilt on each read, and its gradient runs leftward from x
     * 230.4 to x 183.04.
     */
    val redGradientBrush: Brush
        get() = Brush.linearGradient(
            colors = listOf(
                Color(0xFFFF0508),
                Color(0xFFFF5E2D)
            ),
            start = Offset(230.4f, 77.28f),
            end = Offset(183.04f, 77.28f)
        )

    /**
     * Keeps countdown state across recompositions and hands it to CountdownTimerTask;
     * countdownSeconds only seeds the counter on first composition, because remember ignores later
     * values.
     */
    @Composable
    fun showLoadingOverlay(
        countdownSeconds: Int = 12,
        showLoading: () -> Unit,
        onFinished: () -> Unit
    ) {
        val timer = remember { mutableIntStateOf(countdownSeconds) }

        val showDialog = remember { mutableStateOf(true) }
        val showLoadingDialog = remember { mutableStateOf(false) }
        // Kept outside the task so that their values survive each relaunch of the effect below.
        val callbackCalled = remember { mutableStateOf(false) }
        val lifecycleOwner = LocalLifecycleOwner.current
        // Pauses the countdown while the screen is not in the foreground
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    // Changing showDialog changes a key of the LaunchedEffect below, which cancels
                    // the running task and starts a new one.
                    Lifecycle.Event.ON_RESUME -> showDialog.value = true
                    Lifecycle.Event.ON_PAUSE -> showDialog.value = false
                    else -> Unit
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            // Removing the observer when the owner changes or the overlay leaves composition stops
            // stale lifecycle callbacks from writing to this state.
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        // Reading the values here makes the effect restart whenever the counter or the foreground
        // flag changes; each new counter value cancels the old task and launches a fresh one.
        val timerValue = timer.value
        val showDialogValue = showDialog.value
        LaunchedEffect(timerValue, showDialogValue) {
            CountdownTimerTask(
                onTick = showLoading,
                onFinished = onFinished,
                counter = timer,
                isActive = showDialog,
                warningShown = showLoadingDialog,
                finishedNotified = callbackCalled
            ).run()
        }
    }



    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val activity = LocalActivity.currentOrThrow
        val interactionSource = remember { MutableInteractionSource() }
        val isClicked = remember { mutableStateOf(false) }
        rememberScreenModel { SpeedTestScreenModel() }
        // Back closes the whole activity instead of popping this screen, so only the countdown
        // path returns to the previous screen.
        BackHandler {
            activity.finish()
        }
           val model = koinViewModel<AdsViewModel>()
            // Keyed on Unit, so the interstitial request runs once each time this enters
            // composition, with an empty completion callback.
            LaunchedEffect(Unit) {
                showInterstitialOnLoad(
                    model,
                    activity,

                    ) {

                }
            }
        // Collecting the flow as state makes the native-ad effect below rerun each time the loaded
        // flag changes.
        val isAdLoaded = model.isAdLoaded.collectAsState()
        // The native ad state and its view live here; loadAdsScreenNativeAd fills them, and
        // AdsScreenBody reads them.
        val adNative = remember { mutableStateOf<AdUiState?>(null) }
        val adNativeView = remember { mutableStateOf<NativeAdView?>(null) }
        val visible = remember {
            mutableStateOf(true)
        }
        LaunchedEffect(isAdLoaded.value) {
            loadAdsScreenNativeAd(
                isAdLoaded.value,
                context,
                adNative,
                adNativeView
            )

        }
        // Composed on every run of Content, but its remembered state keeps a single countdown for
        // as long as this screen stays in composition.
        showLoadingOverlay(
            showLoading = {
            },
            onFinished = {
                model.showInterstitialAd(activity) {
                    // Navigation back happens only inside the interstitial's callback, so the
                    // screen stays until the ad flow calls it.
                    navigator.pop()
                }
            }
        )
        // The body receives the Scaffold padding together with the remembered interaction, click,
        // visibility and native ad states.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
        ) { paddingValues: PaddingValues->

            AdsScreenBody(
                paddingValues,
                interactionSource,
                isClicked,
                visible,
                adNativeView,
                adNative,
            )
        }
    }
}
