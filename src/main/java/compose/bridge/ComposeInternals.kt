// Compose members that Kotlin source cannot call directly: internal or @PublishedApi internal, or
// with a '-' in their JVM name. Used by the composables the decompiler wrote out with an explicit
// composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package compose.bridge

import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

/** updateChangedFlags(flags) of a composable restarted from its recompose scope. */
fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

/** Updater.set(value, block): sets a property of the node being emitted, on insert or when [value] changed. */
fun <T, V> setNodeProperty(composer: Composer, value: V, block: T.(V) -> Unit) {
    Updater<T>(composer).set(value, block)
}

/** maybeCachedBoxMeasurePolicy, the measure policy of Box(contentAlignment, propagateMinConstraints). */
fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

/** RowScope's Modifier.weight(weight, fill = true), for a Row written out with an explicit composer. */
fun weightInRow(modifier: Modifier, weight: Float): Modifier = with(RowScopeInstance) { modifier.weight(weight) }
