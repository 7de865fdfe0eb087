package adtimer

import android.app.Activity
import android.os.CountDownTimer

/** The full-screen native ad's time on screen: when millis have passed the ad's activity is closed. */
class AdCountdownTimer(private val activity: Activity, millis: Long) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (!activity.isFinishing && !activity.isDestroyed) activity.finish()
    }
}
