package app.speedtest.ui;

import com.appsqueeze.speedtest.models.STServer;

import app.speedtest.DataMonitoringViewModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays ServerContent with the captured arguments. The constructor's changedFlags is dropped.
 */
public final class ScreenComposableLambda implements Function2 {
    public final HomeScreen owner;
    public final boolean flag;
    public final DataMonitoringViewModel config;
    public final STServer server;
    public final Function1 onServer;
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function0 onRetry;

    public ScreenComposableLambda(HomeScreen owner, boolean flag, DataMonitoringViewModel config, STServer server, Function1 onServer, Function0 onStart, Function0 onStop, Function0 onRetry, int changedFlags) {
        this.owner = owner;
        this.flag = flag;
        this.config = config;
        this.server = server;
        this.onServer = onServer;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // A fixed constant, independent of changedArg, so every replay passes the same value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(12582977);
        owner.ServerContent(flag, config, server, onServer, onStart, onStop, onRetry, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
