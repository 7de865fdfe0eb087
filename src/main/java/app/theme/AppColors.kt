package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the app's screens. */
object AppColors {
    /** The dark background behind the change-server list (the colour of its unselected rows). */
    val screenBackground: Color = Color(0xFF141526)
}
