/*
 * Waits eight seconds and then records in the finished state whether the view state holds a view,
 * writing true or false.
 */
package app.speedtest.ui;

import android.os.CountDownTimer;
import android.view.View;

public final class ViewCheckCountdownTimer extends CountDownTimer {
    public final androidx.compose.runtime.MutableState viewState;
    public final androidx.compose.runtime.MutableState finishedState;

    public ViewCheckCountdownTimer(androidx.compose.runtime.MutableState viewState, androidx.compose.runtime.MutableState finishedState) {
        // The tick interval equals the total, and onTick is empty, so only onFinish has any
        // effect; nothing happens until start is called.
        super(8000L, 8000L);
        this.viewState = viewState;
        this.finishedState = finishedState;
    }

    @Override
    public final void onFinish() {
        AdsScreen screen = AdsScreen.INSTANCE;
        Boolean hasView = (View) this.viewState.getValue() != null;
        this.finishedState.setValue(hasView);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
