/*
 * Lays out one labelled reading: an icon on the left, and to its right a column with a grey title
 * over the white value followed by its smaller unit. All three texts use appFont, and only the
 * value's size can be set by the caller.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.speedtest.theme.appFont

/**
 * One measured value with its icon: the title (e.g. "Download") above the value and its unit
 * (e.g. "42.5" "Mbps").
 */
@Composable
fun SpeedMetricItem(
    modifier: Modifier,
    iconRes: Int,
    title: String,
    unit: String,
    value: String,
    valueFontSize: TextUnit = 22.sp
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The title doubles as the icon's content description, so screen readers announce the same
        // label.
        Image(
            painter = painterResource(iconRes),
            contentDescription = title,
            modifier = Modifier.padding(end = 8.dp).size(24.dp)
        )
        Column {
            Text(text = title, color = Color(0xFF606075), fontSize = 14.sp, fontFamily = FontFamily(appFont()))
            // Bottom alignment lines the small unit up with the foot of the larger value, and the
            // unit's extra 2dp bottom padding lifts it slightly.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(text = value, color = Color.White, fontSize = valueFontSize, fontFamily = FontFamily(appFont()))
                Text(
                    text = unit,
                    modifier = Modifier.padding(start = 4.dp, bottom = 2.dp),
                    color = Color(0xFFD7D7D7),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(appFont())
                )
            }
        }
    }
}
