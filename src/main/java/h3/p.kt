// Defines Glide's util name h3.p: f() is the main-thread Handler.
package h3

import android.os.Handler
import android.os.Looper

object p {
    @JvmStatic
    fun f(): Handler = Handler(Looper.getMainLooper())
}
