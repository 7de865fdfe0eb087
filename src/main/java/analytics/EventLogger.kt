/*
 * Each getInstance call wraps the shared FirebaseAnalytics instance in a new logger, and the
 * static logEvent only forwards to the instance method.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the app's click events to Firebase Analytics. */
class EventLogger private constructor(private val analytics: FirebaseAnalytics) {
    fun logEvent(name: String) {
        // Null sends the event without parameters.
        analytics.logEvent(name, null)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): EventLogger = EventLogger(FirebaseAnalytics.getInstance(context))

        @JvmStatic
        fun logEvent(logger: EventLogger, name: String) = logger.logEvent(name)
    }
}
