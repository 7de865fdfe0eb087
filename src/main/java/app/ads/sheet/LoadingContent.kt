/*
 * Draws a white rounded card that holds a black progress spinner and a "Loading" label side by
 * side, with 16dp between them. It takes no inputs and keeps no state. The companion holds one
 * shared instance, so callers can pass the same function object every time.
 */
package app.ads.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LoadingContent : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Box(
            Modifier
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(24.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Using one colour for both the spinner and the text keeps them matched against
                // the white card.
                val contentColor = Color.Black
                CircularProgressIndicator(color = contentColor)
                Text("Loading", color = contentColor, fontSize = 18.sp)
            }
        }
    }


    companion object {
        /**
         * Because the class is stateless, a single instance serves every caller.
         */
        val instance = LoadingContent()
    }

}
