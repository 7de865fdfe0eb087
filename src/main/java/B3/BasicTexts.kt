// Defines foundation name B3.b_2.d (Java, beside this file): basicText is BasicText(text, modifier, style, overflow, softWrap, maxLines, minLines) with the overflow as its Int value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package B3

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
@JvmName("basicText")
fun basicText(text: String, modifier: Modifier, style: TextStyle, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int) {
    BasicText(text, modifier, style, overflow = TextOverflow(overflow), softWrap = softWrap, maxLines = maxLines, minLines = minLines)
}
