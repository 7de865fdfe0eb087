/*
 * Renders the body of an exit confirmation sheet inside the caller's ColumnScope: an optional
 * native ad card, then a title, a message and two equal-width buttons. Both buttons write false to
 * the shared visible state before calling their own callback. As a result, the flag is already
 * cleared when onExit or onCancel runs. Button labels come from the shared SheetButtonContent
 * instances, which are invoked with the button's RowScope.
 */
package app.ads.sheet

import adview.NativeAdHost

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.gms.ads.nativead.NativeAdView
import com.dalvetix.wifi.internet.speed.meter.R

/**
 * A null adView drops the ad card entirely, and the rest of the sheet renders the same either way.
 * This class only ever writes false to visible.
 */
class ExitSheetContent(
    private val adView: NativeAdView?,
    private val onExit: () -> Unit,
    private val onCancel: () -> Unit,
    private val visible: MutableState<Boolean>
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(sheetScope: ColumnScope) {
        // The dark rounded card is composed only while an ad view exists, so the sheet's height
        // changes when an ad arrives or goes away.
        if (adView != null) {
            Box(
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF1C2239)), contentAlignment = Alignment.Center
            ) {
                // The host is given a fixed 112dp height inside 8dp padding, and the wrapping Box
                // sizes to that content.
                NativeAdHost(
                    Modifier
                        .padding(8.dp)
                        .fillMaxWidth()
                        .height(112.dp), adView
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.sheet_background))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                "Exit App?", color = Color.White, fontSize = 24.sp,
                style = TextStyle.Default
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                "Are You Sure You Want To Exit?", color = Color.White, fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // weight(1f) on both buttons comes from the Row's scope. After the 16dp spacer is
                // taken out, the remaining width is split equally between them.
                Button(
                    onClick = {
                        visible.value = false
                        onExit()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_container)),
                    content = { SheetButtonContent.exit(this) }
                )
                Spacer(modifier = Modifier.width(16.dp))
                Button(
                    onClick = {
                        visible.value = false
                        onCancel()
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.button_container)),
                    content = { SheetButtonContent.cancel(this) }
                )
            }
            // Trailing space below the buttons, inside the padded background.
            Spacer(Modifier.height(16.dp))
        }
    }
}
