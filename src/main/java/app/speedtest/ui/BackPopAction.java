/*
 * Back action for the speed test result screen that reads the owner's isPreview field when it is
 * invoked, not when it is built. Mode 0 and every other mode run the same body, so mode does not
 * change behaviour.
 */
package app.speedtest.ui;

import android.util.Log;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPopAction implements Function0 {
    public final int mode;
    public final SpeedTestResultScreen owner;
    /**
     * The action keeps no state of its own, so calling it again pops again, or clears back to the
     * root again.
     */
    public final Navigator navigator;

    public BackPopAction(SpeedTestResultScreen owner, Navigator navigator, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Navigator nav = this.navigator;
        switch (mode) {
            case 0:
                // In preview pop() is called and a line is logged. Otherwise only popUntilRoot() runs, with no
                // log line.
                if (this.owner.isPreview) {
                    nav.pop();
                    Log.d("testResult", "Content: 3 pop called from result");
                } else {
                    nav.popUntilRoot();
                }

                return Unit.INSTANCE;
            default:
                // Same branching on the owner's isPreview value as mode 0.
                if (this.owner.isPreview) {
                    nav.pop();
                    Log.d("testResult", "Content: 3 pop called from result");
                } else {
                    nav.popUntilRoot();
                }

                return Unit.INSTANCE;
        }
    }
}
