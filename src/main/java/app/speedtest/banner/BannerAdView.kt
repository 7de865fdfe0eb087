/*
 * Hosts a native ad view in a FrameLayout that Compose creates once and refreshes on each update,
 * moving the view in or emptying the container.
 */
package app.speedtest.banner

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAdView

/** Hosts a loaded native ad view; shows nothing while there is none. */
@Composable
fun BannerAdView(modifier: Modifier, adView: NativeAdView?) {
    AndroidView(
        modifier = modifier,
        factory = { context -> FrameLayout(context) },
        update = { container ->
            if (adView != null && adView.parent !== container) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                // A view may have only one parent, hence the detach above; clearing drops any
                // earlier ad before the new one is added.
                container.removeAllViews()
                container.addView(adView)
            } else if (adView == null) {
                container.removeAllViews()
            }
        }
    )
}
