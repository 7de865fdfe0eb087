package app.speedtest.ui;

import android.content.Context;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import cafe.adriel.voyager.navigator.Navigator;
import components.HomeComponents;
import compose.bridge.Paddings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Lays out the two home action buttons and remembers their click handlers, so recomposition reuses
 * them.
 */
public final class ActionButtonLayout implements Function2 {
    public final MutableState clickGuard;
    public final Context context;
    public final Navigator navigator;
    public final CoroutineScope scope;

    public ActionButtonLayout(MutableState clickGuard, Context context, Navigator navigator, CoroutineScope scope) {
        this.clickGuard = clickGuard;
        this.context = context;
        this.navigator = navigator;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The body is skipped only when the low two bits of changedArg equal 2 and skipping holds on
        // the composer. Otherwise everything below runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier topPadded = Paddings.padding(Modifier.Companion, 0.0F, 24, 0.0F, 0.0F, 13);
            float topSpacing;
            float horizontalSpacing = topSpacing = 16;
            Modifier rowModifier = SizeKt.wrapContentHeight(Paddings.padding(Paddings.padding(Paddings.padding(topPadded,
                    0.0F, topSpacing, 0.0F, 0.0F, 13), horizontalSpacing, 0.0F, 2), 0.0F, 0.0F, 0.0F, 5, 7)
                    .then(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)), Alignment.Companion.getCenterVertically(), false);
            MutableState state = this.clickGuard;
            boolean busy = (Boolean) state.getValue();

            // Remembered click handler for the first button
            composer.startReplaceGroup(19419415);
            boolean changed = composer.changedInstance(this.context);
            changed = changed | composer.changedInstance(this.navigator);
            changed = changed | composer.changedInstance(this.scope);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A handler is rebuilt when context, navigator or scope changed, or when nothing has
            // been stored yet on first composition.
            if (changed || remembered == empty) {
                NavigationClickAction action = new NavigationClickAction(state, this.context, this.navigator, this.scope, 0);
                composer.updateRememberedValue(action);
                remembered = action;
            }
            Function0 firstClick = (Function0) remembered;
            composer.endReplaceGroup();

            // Remembered click handler for the second button
            composer.startReplaceGroup(19438392);
            // Same rule for the second handler. Both capture the same click guard, so a tap on
            // either blocks both until the reset runs.
            boolean changedAgain = composer.changedInstance(this.context) | composer.changedInstance(this.navigator) | composer.changedInstance(this.scope);
            Object rememberedAgain = composer.rememberedValue();
            if (changedAgain || rememberedAgain == empty) {
                NavigationClickAction action = new NavigationClickAction(state, this.context, this.navigator, this.scope, 1);
                composer.updateRememberedValue(action);
                rememberedAgain = action;
            }
            Function0 secondClick = (Function0) rememberedAgain;
            composer.endReplaceGroup();

            // busy is read during composition, so the buttons reflect the flag as of this
            // pass.
            HomeComponents.ActionButtons(rowModifier, busy, false, null, firstClick, secondClick, composer, 6, 12);
        }
        return Unit.INSTANCE;
    }
}
