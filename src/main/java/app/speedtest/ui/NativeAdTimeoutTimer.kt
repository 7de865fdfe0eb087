/*
 * After eight seconds, records whether an ad view has appeared in the shared reference.
 */
package app.speedtest.ui

import android.os.CountDownTimer
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

class NativeAdTimeoutTimer(
    private val adViewRef: Ref.ObjectRef<State<View?>>,
    private val adReadyState: MutableState<Boolean>
) : CountDownTimer(8000, 4000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // The view state is read once, at expiry.
        adReadyState.value = adViewRef.element.value != null
    }
}
