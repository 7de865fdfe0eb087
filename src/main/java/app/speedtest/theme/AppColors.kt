package app.speedtest.theme

import androidx.compose.ui.graphics.Color

/** The app's screen colours. */
object AppColors {
    /** The dark screen background. */
    val background = Color(0xFF141526)
}
