// Defines foundation name: y.i_2 = MutableInteractionSource.
package y

typealias i_2 = androidx.compose.foundation.interaction.MutableInteractionSource
