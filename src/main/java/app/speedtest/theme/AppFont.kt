package app.speedtest.theme

import androidx.compose.ui.text.font.Font
import com.bumptech.glide.c_2

/** The app font (R.font.app_font). */
fun appFont(): Font = c_2.c()
