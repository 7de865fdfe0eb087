/*
 * A single 8-second countdown; when it finishes, the ad slot stays visible only if the Ref holds a
 * non-null view.
 */
package app.speedtest.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class AdSlotLoadedTimer(private val adViewRef: Ref.ObjectRef<State<*>>, private val loadedState: MutableState<Boolean>) : CountDownTimer(8000L, 8000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        loadedState.value = adViewRef.element.value != null
    }
}
