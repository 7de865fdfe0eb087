package app.speedtest.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Both modes behave identically.
 */
public final class BackPopAction implements Function0 {
    public final int mode;
    public final SpeedTestResultScreen owner;
    public final E2.c_2 navigator;

    public BackPopAction(SpeedTestResultScreen owner, E2.c_2 navigator, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.navigator = navigator;
    }

    @Override
    public final Object d() {
        E2.c_2 nav = this.navigator;
        switch (mode) {
            case 0:
                // In preview d() is called and a line is logged. Otherwise only e() runs, with no
                // log line.
                if (this.owner.isPreview) {
                    nav.d();
                    Log.d("testResult", "Content: 3 pop called from result");
                } else {
                    nav.e();
                }

                return Unit.a;
            default:
                if (this.owner.isPreview) {
                    nav.d();
                    Log.d("testResult", "Content: 3 pop called from result");
                } else {
                    nav.e();
                }

                return Unit.a;
        }
    }
}
