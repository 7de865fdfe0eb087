// Library composables called with an explicit composer, for Kotlin callers that cannot make such a
// call themselves.
package compose.bridge;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntOffset;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.transitions.SlideOrientation;
import cafe.adriel.voyager.transitions.SlideTransitionKt;
import kotlin.jvm.functions.Function4;

public final class ComposerCalls {
    private ComposerCalls() {
    }

    /**
     * voyager-transitions SlideTransition(navigator, modifier, orientation, animationSpec, content); a
     * null argument takes SlideTransition's default. Default mask bit n = parameter n (navigator 0,
     * modifier 1, orientation 2, animationSpec 3, content 4).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void slideTransition(Navigator navigator, Object modifier, Object orientation, Object animationSpec,
            Object content, Composer composer, int changed) {
        int defaults = 0;
        if (modifier == null) defaults |= 1 << 1;
        if (orientation == null) defaults |= 1 << 2;
        if (animationSpec == null) defaults |= 1 << 3;
        if (content == null) defaults |= 1 << 4;
        SlideTransitionKt.SlideTransition(navigator, (Modifier) modifier, (SlideOrientation) orientation,
                (FiniteAnimationSpec<IntOffset>) animationSpec, (Function4) content, composer, changed, defaults);
    }
}
