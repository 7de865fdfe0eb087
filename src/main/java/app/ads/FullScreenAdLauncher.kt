package app.ads

import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd

/** One full-screen native ad shown from activity, and what runs once it is closed. */
class FullScreenAdLauncher(
    val activity: Activity,
    val pendingNativeAd: NativeAd,
    val onFullScreenDismissed: () -> Unit
)
