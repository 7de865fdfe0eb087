// Defines ui-text name: P0.f_2(n) = the boxed TextAlign of value n (3 = Center, 5 = Start).
package P0

import androidx.compose.ui.text.style.TextAlign

/** TextAlign.values() is Left, Right, Center, Justify, Start, End: values 1 to 6. */
fun f_2(value: Int): TextAlign = TextAlign.values()[value - 1]
