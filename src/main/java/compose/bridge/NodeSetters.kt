// compose-ui's ComposeUiNode.Constructor and its Set* node setters (ComposeUiNode is @PublishedApi
// internal), for layouts written out with an explicit composer.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

package compose.bridge

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.ComposeUiNode

object NodeSetters {
    @JvmField
    val factory = ComposeUiNode.Constructor

    @JvmField
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy

    @JvmField
    val setLocals = ComposeUiNode.SetResolvedCompositionLocals

    @JvmField
    val setKeyHash = ComposeUiNode.SetCompositeKeyHash

    @JvmField
    val setModifier = ComposeUiNode.SetModifier
}
