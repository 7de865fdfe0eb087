// Defines compose-runtime names: M.m_2 = Composer, M.q_2 = ComposerImpl (its obfuscated members as Composer extensions), M.l_2.a = Composer.Empty, M.d_2.D = Updater.set, M.d_2.G = updateChangedFlags.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package M

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

typealias m_2 = Composer

/** ComposerImpl is internal: the one composer every composition hands out, seen as Composer. */
typealias q_2 = Composer

fun q_2.C(): Boolean = skipping
fun q_2.Q() = skipToGroupEnd()
@OptIn(InternalComposeApi::class)
val q_2.P: Int get() = compoundKeyHash
fun q_2.m(): CompositionLocalMap = currentCompositionLocalMap
fun q_2.Z() = startReusableNode()
val q_2.O: Boolean get() = inserting
fun <T> q_2.l(factory: () -> T) = createNode(factory)
fun q_2.i0() = useNode()
fun q_2.L(): Any? = rememberedValue()
fun q_2.f0(value: Any?) = updateRememberedValue(value)
fun q_2.V(key: Int) = startReplaceGroup(key)

/** ComposerImpl.end(isNode): closes a node (endNode) or a replace group (endReplaceGroup). */
fun q_2.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun q_2.f(value: Any?): Boolean = changed(value)
fun q_2.g(value: Boolean): Boolean = changed(value)
fun q_2.h(value: Any?): Boolean = changedInstance(value)

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}

object d_2 {
    /** updateChangedFlags(flags) of a composable restarted from its recompose scope. */
    @JvmStatic
    fun G(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)

    /** Updater.set(value, block) of a node being emitted. */
    @JvmStatic
    fun <T, V> D(composer: Composer, value: V, block: T.(V) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}
