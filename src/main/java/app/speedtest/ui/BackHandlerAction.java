package app.speedtest.ui;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Most modes just call d(). Mode 2 and the default also log, mode 5 calls e(), and modes 6 and 7
 * reset an AdsScreen flag before g() with HomeScreen.
 */
public final class BackHandlerAction implements Function0 {
    public final int mode;
    public final E2.c_2 navigator;

    public BackHandlerAction(E2.c_2 navigator, int mode) {
        this.mode = mode;
        this.navigator = navigator;
    }

    @Override
    public final Object d() {
        E2.c_2 nav = this.navigator;
        switch (this.mode) {
            case 0:
                nav.d();
                return Unit.a;
            case 1:
                nav.d();
                return Unit.a;
            case 2:
                Log.d("BackHandler", "Content: history popped");
                nav.d();
                return Unit.a;
            case 3:
                nav.d();
                return Unit.a;
            case 4:
                nav.d();
                return Unit.a;
            case 5:
                Log.d("BackHandler", "Content:pop1 until root");
                nav.e();
                return Unit.a;
            case 6: {
                // The flag is cleared first, so the change is already made when g() runs.
                AdsScreen.hiddenState.setValue(Boolean.FALSE);
                HomeScreen home = HomeScreen.INSTANCE;
                nav.g(home);
                return Unit.a;
            }
            case 7: {
                AdsScreen.adLoadPending = false;
                HomeScreen home = HomeScreen.INSTANCE;
                nav.g(home);
                return Unit.a;
            }
            default:
                nav.d();
                Log.d("testResult", "Content: 1 pop called from result");
                return Unit.a;
        }
    }
}
