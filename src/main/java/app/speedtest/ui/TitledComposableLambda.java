package app.speedtest.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays drawIconLabel with the stored index, title and handler. changedFlags is dropped and a
 * fixed 3121 is passed instead.
 */
public final class TitledComposableLambda implements Function2 {
    public final SpeedTestScreen owner;
    public final int index;
    public final String title;
    public final Function0 onClick;

    public TitledComposableLambda(SpeedTestScreen owner, int index, String title, Function0 onClick, int changedFlags) {
        this.owner = owner;
        this.index = index;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3121);
        owner.drawIconLabel(index, title, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
