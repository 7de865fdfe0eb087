/*
 * Packs a composable call into a Function2 of Composer and changed flags, so the call can be
 * stored and invoked later with the arguments captured at construction. Variant 0 forwards to
 * ComposerCalls.slideTransition, variant 1 to g in com.bumptech.glide.c_2, and any other variant
 * to LayoutContents.render. Each branch first casts the stored arguments back to the types its
 * target takes.
 */
package compose.state

import compose.layout.LayoutConfig
import compose.layout.LayoutState
import compose.bridge.ComposerCalls
import cafe.adriel.voyager.navigator.Navigator
import compose.runtime.Composer
import compose.runtime.ComposerKt
import app.modifier.ModifierCompanion
import app.modifier.Modifier
import ui.layout.LayoutContents
import ui.params.ContentParams

class ContentLambda(
    private val variant: Int,
    private val owner: Any?,
    private val state: Any?,
    private val callback: Any?,
    private val modifier: Any?,
    private val params: ContentParams,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Fixes variant to 2, which falls into the else branch, so the casts there always match these
     * parameter types.
     */
    constructor(
        owner: LayoutConfig,
        state: Modifier,
        callback: Function1<*, *>,
        modifier: Function1<*, *>,
        params: ContentParams,
        changed: Int
    ) : this(2, owner, state, callback, modifier, params, changed)

    override fun invoke(composer: Composer, changedValue: Int) {
        when (variant) {
            0 -> {
                // The incoming changedValue is ignored; the captured flags get bit 0 set before
                // updateChangedFlags, e.g. changed 4 becomes 5.
                val updated = ComposerKt.updateChangedFlags(changed or 1)
                // A ClassCastException follows if the primary constructor got arguments of other
                // types for this variant.
                ComposerCalls.slideTransition(owner as Navigator, state as ModifierCompanion, callback as ContentCallback, modifier as LayoutState, params, composer, updated)
            }
            1 -> {
                val updated = ComposerKt.updateChangedFlags(changed or 1)
                com.bumptech.glide.c_2.g(owner as Navigator, state as ModifierCompanion, callback as ContentCallback, modifier as LayoutState, params, composer, updated)
            }
            else -> {
                val updated = ComposerKt.updateChangedFlags(changed or 1)
                LayoutContents.render(owner as LayoutConfig, state as Modifier, callback as Function1<*, *>, modifier as Function1<*, *>, params, composer, updated)
            }
        }
    }
}
