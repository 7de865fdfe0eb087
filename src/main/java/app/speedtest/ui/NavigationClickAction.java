package app.speedtest.ui;

import android.content.Context;

import analytics.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for three navigation buttons sharing one enabled flag: mode 0 opens history, mode
 * 1 SpeedTestScreen, and any other mode DataUsageScreen.
 */
public final class NavigationClickAction implements Function0 {
    public final int mode;
    public final M.g0_2 enabled;
    public final Context context;
    public final E2.c_2 navigator;
    public final r5.f_2 scope;

    public NavigationClickAction(M.g0_2 enabled, Context context, E2.c_2 navigator, r5.f_2 scope, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.context = context;
        this.navigator = navigator;
        this.scope = scope;
    }

    @Override
    public final Object d() {
        M.g0_2 state = this.enabled;
        // The flag blocks repeated clicks until the coroutine resets it
        switch (mode) {
            case 0:
                if (!(Boolean) state.getValue()) {
                    // The flag is set before logging and navigating, so a second tap arriving
                    // meanwhile is ignored and logs no event.
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "History_Btn_Clicked");
                    HistoryScreen2 screen = HistoryScreen2.instance;
                    this.navigator.f(screen);
                    // The reset task is queued only on the path that set the flag, so an ignored
                    // tap never schedules a second reset.
                    DelayResetFlagCoroutine resetTask = new DelayResetFlagCoroutine(state, null);
                    m5.H_2.i(this.scope, null, resetTask, 3);
                }

                return Unit.a;
            case 1:
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Settings_Btn_Clicked");
                    SpeedTestScreen screen = SpeedTestScreen.instance;
                    this.navigator.f(screen);
                    DelayResetFlagOnceCoroutine resetTask = new DelayResetFlagOnceCoroutine(state, null);
                    m5.H_2.i(this.scope, null, resetTask, 3);
                }

                return Unit.a;
            default:
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Data_Monitor_Screen_Clicked");
                    DataUsageScreen screen = DataUsageScreen.instance;
                    this.navigator.f(screen);
                    ResetFlagAfterDelayA resetTask = new ResetFlagAfterDelayA(state, null);
                    m5.H_2.i(this.scope, null, resetTask, 3);
                }

                return Unit.a;
        }
    }
}
