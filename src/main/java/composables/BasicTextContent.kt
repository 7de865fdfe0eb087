package composables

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
) : (M.m_2, Int) -> Unit {
    override fun invoke(composer: M.m_2, flags: Int) {
        // The composer's flags argument is ignored; changed with its lowest bit set is passed on.
        B3.b_2.d( this.label,  this.state,  this.style, this.labelOffset, this.wrap,  this.maxLines, this.minLines, composer, M.d_2.G(this.changed or 1))
    }
}
