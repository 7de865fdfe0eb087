/*
 * Derives one ad-present flag from two sources and writes it into hasAd.
 */
package app.speedtest.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

suspend fun computeAdReadyCoroutine(
    isAdAvailable: MutableState<Boolean>,
    adViewRef: Ref.ObjectRef<State<View?>>,
    hasAd: MutableState<Boolean>,
) {
    // Either source is enough, so a false flag with a non-null view still gives true.
    hasAd.value = isAdAvailable.value || adViewRef.element.value != null
}
