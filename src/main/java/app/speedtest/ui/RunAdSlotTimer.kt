/*
 * Runs one eight-second countdown whose ticks do nothing. When it finishes, the ad slot becomes
 * visible only if a native ad view exists; otherwise it is hidden.
 */
package app.speedtest.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.ads.nativead.NativeAdView

/** After 8 seconds, reports whether an ad view has been created. */
class RunAdSlotTimer(
    private val viewRef: State<NativeAdView?>,
    private val adSlotVisible: MutableState<Boolean>
) : CountDownTimer(8000, 8000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        adSlotVisible.value = viewRef.value !== null
    }
}
