/*
 * Re-invokes BasicText with arguments captured at construction, serving as the (Composer, Int)
 * restart callback.
 */
package composables

import androidx.compose.runtime.Composer
import compose.bridge.ComposerCalls
import compose.bridge.updateChangedFlags

/** Restart lambda of foundation's BasicText, with [overflow] as the TextOverflow value. */
class BasicTextContent(
  val text: String,
  val modifier: androidx.compose.ui.Modifier,
  val style: androidx.compose.ui.text.TextStyle,
  val overflow: Int,
  val softWrap: Boolean,
  val maxLines: Int,
  val minLines: Int,
  val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored; the stored changed value gets its low bit set before
        // updateChangedFlags.
        ComposerCalls.basicText( this.text,  this.modifier,  this.style, this.overflow, this.softWrap,  this.maxLines, this.minLines, composer, updateChangedFlags(this.changed or 1))
    }
}
