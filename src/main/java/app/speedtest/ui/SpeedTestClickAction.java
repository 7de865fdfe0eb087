package app.speedtest.ui;

import android.content.Context;
import android.widget.Toast;

import analytics.EventLogger;
import app.speedtest.ServerViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Modes 0 and 1 guard a click with clicked and navigate only when a server is present. Mode 2 uses
 * the same fields differently: serverState holds a Boolean dialog flag and serverHolder a
 * ServerViewModel.
 */
public final class SpeedTestClickAction implements Function0 {
    public final int mode;
    public final M.g0_2 clicked;
    public final M.g0_2 serverState;
    public final Object serverHolder;
    public final Context context;
    public final E2.c_2 navigator;

    public SpeedTestClickAction(M.g0_2 clicked, M.g0_2 serverState, ServerViewModel serverHolder, Context context, E2.c_2 navigator) {
        this.mode = 2;
        this.clicked = clicked;
        this.serverState = serverState;
        this.serverHolder = serverHolder;
        this.context = context;
        this.navigator = navigator;
    }

    /**
     * serverHolder must be an r5.f_2 for modes 0 and 1, while mode 2 casts it to ServerViewModel.
     * The mode therefore has to match the constructor used.
     */
    public SpeedTestClickAction(M.g0_2 clicked, M.g0_2 serverState, Context context, E2.c_2 navigator, r5.f_2 serverHolder, int mode) {
        this.mode = mode;
        this.clicked = clicked;
        this.serverState = serverState;
        this.context = context;
        this.navigator = navigator;
        this.serverHolder = serverHolder;
    }

    @Override
    public final Object d() {
        switch (this.mode) {
            case 0: {
                M.g0_2 state = this.clicked;
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    Object server = this.serverState.getValue();
                    Context ctx = this.context;
                    if (server == null) {
                        // 0 is Toast.LENGTH_SHORT. The flag is still reset below, so the button
                        // unlocks even when no server was found.
                        Toast.makeText(ctx, "No Server Available", 0).show();
                    } else {
                        EventLogger.logEvent(EventLogger.Companion.getInstance(ctx), "Speed_Test_Btn_Clicked");
                        AdDialogScreen screen = AdDialogScreen.instance;
                        this.navigator.f(screen);
                    }

                    ResetFlagAfterDelayB resetTask = new ResetFlagAfterDelayB(state, null);
                    m5.H_2.i((r5.f_2) this.serverHolder, null, resetTask, 3);
                }

                return Unit.a;
            }
            case 1: {
                M.g0_2 state = this.clicked;
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    Object server = this.serverState.getValue();
                    Context ctx = this.context;
                    if (server == null) {
                        Toast.makeText(ctx, "No Server Available", 0).show();
                    } else {
                        // Same guard and reset as mode 0, but it logs a different event and opens
                        // ChangeServerScreen.
                        EventLogger.logEvent(EventLogger.Companion.getInstance(ctx), "Change_Server_Clicked");
                        ChangeServerScreen screen = ChangeServerScreen.INSTANCE;
                        this.navigator.f(screen);
                    }

                    ResetFlagAfterDelayC resetTask = new ResetFlagAfterDelayC(state, null);
                    m5.H_2.i((r5.f_2) this.serverHolder, null, resetTask, 3);
                }

                return Unit.a;
            }
            default: {
                // Mode 2: when clicked is false it only opens the dialog. When clicked is true it
                // closes the dialog and navigates only if statusFlow holds a non-null value.
                boolean wasClicked = (Boolean) this.clicked.getValue();
                M.g0_2 dialogState = this.serverState;
                Unit result;
                if (!wasClicked) {
                    dialogState.setValue(Boolean.TRUE);
                    result = Unit.a;
                } else {
                    dialogState.setValue(Boolean.FALSE);
                    if (((ServerViewModel) this.serverHolder).statusFlow.getValue() != null) {
                        EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Speed_Test_Retry_Clicked");
                        AdDialogScreen screen = AdDialogScreen.instance;
                        this.navigator.g(screen);
                    }
                    result = Unit.a;
                }
                return result;
            }
        }
    }
}
