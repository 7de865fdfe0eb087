/*
 * Holds four untyped fields whose roles are fixed by the constructor, and the methods cast them
 * back, so each method works only on instances built by a matching constructor and otherwise
 * throws ClassCastException. build() turns a view intent from the kind-5 or session constructor
 * into a Custom Tabs launch, adding a session extra, flags, an Accept-Language header and, on API
 * 34 and up, activity options. abort() and getWritableFile() read the fields as a disk cache, its
 * entry and a per-value written-flag array, as set by the cache constructor.
 */
package app.browser

import D5.O_2

import a3.o_2

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.A1_2

import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import q.i_2
import q.j
import q.k_2
import q.n_2

import app.speedtest.NetworkCallbackAdapter

/**
 * Shared holder whose fields mean different things depending on the constructor used.
 */
public class SessionHolder {

    @JvmField
    public val intent: Any

    @JvmField
    public var extras: Any? = null

    @JvmField
    public var startActivityOptions: Any? = null

    @JvmField
    public var enabled: Boolean = false

    /**
     * Kind 5 sets up the same view intent as a null session; any other kind stores a plain object
     * and two empty lists instead.
     */
    public constructor(kind: Int) {
        when (kind) {
            5 -> {
                intent = Intent(Intent.ACTION_VIEW)
                extras = androidx.customview.widget.b_2(12)
                enabled = true
            }
            else -> {
                intent = Any()
                extras = ArrayList<Any?>()
                startActivityOptions = ArrayList<Any?>()
                enabled = true
            }
        }
    }

    @Throws(IOException::class)
    public fun abort() {
        DiskCache.finishEdit(startActivityOptions as DiskCache, this, false)
    }

    public fun build(): com.android.volley.toolbox.a_2 {
        val intent = this.intent as Intent
        // A session binder placed by the session constructor is kept; otherwise a null binder is
        // stored under the session key.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionExtras = Bundle()
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(sessionExtras)
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", enabled)
        intent.putExtras(Bundle())
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdkInt = Build.VERSION.SDK_INT
        val acceptLanguage = j.a()
        // The header is added only when j.a() returns text and Accept-Language is not already set,
        // so an existing value wins.
        if (!TextUtils.isEmpty(acceptLanguage)) {
            val headers = if (intent.hasExtra("com.android.browser.headers")) {
                intent.getBundleExtra("com.android.browser.headers")!!
            } else {
                Bundle()
            }
            if (!headers.containsKey("Accept-Language")) {
                headers.putString("Accept-Language", acceptLanguage)
                intent.putExtra("com.android.browser.headers", headers)
            }
        }
        // From API 34 an ActivityOptions is created when none is held, then passed to k_2.a with
        // false before being turned into the bundle.
        if (sdkInt >= 34) {
            if (startActivityOptions as ActivityOptions? == null) {
                startActivityOptions = i_2.a()
            }
            k_2.a(startActivityOptions as ActivityOptions, false)
        }
        val options = startActivityOptions as ActivityOptions?
        val optionsBundle = options?.toBundle()
        return com.android.volley.toolbox.a_2(9, intent, optionsBundle)
    }

    public fun getWritableFile(): File {
        val cache = startActivityOptions as DiskCache
        val file: File
        synchronized(cache) {
            val entry = intent as CacheEntry
            // Only the entry's current editor may write; an editor that no longer owns the entry
            // gets IllegalStateException.
            if (entry.editor !== this) {
                throw IllegalStateException()
            }
            // For an entry that is not yet readable, slot 0 of the flag array from the cache
            // constructor is marked as written.
            if (!entry.readable) {
                (extras as BooleanArray)[0] = true
            }
            file = entry.files[0]
            cache.directory.mkdirs()
        }
        return file
    }

    public constructor(provider: h3.h_2, listener: o_2) {
        startActivityOptions = NetworkCallbackAdapter(this, 1)
        extras = provider
        intent = listener
    }

    /**
     * large picks the size argument, 8192 rather than 1024, and the reference starts unmarked.
     */
    public constructor(owner: A1_2, large: Boolean) {
        startActivityOptions = owner
        extras = AtomicReference<Any?>(null)
        enabled = large
        val keys = Q3.d_2(if (large) 8192 else 1024)
        intent = AtomicMarkableReference(keys, false)
    }

    public constructor(context: Context, name: String?, callback: O_2, enabled: Boolean) {
        intent = context
        extras = name
        startActivityOptions = callback
        this.enabled = enabled
    }

    public constructor(session: n_2?) {
        val intent = Intent(Intent.ACTION_VIEW)
        this.intent = intent
        this.extras = androidx.customview.widget.b_2(12)
        enabled = true
        if (session != null) {
            intent.setPackage(session.d.packageName)
            val binder = session.c
            val extras = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", binder)
            intent.putExtras(extras)
        }
    }

    public constructor(cache: DiskCache, entry: CacheEntry) {
        startActivityOptions = cache
        intent = entry
        // Readable entries get no flag array; others get one Boolean per cache value, all false.
        extras = if (entry.readable) null else BooleanArray(cache.valueCount)
    }
}
