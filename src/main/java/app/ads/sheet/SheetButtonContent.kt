/*
 * Renders a button label whose text is chosen by a numeric id, drawn in the label_text colour. The
 * companion's four shared instances cover ids 0 to 3 and are used by the sheet buttons.
 */
package app.ads.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.dalvetix.wifi.internet.speed.meter.R

class SheetButtonContent(private val id: Int) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(rowScope: RowScope) {
        Text(
            when (id) {
                0 -> "No Thanks"
                1 -> "Update Now"
                2 -> "Exit"
                else -> "Cancel"
            },
            color = colorResource(R.color.label_text)
        )
    }

    companion object {
        val noThanks = SheetButtonContent(0)
        val updateNow = SheetButtonContent(1)
        val exit = SheetButtonContent(2)
        val cancel = SheetButtonContent(3)
    }
}
