/*
 * Both variants render the screen's content with the given composer and ignore the animation scope
 * and changed flags; the private constructor limits it to the two companion instances.
 */
package compose.state

import androidx.compose.runtime.Composer
import androidx.compose.animation.AnimatedVisibilityScope
import cafe.adriel.voyager.core.screen.Screen

class ScopeApplier private constructor(private val variant: Int) : Function4<AnimatedVisibilityScope, Screen, Composer, Int, Unit> {
    override fun invoke(receiver: AnimatedVisibilityScope, scope: Screen, composer: Composer, changed: Int) {
        when (variant) {
            0 -> scope.content(composer)
            else -> scope.content(composer)
        }
    }

    companion object {
        val NULL_APPLIER = ScopeApplier(0)
        val DEFAULT_APPLIER = ScopeApplier(1)
    }
}
