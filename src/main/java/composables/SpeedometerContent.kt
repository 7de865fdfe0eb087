package composables

import androidx.compose.runtime.Composer
import compose.bridge.ComposerCalls
import compose.bridge.updateChangedFlags

class SpeedometerContent(
  val label: String,
  val state: androidx.compose.ui.Modifier,
  val style: androidx.compose.ui.text.TextStyle,
  val labelOffset: Int,
  val wrap: Boolean,
  val maxLines: Int,
  val minLines: Int,
  val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The composer's flags argument is ignored; changed with its lowest bit set is passed on.
        ComposerCalls.basicText( this.label,  this.state,  this.style, this.labelOffset, this.wrap,  this.maxLines, this.minLines, composer, updateChangedFlags(this.changed or 1))
    }
}
