package app.flow

import android.app.Activity
import cafe.adriel.voyager.navigator.Navigator
import M.*
import kotlinx.coroutines.CoroutineScope
import compose.bridge.ComposerCalls

class NavHostContent(
    private val fromSplash: Boolean,

    private val activity: Activity,
) : Function3<Navigator, M.m_2, Int, Unit> {

    override fun invoke(navigator: Navigator, composer: M.m_2, changed: Int) {
        val composerImpl = composer as M.q_2
        var dirty = changed
        // Bits 1-3 of changed carry the navigator state; when unknown (0) it is compared now,
        // giving 4 if changed or 2 if not.
        if ((changed and 6) == 0) {
            val navigatorChanged =
                if ((changed and 8) == 0) composerImpl.f(navigator) else composerImpl.h(navigator)
            dirty = changed or (if (navigatorChanged) 4 else 2)
        }
        // Masked by 0x13, 18 means navigator bits read 2 (unchanged), bit 1 clear and bit 16 set.
        if ((dirty and 0x13) == 18 && composerImpl.C()) {
            composerImpl.Q()
        } else {
            val navigatorDirty = dirty and 0xe

            // Effect keyed on the splash flag
            composerImpl.V(482069939)
            // The effect is rebuilt when the flag or navigator changed, or nothing is cached yet.
            val splashInvalid = composerImpl.g(fromSplash) or
                (navigatorDirty == 4 || ((dirty and 8) != 0 && composerImpl.h(navigator)))
            var splashEffect = composerImpl.L()
            val empty = M.l_2.a
            if (splashInvalid || splashEffect === empty) {
                splashEffect = SplashNavigation(fromSplash, navigator)
                composerImpl.f0(splashEffect)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            M.O_2.c(composerImpl, fromSplash, splashEffect as suspend CoroutineScope.() -> Unit)

            ComposerCalls.slideTransition(navigator, null, null, null, null, composerImpl, 8 or navigatorDirty)

            // Effect keyed on the current screen
            val lastItem = navigator.lastItem
            composerImpl.V(482078478)
            val activityInvalid = composerImpl.h(activity) or
                (navigatorDirty == 4 || ((dirty and 8) != 0 && composerImpl.h(navigator)))
            var navigationEffect = composerImpl.L()
            if (activityInvalid || navigationEffect === empty) {
                navigationEffect = ActivityNavigation(activity, navigator)
                composerImpl.f0(navigationEffect)
            }
            composerImpl.p(false)
            @Suppress("UNCHECKED_CAST")
            M.O_2.c(composerImpl, lastItem, navigationEffect as suspend CoroutineScope.() -> Unit)
        }
    }
}
