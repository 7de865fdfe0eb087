package app.speedtest.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a Boolean into flagState, and mode picks set, clear or toggle. Toggle modes 1, 6 and 7
 * unbox the stored value, so it must already be a non-null Boolean.
 */
public final class FlagSetterAction implements Function0 {
    public final int mode;
    public final M.g0_2 flagState;

    public FlagSetterAction(M.g0_2 flagState, int mode) {
        this.mode = mode;
        this.flagState = flagState;
    }

    /**
     * The context is not stored. This form always uses mode 9, which falls to the default branch
     * and clears the flag.
     */
    public FlagSetterAction(Context context, M.g0_2 flagState) {
        this.mode = 9;
        this.flagState = flagState;
    }

    @Override
    public final Object d() {
        M.g0_2 state = this.flagState;
        switch (this.mode) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.a;
            case 1:
                state.setValue(!(Boolean) state.getValue());
                return Unit.a;
            case 2:
                state.setValue(Boolean.FALSE);
                return Unit.a;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.a;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.a;
            case 5:
                state.setValue(Boolean.FALSE);
                return Unit.a;
            case 6:
                state.setValue(!(Boolean) state.getValue());
                return Unit.a;
            case 7:
                state.setValue(!(Boolean) state.getValue());
                return Unit.a;
            case 8:
                state.setValue(Boolean.FALSE);
                return Unit.a;
            default:
                state.setValue(Boolean.FALSE);
                return Unit.a;
        }
    }
}
