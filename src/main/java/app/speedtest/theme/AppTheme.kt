package app.speedtest.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import com.dalvetix.wifi.internet.speed.meter.R

/** The app font. */
fun appFont(): Font = Font(R.font.app_font)

/** The app's colours. */
object AppColors {
    /** Screen background, the colour the chart's base line is drawn in. */
    val background = Color(0xFF141526)

    /** Drawn under captured content, so a shared screenshot has the screen background. */
    val LayerBackground = Color(0xFF141526)

    /** The change-server list's background (the colour of its unselected rows). */
    val screenBackground = Color(0xFF141526)
}
