// Stand-in for WorkManager's Logger, which NetworkCallbackAdapter kind 2 (built only by WorkManager)
// calls: get() is Logger.get(), debug(tag, message) logs at debug level.
package app.speedtest.standins

import android.util.Log

object WorkManagerLogger {
    @JvmStatic
    fun get(): WorkManagerLogger = this

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }
}
