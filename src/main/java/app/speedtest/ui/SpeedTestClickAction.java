/*
 * Click handler with three behaviours picked by mode. Modes 0 and 1 debounce through the clicked
 * state and show a toast when no server is selected. Otherwise they log an event and push the next
 * screen, then launch a coroutine on the scope to clear the state. Mode 2 treats clicked as a
 * choice that drives a dialog state: false opens it, and true closes it and, when the server view
 * model has a status, replaces the current screen with a new test run.
 */
package app.speedtest.ui;

import android.content.Context;
import android.widget.Toast;

import analytics.EventLogger;
import app.speedtest.ServerViewModel;
import androidx.compose.runtime.MutableState;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SpeedTestClickAction implements Function0 {
    public final int mode;
    /**
     * Boolean state that is the debounce guard in modes 0 and 1 and, in mode 2, the choice between
     * opening and confirming.
     */
    public final MutableState clicked;
    /**
     * In modes 0 and 1 it holds the selected server and is only checked for null. In mode 2 it is
     * the Boolean dialog state that invoke writes.
     */
    public final MutableState serverState;
    public final Object serverHolder;
    public final Context context;
    public final Navigator navigator;

    /**
     * Fixes mode 2, so the holder here is always a ServerViewModel.
     */
    public SpeedTestClickAction(MutableState clicked, MutableState serverState, ServerViewModel serverHolder, Context context, Navigator navigator) {
        this.mode = 2;
        this.clicked = clicked;
        this.serverState = serverState;
        this.serverHolder = serverHolder;
        this.context = context;
        this.navigator = navigator;
    }

    /**
     * serverHolder must be a CoroutineScope for modes 0 and 1, while mode 2 casts it to ServerViewModel.
     * The mode therefore has to match the constructor used.
     */
    public SpeedTestClickAction(MutableState clicked, MutableState serverState, Context context, Navigator navigator, CoroutineScope serverHolder, int mode) {
        this.mode = mode;
        this.clicked = clicked;
        this.serverState = serverState;
        this.context = context;
        this.navigator = navigator;
        this.serverHolder = serverHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                MutableState state = this.clicked;
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    Object server = this.serverState.getValue();
                    Context ctx = this.context;
                    if (server == null) {
                        // The flag is still reset below, so the button unlocks even when no server
                        // was found.
                        Toast.makeText(ctx, "No Server Available", Toast.LENGTH_SHORT).show();
                    } else {
                        EventLogger.logEvent(EventLogger.Companion.getInstance(ctx), "Speed_Test_Btn_Clicked");
                        this.navigator.push(SpeedTestRunScreen.INSTANCE);
                    }

                    ReleaseGoClickGuard resetTask = new ReleaseGoClickGuard(state, null);
                    // serverHolder is cast to CoroutineScope here; an instance from the
                    // ServerViewModel constructor never reaches this mode, because that
                    // constructor fixes mode 2.
                    BuildersKt.launch((CoroutineScope) this.serverHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTask);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                MutableState state = this.clicked;
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    Object server = this.serverState.getValue();
                    Context ctx = this.context;
                    if (server == null) {
                        Toast.makeText(ctx, "No Server Available", Toast.LENGTH_SHORT).show();
                    } else {
                        EventLogger.logEvent(EventLogger.Companion.getInstance(ctx), "Change_Server_Clicked");
                        // Same guard and null rule as mode 0, but it logs a different event and
                        // pushes ChangeServerScreen; the server itself is not passed along.
                        this.navigator.push(ChangeServerScreen.INSTANCE);
                    }

                    ReleaseChangeServerClickGuard resetTask = new ReleaseChangeServerClickGuard(state, null);
                    BuildersKt.launch((CoroutineScope) this.serverHolder, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTask);
                }

                return Unit.INSTANCE;
            }
            default: {
                // In this mode clicked is only read, never reset. For example, false sets the
                // dialog state true, while true sets it false and may start a new run.
                boolean wasClicked = (Boolean) this.clicked.getValue();
                MutableState dialogState = this.serverState;
                Unit result;
                if (!wasClicked) {
                    dialogState.setValue(Boolean.TRUE);
                    result = Unit.INSTANCE;
                } else {
                    dialogState.setValue(Boolean.FALSE);
                    // Navigates only when the view model's status flow holds a non-null value;
                    // with null the dialog just closes.
                    if (((ServerViewModel) this.serverHolder).statusFlow.getValue() != null) {
                        EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Speed_Test_Retry_Clicked");
                        // replace swaps the current screen instead of pushing on top, so back does
                        // not return to the screen the retry came from.
                        this.navigator.replace(SpeedTestRunScreen.INSTANCE);
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
