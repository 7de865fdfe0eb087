/*
 * Recomposes HomeScreen.ServerContent with the arguments captured at construction. These are the
 * lock flag, the data-monitoring view model, the chosen server, and four callbacks for the
 * monitoring toggle, data usage, go and change server. The composer's changed argument is ignored,
 * and a fixed flag value goes through updateChangedFlags on each replay.
 */
package app.speedtest.ui;

import com.appsqueeze.speedtest.models.STServer;

import app.speedtest.DataMonitoringViewModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final HomeScreen owner;
    /**
     * Passed through as ServerContent's first argument; this class never reads it itself.
     */
    public final boolean controlsLocked;
    public final DataMonitoringViewModel dataMonitor;
    /**
     * Nothing here checks it for null, so ServerContent receives whatever was captured, including
     * null.
     */
    public final STServer server;
    public final Function1 onMonitoringToggle;
    public final Function0 onDataUsageClick;
    public final Function0 onGoClick;
    public final Function0 onChangeServerClick;

    public ScreenComposableLambda(HomeScreen owner, boolean controlsLocked, DataMonitoringViewModel dataMonitor, STServer server, Function1 onMonitoringToggle, Function0 onDataUsageClick, Function0 onGoClick, Function0 onChangeServerClick, int changedFlags) {
        this.owner = owner;
        this.controlsLocked = controlsLocked;
        this.dataMonitor = dataMonitor;
        this.server = server;
        this.onMonitoringToggle = onMonitoringToggle;
        this.onDataUsageClick = onDataUsageClick;
        this.onGoClick = onGoClick;
        this.onChangeServerClick = onChangeServerClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(12582977);
        owner.ServerContent(controlsLocked, dataMonitor, server, onMonitoringToggle, onDataUsageClick, onGoClick, onChangeServerClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
