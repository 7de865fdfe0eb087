@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// material3 Text and foundation BasicText with plain JVM parameters (their own JVM names have a
// '-'), called with an explicit composer through ComposerCalls.text/basicText.
package compose.bridge

import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * material3 Text with plain JVM parameters: Color, the TextUnits, FontStyle and TextAlign boxed
 * (Any?). defaults is Text's own default mask (bit n = parameter n of the full Text: text, modifier,
 * color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign,
 * lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style).
 */
@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier?,
    color: Any?,
    fontSize: Any?,
    fontStyle: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textAlign: Any?,
    lineHeight: Any?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    defaults: Int,
) {
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
    Text(
        text = text,
        modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
        color = if (isDefault(2)) Color.Unspecified else color as Color,
        fontSize = if (isDefault(3)) TextUnit.Unspecified else fontSize as TextUnit,
        fontStyle = if (isDefault(4)) null else fontStyle as FontStyle?,
        fontWeight = if (isDefault(5)) null else fontWeight,
        fontFamily = if (isDefault(6)) null else fontFamily,
        letterSpacing = if (isDefault(7)) TextUnit.Unspecified else letterSpacing as TextUnit,
        textDecoration = null,
        textAlign = if (isDefault(9)) null else textAlign as TextAlign?,
        lineHeight = if (isDefault(10)) TextUnit.Unspecified else lineHeight as TextUnit,
        overflow = if (isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
        softWrap = if (isDefault(12)) true else softWrap,
        maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(14)) 1 else minLines,
        onTextLayout = null,
        style = if (isDefault(16) || style == null) LocalTextStyle.current else style,
    )
}

/** BasicText(text, modifier, style, overflow, softWrap, maxLines, minLines) with the overflow as its Int value. */
@Composable
@JvmName("basicText")
fun basicText(text: String, modifier: Modifier, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int) {
    BasicText(text, modifier, style, overflow = TextOverflow(overflow), softWrap = softWrap, maxLines = maxLines, minLines = minLines)
}
