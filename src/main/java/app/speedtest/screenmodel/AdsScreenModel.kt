package app.speedtest.screenmodel

import app.ads2.AdUiState
import app.ads2.AdsHolder
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds, for a screen, the preloaded native ad it was given when it opened (null if none was ready). */
class AdsScreenModel : ScreenModel {
    val adState: StateFlow<AdUiState?> = MutableStateFlow(AdsHolder.instance.nativeAdState.value)
}
