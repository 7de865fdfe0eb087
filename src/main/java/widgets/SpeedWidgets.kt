/*
 * Draws the run screen's metric card, close-session dialog and loading overlay for callers that
 * hold a Composer. Each public method wraps its UI in a @Composable lambda and invokes it as a
 * (Composer, Int) function with the caller's composer and 0 as the changed bits, so the UI is
 * composed into the caller's composition at that point. statCard first resolves its default mask
 * and dimming flag, then hands plain values to the private StatCard layout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.speedtest.ui.PermissionDialogContent
import app.speedtest.theme.appFont

/**
 * The run screen's widgets, called in compiled form (explicit composer, changed bits and default
 * mask) from SpeedTestScreenContent.
 */
object SpeedWidgets {

    /**
     * A metric card: icon and title over the value and its unit. The
     * default-mask bit 64 leaves the value at 24.sp. A card that is not [enabled] is dimmed unless
     * [emphasized].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun statCard(
        modifier: Modifier,
        enabled: Boolean,
        iconRes: Int,
        title: String,
        unit: String,
        value: String,
        fontSize: TextUnit,
        emphasized: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Bit 64 is 1 shl 6, the seventh parameter counting modifier as 0, which is fontSize:
        // defaults = 64 gives 24.sp whatever fontSize holds, and defaults = 0 keeps fontSize.
        val valueSize = if (defaults and 64 != 0) 24.sp else fontSize
        // The two flags fold into one, so the card is dimmed only when enabled and emphasized are
        // both false.
        val content: @Composable () -> Unit = {
            StatCard(modifier, enabled || emphasized, iconRes, title, unit, value, valueSize)
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The "Confirmation !" close-session dialog: Cancel runs [onDismiss], Confirm [onConfirm]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun confirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Dialog(onDismissRequest = onDismiss) {
                // Inside the dialog the content is run with currentComposer, the dialog's own
                // composition, not the outer composer this method was given.
                PermissionDialogContent(onDismiss, onConfirm, 2).invoke(currentComposer, 0)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A spinner over the screen that the user cannot dismiss. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun loadingOverlay(changed: Int, composer: Composer) {
        // With an empty onDismissRequest and both dismiss flags off, back presses and taps outside
        // leave the overlay up; it goes only when the caller stops calling this method in its
        // composition.
        val content: @Composable () -> Unit = {
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            ) {
                // A fixed 96 dp square with a 16 dp rounded background centres the spinner.
                Box(
                    Modifier.size(96.dp).background(Color(0xFF1C2239), RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = Color(0xFF04B7FE))
                }
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun StatCard(
    modifier: Modifier,
    enabled: Boolean,
    iconRes: Int,
    title: String,
    unit: String,
    value: String,
    valueSize: TextUnit,
) {
    val font = FontFamily(appFont())
    // Modifier order sets the look: the 6 dp horizontal padding lies outside the background and
    // spaces neighbouring cards, the 12 dp padding lies inside it, and alpha comes after the
    // background, so a disabled card fades its icon and texts to half opacity while its background
    // stays solid.
    Column(
        modifier
            .padding(horizontal = 6.dp)
            .background(Color(0xFF1C2239), RoundedCornerShape(12.dp))
            .padding(12.dp)
            .alpha(if (enabled) 1f else 0.5f),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Unspecified tint keeps the drawable's own colours, and the title doubles as the
            // icon's content description.
            Icon(painterResource(iconRes), contentDescription = title, tint = Color.Unspecified, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(8.dp))
            Text(title, color = Color(0xFFD7D7D7), fontSize = 14.sp, fontFamily = font)
        }
        // Bottom alignment lines the 12 sp unit up with the base of the larger value text, 4 dp to
        // its right.
        Row(
            Modifier.fillMaxWidth().padding(top = 8.dp),
            verticalAlignment = Alignment.Bottom,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // An empty value is shown as "-": "" gives "-", while "12.5" stays "12.5".
            Text(value.ifEmpty { "-" }, color = Color.White, fontSize = valueSize, fontWeight = FontWeight.Bold, fontFamily = font)
            Text(unit, color = Color(0xFF606075), fontSize = 12.sp, fontFamily = font)
        }
    }
}
