package app.speedtest.ui;

import androidx.compose.runtime.Composer;

import com.appsqueeze.speedtest.models.STServer;

import kotlin.Unit;

/**
 * The server row of a plain server list (ServerItemRenderer): ChangeServerScreen.ServerRow, unselected,
 * its tap doing nothing (that list has no selection). Written in Java so the row can be called with the
 * caller's composer.
 */
public final class ServerListContent {
    private ServerListContent() {
    }

    public static void ServerRow(STServer item, Composer composer, int changed) {
        // changed = 0: the row compares its arguments itself.
        ChangeServerScreen.INSTANCE.ServerRow(item, false, server -> Unit.INSTANCE, composer, 0);
    }
}
