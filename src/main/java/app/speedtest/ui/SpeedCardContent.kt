/*
 * Draws one row of a speed card: a tinted info icon, the title, a green download figure with a
 * down arrow, a red upload figure with an up arrow, and a small speed image at the end. The row
 * fills the width of a centred box, and SpaceBetween spreads the five children across it. Both
 * speed strings are cut to their first space-separated token before they are shown.
 */
package app.speedtest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvetix.wifi.internet.speed.meter.R

@Composable
fun SpeedCardContent(title: String, downloadSpeed: String, uploadSpeed: String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Because the padding comes after fillMaxWidth, it is applied inside the full width, so
        // the children share the width minus 16dp. SpaceBetween puts the first and last child at
        // the edges with equal gaps between all five.
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The colours are ARGB hex with full alpha. Each arrow shares its tint with its
            // number: 0xFF00D681 for download and 0xFFFB2D5E for upload.
            Icon(painter = painterResource(id = R.drawable.ic_info_type), contentDescription = null, modifier = Modifier.size(24.dp),tint= Color(0xFF29DAEF)
            )
            Text(
                text = title,
                color= Color.White,
                fontSize = 12.sp,
                fontStyle = FontStyle.Normal,
                textAlign = TextAlign.Center
            )
            Row(modifier = Modifier.wrapContentWidth()) {
                Icon(painter = painterResource(id = R.drawable.ic_arrow_down), contentDescription = null, modifier = Modifier.size(24.dp), tint= Color(0xFF00D681),
                )
                // Only the numeric part before the first space is shown
                Text(
                    text = downloadSpeed.split(" ").firstOrNull() ?: "",
                    modifier = Modifier.padding(start = 8.dp),
                    color= Color(0xFF00D681),
                    fontSize = 16.sp,
                    fontStyle = FontStyle.Normal,
                    textAlign = TextAlign.Center
                )
            }
            // The upload arrow is 22dp, against 24dp for the other icons.
            Row(modifier = Modifier.wrapContentWidth()) {
                Icon(painter = painterResource(id = R.drawable.ic_arrow_up), contentDescription = null, modifier = Modifier.size(22.dp), tint= Color(0xFFFB2D5E),
                )
                // This uses the same cut as the download figure, so "8.3 Mbps" shows as "8.3". A
                // value with no space shows in full, and one starting with a space shows empty
                // because split returns a leading empty token. Unlike the download figure, this
                // text is bold and sets no textAlign.
                Text(
                    text = uploadSpeed.split(" ").firstOrNull() ?: "",
                    modifier = Modifier.padding(start = 8.dp),
                    color= Color(0xFFFB2D5E),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // This 16dp image is smaller than the 24dp icons, and its null content description
            // marks it as decorative for accessibility services.
            Image(painter = painterResource(id = R.drawable.ic_internet_speed), contentDescription = null, modifier = Modifier.size(16.dp)

            )
        }
    }
}
