package app.speedtest.ui.theme

import androidx.compose.ui.graphics.Color

/** The dark screen background (res colour screen_background). */
val ScreenBackground = Color(0xFF141526)
