/*
 * Composable host body that places a slide transition between two launched effects. The first
 * effect is keyed on fromSplash and runs SplashNavigation. The second is keyed on the navigator's
 * top screen and runs ActivityNavigation whenever that screen changes. Each effect object is
 * remembered in its own replace group and rebuilt only when its inputs change. The group order
 * must stay the same on every recomposition so that the remembered slots line up.
 */
package app.flow

import android.app.Activity
import cafe.adriel.voyager.navigator.Navigator
import androidx.compose.runtime.Composer
import kotlinx.coroutines.CoroutineScope
import compose.bridge.ComposerCalls

class NavHostContent(
    private val fromSplash: Boolean,

    private val activity: Activity,
) : Function3<Navigator, Composer, Int, Unit> {

    override fun invoke(navigator: Navigator, composer: Composer, changed: Int) {
        var dirty = changed
        // If the bits under mask 6 are zero, the caller has not said whether the navigator
        // changed, so it is compared here. Bit 8 chooses instance comparison. The result is
        // recorded as 4 for changed and 2 for unchanged.
        if ((changed and 6) == 0) {
            val navigatorChanged =
                if ((changed and 8) == 0) composer.changed(navigator) else composer.changedInstance(navigator)
            dirty = changed or (if (navigatorChanged) 4 else 2)
        }
        // A value of 18 means the navigator's bits read 2 (unchanged), bit 16 is set and bit 1 is
        // clear; the body is skipped only then, and only if the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navigatorDirty = dirty and 0xe

            // Effect keyed on the splash flag
            composer.startReplaceGroup(482069939)
            val splashInvalid = composer.changed(fromSplash) or
                (navigatorDirty == 4 || ((dirty and 8) != 0 && composer.changedInstance(navigator)))
            var splashEffect = composer.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot with nothing stored yet, so the first composition always
            // creates the effect.
            if (splashInvalid || splashEffect === empty) {
                splashEffect = SplashNavigation(fromSplash, navigator)
                composer.updateRememberedValue(splashEffect)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ComposerCalls.launchedEffect(composer, fromSplash, splashEffect as suspend CoroutineScope.() -> Unit)

            // The value 8 or navigatorDirty passes the navigator's change bits on to the
            // transition.
            ComposerCalls.slideTransition(navigator, null, null, null, null, composer, 8 or navigatorDirty)

            // Effect keyed on the current screen
            val lastItem = navigator.lastItem
            composer.startReplaceGroup(482078478)
            val activityInvalid = composer.changedInstance(activity) or
                (navigatorDirty == 4 || ((dirty and 8) != 0 && composer.changedInstance(navigator)))
            var navigationEffect = composer.rememberedValue()
            if (activityInvalid || navigationEffect === empty) {
                navigationEffect = ActivityNavigation(activity, navigator)
                composer.updateRememberedValue(navigationEffect)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            ComposerCalls.launchedEffect(composer, lastItem, navigationEffect as suspend CoroutineScope.() -> Unit)
        }
    }
}
