package compose.state

import compose.runtime.ComposerEmptyMarker
import compose.runtime.ComposerKt

/**
 * Each call creates a new state holding an empty set under the structural policy.
 */
object EmptySetProvider : Function0<Any?> {
    override fun invoke(): Any? = ComposerKt.mutableStateOf(setOf<Any?>(), ComposerEmptyMarker.structuralPolicy)
}
