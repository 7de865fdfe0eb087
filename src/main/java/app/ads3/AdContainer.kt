package app.ads3

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Builds the native-ad view for the exit sheet and the screens' ad slots: icon, headline, body and
 * call to action of adType, registered with the NativeAdView. Without an ad the view is left empty.
 */
class AdContainer(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val adKey: String = ""
) {
    lateinit var adType: NativeAd

    /** adType, as the ad-slot loaders call it. */
    var nativeAd: NativeAd
        get() = adType
        set(value) { adType = value }

    /** adType, as NativeAdSlotLoader calls it. */
    var ad: NativeAd
        get() = adType
        set(value) { adType = value }

    /** Sets adType and returns this builder. */
    fun setNativeAd(nativeAd: NativeAd): AdContainer = apply { adType = nativeAd }

    /** The built view, as the ad-slot loaders call getBuiltView. */
    fun build(): NativeAdView = getBuiltView()

    fun getBuiltView(): NativeAdView {
        val adView = NativeAdView(context)
        adView.tag = adKey
        if (!::adType.isInitialized) return adView
        val ad = adType
        val textColor = ContextCompat.getColor(context, 2131035281)

        val icon = ImageView(context)
        ad.icon?.uri?.let { Glide.with(context.applicationContext).load(it).into(icon) }
        val headline = TextView(context).apply {
            text = ad.headline
            setTextColor(textColor)
            textSize = 16f
            maxLines = 1
        }
        val body = TextView(context).apply {
            text = ad.body
            setTextColor(textColor)
            textSize = 13f
            maxLines = 2
        }
        val callToAction = Button(context).apply {
            text = ad.callToAction
            setTextColor(Color.WHITE)
        }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headline)
            addView(body)
        }
        val density = context.resources.displayMetrics.density
        val iconSize = (48 * density).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
            addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                marginStart = (8 * density).toInt()
                marginEnd = (8 * density).toInt()
            })
            addView(callToAction)
        }
        adView.addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        adView.iconView = icon
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = callToAction
        adView.setNativeAd(ad)
        return adView
    }
}
