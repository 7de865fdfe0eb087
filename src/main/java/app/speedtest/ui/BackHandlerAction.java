package app.speedtest.ui;

import android.util.Log;

import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Most modes just pop. Mode 2 and the default also log, mode 5 pops to the root, and modes 6 and 7
 * reset an AdsScreen flag before replacing the whole stack with HomeScreen.
 */
public final class BackHandlerAction implements Function0<Unit> {
    public final int mode;
    public final Navigator navigator;

    public BackHandlerAction(Navigator navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke() {
        Navigator nav = this.navigator;
        switch (this.mode) {
            case 0:
                nav.pop();
                return Unit.INSTANCE;
            case 1:
                nav.pop();
                return Unit.INSTANCE;
            case 2:
                Log.d("BackHandler", "Content: history popped");
                nav.pop();
                return Unit.INSTANCE;
            case 3:
                nav.pop();
                return Unit.INSTANCE;
            case 4:
                nav.pop();
                return Unit.INSTANCE;
            case 5:
                Log.d("BackHandler", "Content:pop1 until root");
                nav.popUntilRoot();
                return Unit.INSTANCE;
            case 6: {
                // The flag is cleared first, so the change is already made when replaceAll runs.
                AdsScreen.INSTANCE.isAdLoadingComplete().setValue(Boolean.FALSE);
                nav.replaceAll(HomeScreen.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                AdsScreen.INSTANCE.setAdLoadPending(false);
                nav.replaceAll(HomeScreen.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
                nav.pop();
                Log.d("testResult", "Content: 1 pop called from result");
                return Unit.INSTANCE;
        }
    }
}
