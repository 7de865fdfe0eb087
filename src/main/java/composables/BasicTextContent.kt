package composables

import androidx.compose.runtime.Composer
import compose.bridge.ComposerCalls
import compose.bridge.updateChangedFlags

/**
 * Restart lambda of foundation's BasicText: it lays out [label] (the text) with [state] as the
 * modifier, [labelOffset] as the TextOverflow value and [wrap] as softWrap.
 */
class BasicTextContent(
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
