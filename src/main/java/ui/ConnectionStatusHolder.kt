package ui

/** The connectivity holder under the name NetworkCallbackAdapter kind 3 uses. */
typealias ConnectionStatusHolder = app.network.NetworkMonitor
