/*
 * Writes a boolean MutableState when invoked, and mode picks the write. Modes 0, 3 and 4 set true,
 * modes 1, 6 and 7 flip the current value, and modes 2, 5 and 8 and every other value set false.
 * Because the value is Compose state, composables that read it recompose after the write.
 */
package app.speedtest.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    public final int mode;
    public final MutableState flagState;

    public FlagSetterAction(MutableState flagState, int mode) {
        this.mode = mode;
        this.flagState = flagState;
    }

    /**
     * This constructor fixes mode 9, which falls to the default branch, so such an action always
     * clears the flag.
     */
    public FlagSetterAction(Context context, MutableState flagState) {
        this.mode = 9;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.flagState;
        switch (this.mode) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Flipping unboxes the current value, so the state must hold a non-null Boolean; a
                // null throws NullPointerException.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 7:
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
