package theme

import androidx.compose.ui.graphics.Color

/** The app's screen colours. */
object AppColors {
    /** The screen background behind the cards (the cards are 0xFF1C2239). */
    val background: Color = Color(0xFF141526)
}
