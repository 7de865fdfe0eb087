package app.ads

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import androidx.emoji2.text.EmojiCompat

/** HandlerCompat under the name the decompiled emoji2 code uses. */
object HandlerFactory {
    fun createAsync(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}

/** emoji2's load runnable: starts loading the emoji font once EmojiCompat is configured. */
class EmojiLoadRunnable : Runnable {
    override fun run() {
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load()
        }
    }
}
