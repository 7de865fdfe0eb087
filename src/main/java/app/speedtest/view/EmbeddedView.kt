package app.speedtest.view

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView

/** Hosts an Android [view] (a native-ad view) in Compose. */
@Composable
fun EmbeddedView(modifier: Modifier, view: View) {
    AndroidView(
        factory = {
            // A view can have only one parent: detach it from a previous host first.
            (view.parent as? ViewGroup)?.removeView(view)
            view
        },
        modifier = modifier,
    )
}

/** A translucent layer over the whole screen. */
@Composable
fun OverlayContent() {
    Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000)))
}
