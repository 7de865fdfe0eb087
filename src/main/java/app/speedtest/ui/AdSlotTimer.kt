/*
 * Waits one eight-second tick, then shows the ad slot only when the referenced ad state holds a
 * non-null value.
 */
package app.speedtest.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

internal class AdSlotTimer(
    private val adViewRef: Ref.ObjectRef<*>,
    private val adSlotVisible: MutableState<Boolean>,
) : CountDownTimer(8000L, 8000L) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        // The ref's element must already be a Compose State when the timer fires.
        adSlotVisible.value = (adViewRef.element as State<*>).value != null
    }
}
