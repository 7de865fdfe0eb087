package app.speedtest.widget

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/** Hosts an Android View (the native-ad view) inside Compose; nothing is drawn for null. */
@Composable
fun EmbeddedView(modifier: Modifier, view: View?) {
    if (view == null) return
    AndroidView(
        factory = {
            // A View can have one parent only; a view shown before is taken from its old host.
            (view.parent as? ViewGroup)?.removeView(view)
            view
        },
        modifier = modifier
    )
}
