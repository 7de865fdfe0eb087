/*
 * Renders the body of an update prompt sheet: a title, a message and two equal-width buttons. The
 * update button writes true to the shared visible state, then tries to open the app's Play Store
 * listing with an ACTION_VIEW intent through the composition's context. If no activity can take
 * the intent, it shows a long toast instead. The other button writes false and then calls
 * onDismiss. Both labels come from the shared SheetButtonContent instances.
 */
package app.ads.sheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import com.dalvetix.wifi.internet.speed.meter.R

class UpdateSheetContent(
    private val onDismiss: () -> Unit,
    private val visible: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override operator fun invoke(sheetScope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.sheet_background))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Update Now",
                color = Color.White,
                fontSize = 24.sp,
                style = TextStyle.Default
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "New version of the app is available on Play Store",
                color = Color.White,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // The context is read during composition because composition locals cannot be read
                // inside the non-composable onClick lambda; the click handler captures it.
                val context = LocalContext.current
                Button(
                    onClick = {
                        visible.value = true
                        try {
                            // The https URI is resolved by whichever installed app handles it. If
                            // none does, startActivity throws ActivityNotFoundException.
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    "https://play.google.com/store/apps/details?id=com.dalvetix.wifi.internet.speed.meter".toUri()
                                )
                            )
                        } catch (_: ActivityNotFoundException) {
                            // Only ActivityNotFoundException is caught here, so any other
                            // exception from startActivity still propagates out of the click
                            // handler.
                            Toast.makeText(
                                context,
                                "No Such App Found on this device",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }, modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_container)),
                    content = { SheetButtonContent.updateNow(this) }
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The dismiss path hides the sheet before calling onDismiss, the same order the
                // exit sheet uses.
                Button(
                    onClick = {
                        visible.value = false
                        onDismiss()
                    }, modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_container)),
                    content = { SheetButtonContent.noThanks(this) }
                )
            }
            // Bottom spacing that matches the exit sheet's layout.
            Spacer(Modifier.height(16.dp))
        }
    }
}
