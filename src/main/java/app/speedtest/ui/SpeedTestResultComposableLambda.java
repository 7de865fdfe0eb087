/*
 * Replays one of two result-screen composables with the stored modifier, test model and click
 * callback. Mode 0 draws SpeedTestSummary, and any other mode draws SpeedTestContent. Both pass
 * the same fixed flag value through updateChangedFlags, and the caller's changed argument is not
 * used.
 */
package app.speedtest.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.netstats.SpeedTestModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpeedTestResultComposableLambda implements Function2 {
    public final int mode;
    public final SpeedTestResultScreen owner;
    public final Modifier modifier;
    /**
     * The measured test data, handed unchanged to whichever composable the mode selects.
     */
    public final SpeedTestModel speedTestModel;
    /**
     * Forwarded as is; this lambda never invokes it.
     */
    public final Function0 onClick;

    public SpeedTestResultComposableLambda(SpeedTestResultScreen owner, Modifier modifier, SpeedTestModel speedTestModel, Function0 onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.modifier = modifier;
        this.speedTestModel = speedTestModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags;
        switch (this.mode) {
            case 0:
                // A fresh mask is computed on every invoke, so each replay passes the same flags
                // whatever the earlier composition state.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                this.owner.SpeedTestSummary(this.modifier, this.speedTestModel, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                this.owner.SpeedTestContent(this.modifier, this.speedTestModel, this.onClick, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
