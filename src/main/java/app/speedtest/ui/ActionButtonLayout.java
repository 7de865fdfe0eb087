package app.speedtest.ui;

import android.content.Context;

import components.HomeComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lays out the two home action buttons and remembers their click handlers, so recomposition reuses
 * them.
 */
public final class ActionButtonLayout implements Function2 {
    public final M.g0_2 enabled;
    public final Context context;
    public final E2.c_2 navigator;
    public final r5.f_2 scope;

    public ActionButtonLayout(M.g0_2 enabled, Context context, E2.c_2 navigator, r5.f_2 scope) {
        this.enabled = enabled;
        this.context = context;
        this.navigator = navigator;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        M.m_2 composer = (M.m_2) composerArg;
        M.q_2 skipComposer;
        // The body is skipped only when the low two bits of changedArg equal 2 and C() holds on
        // the composer. Otherwise everything below runs.
        if ((((Number) changedArg).intValue() & 3) == 2 && (skipComposer = (M.q_2) composer).C()) {
            skipComposer.Q();
        } else {
            Y.l_2 topPadded = androidx.compose.foundation.layout.b_2.f(Y.i_2.a, 0.0F, 24, 0.0F, 0.0F, 13);
            float topSpacing;
            float horizontalSpacing = topSpacing = 16;
            Y.l_2 rowModifier = androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.b_2.e(androidx.compose.foundation.layout.b_2.f(topPadded,
                    0.0F, topSpacing, 0.0F, 0.0F, 13), horizontalSpacing, 0.0F, 2), 0.0F, 0.0F, 0.0F, 5, 7)
                    .f(androidx.compose.foundation.layout.c_2.a));
            M.g0_2 state = this.enabled;
            boolean isEnabled = (Boolean) state.getValue();
            M.q_2 composerImpl = (M.q_2) composer;

            // Remembered click handler for the first button
            composerImpl.V(19419415);
            boolean changed = composerImpl.h(this.context);
            changed = changed | composerImpl.h(this.navigator);
            changed = changed | composerImpl.h(this.scope);
            Object remembered = composerImpl.L();
            M.h0_2 empty = M.l_2.a;
            // A handler is rebuilt when context, navigator or scope changed, or when nothing has
            // been stored yet on first composition.
            if (changed || remembered == empty) {
                NavigationClickAction action = new NavigationClickAction(state, this.context, this.navigator, this.scope, 0);
                composerImpl.f0(action);
                remembered = action;
            }
            Function0 firstClick = (Function0) remembered;
            composerImpl.p(false);

            // Remembered click handler for the second button
            composerImpl.V(19438392);
            // Same rule for the second handler. Both capture the same enabled state, so a tap on
            // either blocks both until the reset runs.
            boolean changedAgain = composerImpl.h(this.context) | composerImpl.h(this.navigator) | composerImpl.h(this.scope);
            Object rememberedAgain = composerImpl.L();
            if (changedAgain || rememberedAgain == empty) {
                NavigationClickAction action = new NavigationClickAction(state, this.context, this.navigator, this.scope, 1);
                composerImpl.f0(action);
                rememberedAgain = action;
            }
            Function0 secondClick = (Function0) rememberedAgain;
            composerImpl.p(false);

            // isEnabled is read during composition, so the buttons reflect the flag as of this
            // pass.
            HomeComponents.ActionButtons(rowModifier, isEnabled, false, null, firstClick, secondClick, composerImpl, 6, 12);
        }
        return Unit.a;
    }
}
