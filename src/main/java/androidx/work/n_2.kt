// Stand-in for WorkManager's Logger (androidx.work.n_2): c() is Logger.get(), a(tag, msg) debug.
package androidx.work

import android.util.Log

object n_2 {
    @JvmStatic
    fun c(): n_2 = this

    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }
}
