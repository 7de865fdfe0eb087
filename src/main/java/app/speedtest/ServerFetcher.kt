package app.speedtest

import com.appsqueeze.speedtest.Servers

/**
 * Requests the server list and reports its status to the given view model.
 */
fun fetchServers(vm: ServerViewModel) {
    val listener = ServerStatusAdapter(vm)
    // Results arrive through the listener callbacks, not as a return value.
    Servers.Builder().build().listServers(listener)
}
