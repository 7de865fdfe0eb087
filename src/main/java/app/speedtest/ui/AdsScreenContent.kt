package app.speedtest.ui

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import adview.NativeAdHost
import app.ads2.AdUiState
import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import com.google.android.gms.ads.nativead.NativeAdView

/** Interstitial unit of the ad screen (placeholder id, as AdUnitIds holds for the native ads). */
private const val AD_SCREEN_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"

/**
 * Loads the ad screen's interstitial. Once it has loaded AdsScreen.adShowPending is set, so the
 * countdown ends with the ad instead of waiting longer; onLoaded runs then too.
 */
fun showInterstitialOnLoad(model: AdsViewModel, activity: Activity, onLoaded: () -> Unit) {
    model.loadInt(activity, AD_SCREEN_INTERSTITIAL_ID, {
        AdsScreen.adShowPending = true
        onLoaded()
    }, { })
}

/**
 * Scale of the logo paths: it puts the centre of the logo's arcs (160.8 units below the centre of
 * their bounds) on the needle's pivot, 125 px below the canvas centre.
 */
private const val LOGO_SCALE = 125f / 160.8f

/**
 * The ad screen's body: the app logo drawn arc by arc with its needle sweeping once all four are
 * shown (PathSequenceAnimator and CanvasIconRenderer), and below it the native ad once its view
 * is built. Taps on the screen are taken without a ripple and set isClicked.
 */
@Composable
fun AdsScreenBody(
    paddingValues: PaddingValues,
    interactionSource: MutableInteractionSource,
    isClicked: MutableState<Boolean>,
    visible: MutableState<Boolean>,
    adNativeView: MutableState<NativeAdView?>,
    adNative: MutableState<AdUiState?>,
) {
    val paths = remember { mutableStateListOf<Pair<Path, Brush>>() }
    val logoShown = remember { mutableStateOf(false) }
    val progress = remember { Animatable(0f) }
    LaunchedEffect(Unit) {
        PathSequenceAnimator(paths, logoShown, progress, LOGO_SCALE).run()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .clickable(interactionSource = interactionSource, indication = null) { isClicked.value = true },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        Canvas(
            modifier = Modifier.fillMaxWidth().height(260.dp),
            onDraw = CanvasIconRenderer(paths, logoShown, progress, LOGO_SCALE)
        )
        val adView = adNativeView.value
        if (visible.value && adNative.value != null && adView != null) {
            NativeAdHost(Modifier.fillMaxWidth().padding(16.dp).height(300.dp), adView)
        }
    }
}
