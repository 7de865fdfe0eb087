package com.bumptech.glide

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.compose.ui.text.font.Font
import cafe.adriel.voyager.navigator.Navigator
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * The app's own globals that R8 moved into this holder; the app-open log calls them AdsName.
 * a_3 is canShowAppOpenAd, b is currentScreen, c() the app font, f(...) Voyager's SlideTransition;
 * A(context) is emoji2 library code R8 put here too.
 */
object c_2 {
    @JvmField
    var a_3: Boolean = true

    @JvmField
    var b: String = ""

    /** A speed rounded to two decimals, e.g. 12.345 gives 12.35. */
    @JvmStatic
    fun q(value: Double): Double = Math.round(value * 100.0) / 100.0

    @JvmStatic
    fun c(): Font = Font(R.font.app_font)

    /** emoji2's DefaultEmojiCompatConfig.create(context): null without a font provider. */
    @JvmStatic
    fun A(context: Context): FontRequestEmojiCompatConfig? = DefaultEmojiCompatConfig.create(context)

    /**
     * voyager-transitions SlideTransition(navigator, modifier, orientation, animationSpec, content)
     * called with an explicit composer; a null argument takes SlideTransition's default.
     */
    @JvmStatic
    fun f(
        navigator: Navigator,
        modifier: Any?,
        orientation: Any?,
        animationSpec: Any?,
        content: Any?,
        composer: Composer,
        changed: Int,
    ) = SlideTransitionCall.slide(navigator, modifier, orientation, animationSpec, content, composer, changed)
}
