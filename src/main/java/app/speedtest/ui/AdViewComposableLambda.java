/*
 * Recomposes either a server list row or the exit sheet, and the constructor used decides which;
 * mode records that choice, and the shared Object fields are cast back in each mode. Mode 0 draws
 * ChangeServerScreen.ServerRow with the server, the flag and a one-argument callback. Mode 1 draws
 * ExitSheet with the native ad view, the flag and two callbacks.
 */
package app.speedtest.ui;

import com.appsqueeze.speedtest.models.STServer;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.speedtest.ui.dialogs.ExitSheetKt;
import kotlin.Function;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdViewComposableLambda implements Function2 {
    public final int mode;
    public final Object owner;
    /**
     * Holds the STServer in mode 0, but in mode 1 it holds the first Function0 passed to
     * ExitSheet, whatever the field name says.
     */
    public final Object server;
    public final boolean flag;
    /**
     * A Function1 in mode 0 and the second Function0 in mode 1; invoke casts it to the type its
     * mode expects.
     */
    public final Function callback;

    public AdViewComposableLambda(ChangeServerScreen owner, STServer server, boolean flag, Function1 callback, int changedFlags) {
        this.mode = 0;
        this.owner = owner;
        this.server = server;
        this.flag = flag;
        this.callback = callback;
    }

    public AdViewComposableLambda(NativeAdView nativeAdView, boolean flag, Function0 server, Function0 callback, int changedFlags) {
        this.mode = 1;
        this.owner = nativeAdView;
        this.flag = flag;
        this.server = server;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
                ChangeServerScreen screen = (ChangeServerScreen) this.owner;
                Function1 onSelect = (Function1) this.callback;
                screen.ServerRow((STServer) this.server, this.flag, onSelect, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Each branch passes its own fixed value to updateChangedFlags rather than using
                // the caller's changedArg, so every replay sends the same flags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
                Function0 first = (Function0) this.server;
                Function0 second = (Function0) this.callback;
                ExitSheetKt.ExitSheet((NativeAdView) this.owner, this.flag, first, second, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
