/*
 * Each invoke creates a new state holding an empty set, compared by structural equality.
 */
package compose.state

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object EmptySetProvider : Function0<Any?> {
    override fun invoke(): Any? = mutableStateOf(setOf<Any?>(), structuralEqualityPolicy())
}
