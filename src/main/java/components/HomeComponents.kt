package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.speedtest.ui.dialogs.ExitSheet
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalvetix.wifi.internet.speed.meter.R

/** Home's shared pieces. */
object HomeComponents {
    /**
     * The row with the History and Settings buttons, both disabled while [busy] is set.
     * The call site leaves [flag] and [extra] at their defaults.
     */
    @JvmStatic
    @Composable
    fun ActionButtons(
        modifier: Modifier,
        busy: Boolean,
        flag: Boolean = false,
        extra: Any? = null,
        onHistory: () -> Unit,
        onSettings: () -> Unit
    ) {
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
            Row {
                Image(
                    painter = painterResource(R.drawable.history_icon),
                    contentDescription = "History Button",
                    modifier = Modifier.size(32.dp).clickable(enabled = !busy) { onHistory() }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(R.drawable.setting_icon),
                    contentDescription = "Settings Button",
                    modifier = Modifier.size(32.dp).clickable(enabled = !busy) { onSettings() }
                )
            }
        }
    }

    /** The exit sheet with its native ad (ExitSheet) under the name the replay lambda uses. */
    @JvmStatic
    @Composable
    fun NativeAdBanner(adView: NativeAdView, isVisible: Boolean, onCancel: () -> Unit, onNewAdload: () -> Unit) =
        ExitSheet(adView, isVisible, onCancel, onNewAdload)
}
