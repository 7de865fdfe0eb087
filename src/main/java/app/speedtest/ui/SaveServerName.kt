/*
 * Stores only the name from an (index, name) pair; the index is ignored.
 */
package app.speedtest.ui

import app.flow.AppPreferences

private suspend fun saveServerName(savedServer: Pair<Int, String>) {
    AppPreferences.setServer(savedServer.second)
}
