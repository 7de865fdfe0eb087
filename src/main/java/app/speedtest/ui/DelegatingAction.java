/*
 * Wraps another Function0 and runs it on invoke. Modes 0 to 10 and 12 to 15 forward the call with
 * no other work, and only mode 11 allows a null target. Any mode outside 0 to 15 hands the wrapped
 * action to AdsViewModel.onFullScreenDismissed and returns that result instead of Unit.
 */
package app.speedtest.ui;

import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    /**
     * May be null only in mode 11; every other forwarding mode calls it without a check, so a null
     * there throws NullPointerException.
     */
    public final Function0 action;
    public final int mode;

    public DelegatingAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Function0 target = this.action;
        switch (this.mode) {
            case 0:
                target.invoke();
                return Unit.INSTANCE;
            case 1:
                target.invoke();
                return Unit.INSTANCE;
            case 2:
                target.invoke();
                return Unit.INSTANCE;
            case 3:
                target.invoke();
                return Unit.INSTANCE;
            case 4:
                target.invoke();
                return Unit.INSTANCE;
            case 5:
                target.invoke();
                return Unit.INSTANCE;
            case 6:
                target.invoke();
                return Unit.INSTANCE;
            case 7:
                target.invoke();
                return Unit.INSTANCE;
            case 8:
                target.invoke();
                return Unit.INSTANCE;
            case 9:
                target.invoke();
                return Unit.INSTANCE;
            case 10:
                target.invoke();
                return Unit.INSTANCE;
            case 11:
                if (target != null) {
                    target.invoke();
                }
                return Unit.INSTANCE;
            case 12:
                target.invoke();
                return Unit.INSTANCE;
            case 13:
                target.invoke();
                return Unit.INSTANCE;
            case 14:
                target.invoke();
                return Unit.INSTANCE;
            case 15:
                target.invoke();
                return Unit.INSTANCE;
            default:
                // Returns whatever onFullScreenDismissed gives back rather than Unit.INSTANCE, so
                // callers of this mode cannot count on a Unit result.
                return AdsViewModel.onFullScreenDismissed(this.action);
        }
    }
}
