/*
 * Runs one of three jobs chosen by type, with its inputs passed untyped in data1 to data3 and cast
 * inside run. Type 0 creates the default EmojiCompat config and gives its metadata loader the
 * supplied executor. It then starts loading with a callback wrapped around that executor, and any
 * failure goes to the callback and shuts the executor down. Type 1 fills a full screen native ad
 * view from a NativeAd, applying the activity's text colors and loading the icon with Glide, then
 * binds the ad to the view. Any other type forwards a string and a ConfigContainer to a
 * BiConsumer.
 */
package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.util.BiConsumer
import com.dalvetix.wifi.internet.speed.meter.R
import com.dalvetix.wifi.internet.speed.meter.admob_ads.backend.fullscreenad.FullScreenNativeAd
import java.util.concurrent.ThreadPoolExecutor
import com.google.firebase.remoteconfig.internal.ConfigContainer
import androidx.emoji2.text.DefaultEmojiCompatConfig

// type 0: emoji font loading, 1: binding a full screen native ad, otherwise: passing a result to a BiConsumer
class BackgroundTask(
    val data1: Any?,
    val data2: Any?,
    val data3: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val loader = data1 as EmojiFontLoader
                val callback = data2 as MetadataRepoLoaderCallback
                val executor = data3 as ThreadPoolExecutor
                try {
                    // create returns null when no emoji font provider is found, and that case is
                    // turned into an exception so it takes the same failure path as load errors.
                    val config = DefaultEmojiCompatConfig.create(loader.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = config.metadataLoader
                    // The executor is assigned under the loader's lock and before load is called,
                    // so the load below is started after this executor is set.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorCallback(callback, executor))
                } catch (e: Throwable) {
                    // Catching Throwable covers both the missing provider and anything thrown by
                    // load; after reporting, the executor is shut down and accepts no new tasks.
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            1 -> {
                val nativeAdView: NativeAdView = data1 as NativeAdView
                val activity: FullScreenNativeAd = data2 as FullScreenNativeAd
                val nativeAd: NativeAd = data3 as NativeAd

                // The !! lookups make a layout lacking ad_headline, ad_body or ad_call_to_action
                // fail here with a NullPointerException.
                val headlineView =
                    nativeAdView.findViewById<TextView>(R.id.ad_headline)!!
                headlineView.setTextColor(activity.titleTextColor)
                headlineView.text = nativeAd.headline
                nativeAdView.headlineView = headlineView
                val bodyView = nativeAdView.findViewById<TextView>(R.id.ad_body)!!
                bodyView.text = nativeAd.body
                bodyView.setTextColor(activity.bodyTextColor)
                nativeAdView.bodyView = bodyView
                val iconView = nativeAdView.findViewById<ImageView>(R.id.ad_app_icon)

                // Check if nativeAd has an icon
                if (nativeAd.icon != null) {
                    val icon = nativeAd.icon
                    val imageUrl = icon!!.uri

                    // Load the icon into the ImageView with Glide
                    try {
                        // The Glide request is tied to the activity, and the icon view is
                        // registered only if starting the load throws nothing.
                        Glide.get(activity)
                            .requestManagerRetriever
                            .get(activity)
                            .load(imageUrl)
                            .into(iconView!!) // Load the image into the ImageView

                        nativeAdView.iconView = iconView
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Call to action (CTA)
                val ctaTextTemp = nativeAd.callToAction
                val callToAction =
                    nativeAdView.findViewById<TextView>(R.id.ad_call_to_action)!!
                callToAction.text = ctaTextTemp
                nativeAdView.callToActionView = callToAction

                // The cast assumes native_ad_media_container is a MediaView, and any other view
                // type throws ClassCastException.
                val mediaView =
                    nativeAdView.findViewById<View>(R.id.native_ad_media_container) as MediaView
                // The native ad is set after every asset view has been assigned to nativeAdView.
                nativeAdView.mediaView = mediaView
                // Assign native ad object to the native view.
                nativeAdView.setNativeAd(nativeAd)
            }
            else -> (data1 as BiConsumer<String?, ConfigContainer?>).accept(
                data2 as String?,
                data3 as ConfigContainer?
            )
        }
    }
}
