/*
 * Opens one of three screens on a click and debounces the click through a shared boolean state. A
 * click is ignored while the state is true. Otherwise the state is set, an analytics event is
 * logged, the screen is pushed, and a coroutine is launched on the given scope to clear the state.
 * Each mode has its own release task type, but all of them release the same state object.
 */
package app.speedtest.ui;

import android.content.Context;

import analytics.EventLogger;
import androidx.compose.runtime.MutableState;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler for three navigation buttons sharing one click guard: mode 0 opens history, mode
 * 1 AppSettingsScreen, and any other mode DataUsageScreen.
 */
public final class NavigationClickAction implements Function0 {
    public final int mode;
    /**
     * Shared with every handler built from the same state, such as both buttons in
     * ActionButtonLayout. It must hold a non-null Boolean, because it is unboxed on every click.
     */
    public final MutableState clickGuard;
    public final Context context;
    public final Navigator navigator;
    public final CoroutineScope scope;

    public NavigationClickAction(MutableState clickGuard, Context context, Navigator navigator, CoroutineScope scope, int mode) {
        this.mode = mode;
        this.clickGuard = clickGuard;
        this.context = context;
        this.navigator = navigator;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        MutableState state = this.clickGuard;
        // The flag blocks repeated clicks until the coroutine resets it
        switch (mode) {
            case 0:
                if (!(Boolean) state.getValue()) {
                    // Set before navigating, so a second tap that arrives while the push is under
                    // way sees true and returns without pushing a duplicate screen.
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "History_Btn_Clicked");
                    this.navigator.push(TestHistoryScreen.INSTANCE);
                    ReleaseHistoryClickGuard resetTask = new ReleaseHistoryClickGuard(state, null);
                    // Only this coroutine clears the guard, so until it has run, a click in any
                    // mode that shares the state is ignored.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTask);
                }

                return Unit.INSTANCE;
            case 1:
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Settings_Btn_Clicked");
                    this.navigator.push(AppSettingsScreen.INSTANCE);
                    ReleaseSettingsClickGuard resetTask = new ReleaseSettingsClickGuard(state, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTask);
                }

                return Unit.INSTANCE;
            default:
                if (!(Boolean) state.getValue()) {
                    state.setValue(Boolean.TRUE);
                    EventLogger.logEvent(EventLogger.Companion.getInstance(this.context), "Data_Monitor_Screen_Clicked");
                    this.navigator.push(DataUsageScreen.INSTANCE);
                    ReleaseDataUsageClickGuard resetTask = new ReleaseDataUsageClickGuard(state, null);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, resetTask);
                }

                return Unit.INSTANCE;
        }
    }
}
