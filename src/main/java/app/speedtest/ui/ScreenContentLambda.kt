/*
 * Builds composable lambdas to be placed in slots elsewhere. One is a top bar whose back arrow
 * pops the navigator, beside a "Data Monitoring" title. The other is an error dialog body whose Ok
 * text calls onDismiss. Each function only returns the lambda; the remember calls and drawing run
 * in the caller's composition when the lambda is invoked.
 */
package app.speedtest.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.Navigator
import app.speedtest.theme.appFont
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * Top padding is applied before the height, so the bar takes 88dp: 24dp of space above a 64dp row.
 */
fun dataMonitoringTopBar(navigator: Navigator): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Size is set after the 16dp end padding, so the icon and its click area are 38dp and the
        // padding only separates it from the title; the unbounded ripple may spread past the icon.
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back Button",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(38.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, color = Color.White),
                    onClick = { navigator.pop() }
                )
        )
        Text(
            text = "Data Monitoring",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * The 24dp padding comes before the background, so the dark panel is inset from the full width.
 * The panel is drawn with 12dp corners, and the later 24dp clip only affects the content drawn
 * inside it.
 */
fun errorDialogContent(onDismiss: () -> Unit): @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .background(Color(0xFF1C2239), RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(24.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Error",
                modifier = Modifier.padding(vertical = 12.dp),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(appFont())
            )
            Text(
                text = "Test failed to complete. Please check your connection and try again.",
                modifier = Modifier.padding(vertical = 12.dp),
                color = Color(0xFFD7D7D7),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(appFont()),
                textAlign = TextAlign.Start
            )
            // With the message's 12dp bottom padding and the 12dp top padding below, this leaves
            // 40dp between the message and the button.
            Spacer(modifier = Modifier.height(16.dp))
            // CenterEnd pushes the Ok button to the end edge of the dialog.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // Clip comes before background and clickable, so both the fill and the ripple take
                // the pill shape. The padding comes after clickable, so it lies inside the touch
                // area and gives 10dp of horizontal and 4dp of vertical space around the text.
                Text(
                    text = "Ok",
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(48.dp))
                        .background(Color(0xFF19314C), RectangleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true, color = Color.White),
                            onClick = { onDismiss() }
                        )
                        .padding(horizontal = 6.dp)
                        .padding(4.dp),
                    color = Color(0xFF04B7FE),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
