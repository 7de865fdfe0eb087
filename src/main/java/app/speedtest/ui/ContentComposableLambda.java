/*
 * Recomposition lambda with two targets, chosen by which constructor built it. Branch 0 redraws
 * AdsScreen's loading overlay with two callbacks, and branch 1 redraws SpeedTestChart with a
 * modifier and two lists. The owner and argument fields are typed Object and are cast back in each
 * branch.
 */
package app.speedtest.ui;

import com.dalvetix.wifi.internet.speed.meter.ui.SpeedTestChartKt;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposableLambda implements Function2 {
    /**
     * In branch 0 this is the int passed as showLoadingOverlay's first argument. In branch 1 it is
     * the mask fed to updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Swaps roles with changedFlags: it is the mask fed to updateChangedFlags in branch 0 and the
     * trailing int passed to SpeedTestChart in branch 1.
     */
    public final int flags;
    public final Object owner;
    public final int branch;
    public final Object primaryArg;
    public final Object secondaryArg;

    public ContentComposableLambda(AdsScreen owner, int changedFlags, Function0 primaryArg, Function0 secondaryArg, int flags) {
        this.branch = 0;
        this.owner = owner;
        this.changedFlags = changedFlags;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.flags = flags;
    }

    public ContentComposableLambda(androidx.compose.ui.Modifier owner, List primaryArg, List secondaryArg, int changedFlags, int flags) {
        this.branch = 1;
        this.owner = owner;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        switch (this.branch) {
            case 0: {
                AdsScreen screen = (AdsScreen) this.owner;
                Function0 first = (Function0) this.primaryArg;
                Function0 second = (Function0) this.secondaryArg;
                // OR-ing in 1 sets the lowest bit before the mask is adjusted for this
                // recomposition call; for example, flags 6 becomes 7.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                screen.showLoadingOverlay(this.changedFlags, first, second, composer, updatedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.owner;
                List firstList = (List) this.primaryArg;
                List secondList = (List) this.secondaryArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SpeedTestChartKt.SpeedTestChart(modifier, firstList, secondList, composer, updatedFlags, this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
