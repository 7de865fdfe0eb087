package theme

import androidx.compose.ui.graphics.Color

/** Background of a settings row. */
val ItemBackground = Color(0xFF1C2239)
