// Library composables called with an explicit composer, for Kotlin callers that cannot make such a
// call themselves, and compose-ui's materializeModifier, which Kotlin source does not see.
package compose.bridge;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.IntOffset;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.transitions.SlideOrientation;
import cafe.adriel.voyager.transitions.SlideTransitionKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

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

    /**
     * material3 Text as the decompiled calls pass it (R8 dropped textDecoration and onTextLayout): color,
     * the TextUnits, fontStyle and textAlign boxed. The $changed flags are not passed on (the Kotlin
     * wrapper compares its own).
     */
    public static void text(String text, Modifier modifier, Object color, Object fontSize, Object fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, Object letterSpacing, Object textAlign, Object lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        TextComposablesKt.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, defaults, composer, 0, 0);
    }

    /**
     * foundation BasicText(text, modifier, style, overflow, softWrap, maxLines, minLines). Only the force
     * bit of changed is passed on: the wrapper's own flags are laid out differently.
     */
    public static void basicText(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap,
            int maxLines, int minLines, Composer composer, int changed) {
        TextComposablesKt.basicText(text, modifier, style, overflow, softWrap, maxLines, minLines, composer, changed & 1);
    }

    /** foundation-layout Spacer(modifier). */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** LaunchedEffect(key, block); block is a {@code suspend CoroutineScope.() -> Unit}, i.e. a Function2 with a Continuation. */
    @SuppressWarnings("unchecked")
    public static void launchedEffect(Composer composer, Object key, Object block) {
        EffectsKt.LaunchedEffect(key,
                (Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?>) block, composer, 0);
    }

    /** foundation-layout columnMeasurePolicy(verticalArrangement, horizontalAlignment), the policy of a Column. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical verticalArrangement,
            Alignment.Horizontal horizontalAlignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed);
    }

    /** foundation-layout rowMeasurePolicy(horizontalArrangement, verticalAlignment), the policy of a Row. */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal horizontalArrangement,
            Alignment.Vertical verticalAlignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, changed);
    }

    /** compose-ui materializeModifier (@PublishedApi, ComposedModifier.kt): the modifier with its composed parts resolved. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
