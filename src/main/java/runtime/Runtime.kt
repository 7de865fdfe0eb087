// Defines the compose-runtime names of SpeedTestScreenContent: Composer; DefaultComposer (ComposerImpl,
// internal, seen as the Composer it is) with its isSkipping/currentLocals/end(isNode); MutableState;
// ComposerEmptyMarker.EMPTY = Composer.Empty; Updates.update = Updater.set.
package runtime

import androidx.compose.runtime.CompositionLocalMap

typealias Composer = androidx.compose.runtime.Composer

typealias DefaultComposer = androidx.compose.runtime.Composer

typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

fun DefaultComposer.isSkipping(): Boolean = skipping

fun DefaultComposer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap

/** ComposerImpl.end(isNode): closes a node (endNode) or a replace group (endReplaceGroup). */
fun DefaultComposer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

object ComposerEmptyMarker {
    @JvmField
    val EMPTY: Any = Composer.Empty
}

object Updates {
    /** Updater.set(value, block) on the node being emitted. */
    @JvmStatic
    fun <T, V> update(composer: Composer, value: V, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
