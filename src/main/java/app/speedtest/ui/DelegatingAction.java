package app.speedtest.ui;

import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the wrapped action. The mode only decides whether null is tolerated and which fallback
 * applies.
 */
public final class DelegatingAction implements Function0 {
    public final Function0 action;
    public final int mode;

    public DelegatingAction(Function0 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final Object d() {
        Function0 target = this.action;
        switch (this.mode) {
            case 0:
                target.d();
                return Unit.a;
            case 1:
                target.d();
                return Unit.a;
            case 2:
                target.d();
                return Unit.a;
            case 3:
                target.d();
                return Unit.a;
            case 4:
                target.d();
                return Unit.a;
            case 5:
                target.d();
                return Unit.a;
            case 6:
                target.d();
                return Unit.a;
            case 7:
                target.d();
                return Unit.a;
            case 8:
                target.d();
                return Unit.a;
            case 9:
                target.d();
                return Unit.a;
            case 10:
                target.d();
                return Unit.a;
            case 11:
                // Mode 11 is the only mode that tolerates a null action. Every other listed mode
                // calls it unconditionally and needs it non-null.
                if (target != null) {
                    target.d();
                }
                return Unit.a;
            case 12:
                target.d();
                return Unit.a;
            case 13:
                target.d();
                return Unit.a;
            case 14:
                target.d();
                return Unit.a;
            case 15:
                target.d();
                return Unit.a;
            // Modes outside 0 to 15 hand the action to AdsViewModel.onFullScreenDismissed and
            // return its result instead of Unit.
            default:
                return AdsViewModel.onFullScreenDismissed(this.action);
        }
    }
}
