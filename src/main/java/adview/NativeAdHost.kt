package adview

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.sheet.AdPlaceholder

/**
 * Hosts a native-ad view in Compose (a text placeholder while adView is null); AdPlaceholder mode 0
 * builds the container, mode 1 updates it.
 */
@Composable
fun NativeAdHost(modifier: Modifier, adView: View?) {
    val viewState = remember { mutableStateOf<View?>(null) }
    AndroidView(
        factory = { context: Context -> AdPlaceholder(adView, viewState, 0)(context) as FrameLayout },
        modifier = modifier,
        update = { container: FrameLayout -> AdPlaceholder(adView, viewState, 1)(container) }
    )
}
