/*
 * Closes the held Activity when invoked; mode 0 and every other mode both call finish, so mode has
 * no effect.
 */
package app.speedtest.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
    public final int mode;
    /**
     * Must not be null, because invoke calls finish on it without a check.
     */
    public final Activity activity;

    public FinishActivityAction(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
