/*
 * Draws a full-screen dim layer with nothing inside, for callers to place over other content.
 */
package app.speedtest.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A translucent layer over the whole screen. */
@Composable
fun OverlayContent() {
    // Black at alpha 0x99, about 60% opaque.
    Box(modifier = Modifier.fillMaxSize().background(Color(0x99000000)))
}
