/*
 * Maps one input per invoke by variant: 0 wraps a list's distinct elements in a new structurally
 * compared state, 1 and 4 negate the number's Int value, and 2 and 3 return that Int unchanged.
 */
package compose.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

class ListAndIntMapper private constructor(private val variant: Int) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? = when (variant) {
        0 -> mutableStateOf((input as List<*>).toSet(), structuralEqualityPolicy())
        // toInt truncates before negating, so 2.7 gives -2.
        1 -> -(input as Number).toInt()
        2 -> (input as Number).toInt()
        3 -> (input as Number).toInt()
        else -> -(input as Number).toInt()
    }

    companion object {
        val LIST_TO_SET = ListAndIntMapper(0)
        val NEGATED_INT = ListAndIntMapper(1)
        val INT_FIRST = ListAndIntMapper(2)
        val INT_SECOND = ListAndIntMapper(3)
        val NEGATED_INT_ALT = ListAndIntMapper(4)
    }
}
