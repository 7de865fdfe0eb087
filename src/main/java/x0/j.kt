// Defines compose-ui names: x0.j.b..f = ComposeUiNode.Constructor / SetModifier / SetResolvedCompositionLocals / SetMeasurePolicy / SetCompositeKeyHash.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package x0

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

/** ComposeUiNode is @PublishedApi internal, so the node is typed Any here. */
object j {
    @JvmField
    val b: () -> Any = ComposeUiNode.Constructor

    @JvmField
    val c: Any.(Modifier) -> Unit = ComposeUiNode.SetModifier as Any.(Modifier) -> Unit

    @JvmField
    val d: Any.(CompositionLocalMap) -> Unit =
        ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit

    @JvmField
    val e: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit

    @JvmField
    val f: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
}
