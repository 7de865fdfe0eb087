/*
 * Replays one of two dialog composables with the two stored callbacks, and branch picks which one.
 * Branch 0 draws HomeScreen's permission dialog, and any other value draws the result screen's
 * leave-confirm dialog. The changed argument passed in is ignored, and a fixed flag value goes
 * through updateChangedFlags instead.
 */
package app.speedtest.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionComposableLambda implements Function2 {
    public final int branch;
    /**
     * Cast to HomeScreen in branch 0 and to SpeedTestResultScreen otherwise, so an owner that does
     * not match the branch throws ClassCastException only when invoke runs.
     */
    public final cafe.adriel.voyager.core.screen.Screen owner;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public ActionComposableLambda(cafe.adriel.voyager.core.screen.Screen owner, Function0 firstAction, Function0 secondAction, int changedFlags, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.branch) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3463);
                ((HomeScreen) this.owner).PermissionDialog(this.firstAction, this.secondAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(49);
                ((SpeedTestResultScreen) this.owner).LeaveConfirmDialog(this.firstAction, this.secondAction, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
