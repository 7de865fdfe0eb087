/*
 * Recomposition entry for one settings row that redraws AppSettingsScreen's icon-label item with
 * the values captured at construction.
 */
package app.speedtest.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Replays drawIconLabel with the stored icon, title and handler. changedFlags is dropped and a
 * fixed 3121 is passed instead.
 */
public final class TitledComposableLambda implements Function2 {
    public final AppSettingsScreen owner;
    /**
     * Passed straight to drawIconLabel; this class does not check it, so any int value reaches the
     * row.
     */
    public final int icon;
    public final String title;
    /**
     * Not invoked here; drawIconLabel receives it and decides when it runs.
     */
    public final Function0 onClick;

    public TitledComposableLambda(AppSettingsScreen owner, int icon, String title, Function0 onClick, int changedFlags) {
        this.owner = owner;
        this.icon = icon;
        this.title = title;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3121);
        owner.drawIconLabel(icon, title, onClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
