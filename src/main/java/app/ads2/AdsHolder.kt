package app.ads2

import android.view.View
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's one pool of preloaded native ads. */
private object NativeAdPool : BaseAdLoader()

/** Entry point to the native-ad pool for the screens and the preload job. */
class AdsHolder {
    /** The pool every holder shares. */
    fun loader(): BaseAdLoader = NativeAdPool

    /** The ad a screen should show now: the next unshown loaded ad, or null while none is ready. */
    val nativeAdState: State<AdUiState?> = object : State<AdUiState?> {
        override val value: AdUiState?
            get() = loader().nextUnshownAd()
    }

    /** The native-ad view built for this holder's slot; null until an ad has been placed. */
    val container = MutableStateFlow<View?>(null)

    fun create(): AdsHolder = AdsHolder()

    companion object {
        val instance = AdsHolder()
    }
}
