// Defines material3 names: J.C0_2.a = ripple(bounded, radius, color); text(...) is the plain-parameter Text that J.X0_2.b (Java, beside this file) calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package J

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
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
import androidx.compose.ui.unit.dp

object C0_2 {
    @JvmStatic
    fun a(bounded: Boolean, radius: Float, color: Color) = ripple(bounded, radius.dp, color)
}

/**
 * material3 Text with plain JVM parameters: Color, FontStyle and TextAlign boxed (Any?), TextUnits as
 * their packed Long. defaults is Text's own default mask (bit n = parameter n of the full Text:
 * text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
 * textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style).
 */
@Composable
@JvmName("text")
fun text(
    text: String,
    modifier: Modifier?,
    color: Any?,
    fontSize: Long,
    fontStyle: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Long,
    textAlign: Any?,
    lineHeight: Long,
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
        fontSize = if (isDefault(3)) TextUnit.Unspecified else TextUnit(fontSize),
        fontStyle = if (isDefault(4)) null else fontStyle as FontStyle?,
        fontWeight = if (isDefault(5)) null else fontWeight,
        fontFamily = if (isDefault(6)) null else fontFamily,
        letterSpacing = if (isDefault(7)) TextUnit.Unspecified else TextUnit(letterSpacing),
        textDecoration = null,
        textAlign = if (isDefault(9)) null else textAlign as TextAlign?,
        lineHeight = if (isDefault(10)) TextUnit.Unspecified else TextUnit(lineHeight),
        overflow = if (isDefault(11)) TextOverflow.Clip else TextOverflow(overflow),
        softWrap = if (isDefault(12)) true else softWrap,
        maxLines = if (isDefault(13)) Int.MAX_VALUE else maxLines,
        minLines = if (isDefault(14)) 1 else minLines,
        onTextLayout = null,
        style = if (isDefault(16) || style == null) LocalTextStyle.current else style,
    )
}
