package app.ads

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/** emoji2's load runnable: starts loading the emoji font once EmojiCompat is configured. */
class EmojiLoadRunnable : Runnable {
    override fun run() {
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().load()
        }
    }
}

/** emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: the context the default config is made for. */
class EmojiFontLoader(val context: Context)

/**
 * The metadata loader of an EmojiCompat config (FontRequestEmojiCompatConfig's font loader), as
 * BackgroundTask type 0 uses it: its lock, its loading executor, and load.
 */
class FontMetadataLoader(private val config: EmojiCompat.Config) {
    val lock: Any get() = config

    var executor: Executor? = null
        set(value) {
            field = value
            if (value != null) (config as? FontRequestEmojiCompatConfig)?.setLoadingExecutor(value)
        }

    /** The config's loader is protected in emoji2, so it is read reflectively. */
    fun load(callback: EmojiCompat.MetadataRepoLoaderCallback) {
        val field = EmojiCompat.Config::class.java.getDeclaredField("mMetadataLoader")
        field.isAccessible = true
        (field.get(config) as EmojiCompat.MetadataRepoLoader).load(callback)
    }
}

/** EmojiCompat.Config.getMetadataRepoLoader(), as BackgroundTask type 0 reads it. */
val EmojiCompat.Config.metadataLoader: FontMetadataLoader get() = FontMetadataLoader(this)

/** Forwards the load result to callback, then shuts the loading executor down. */
class ExecutorCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
