package app.state

/** Whether the main activity is alive (set in onCreate, cleared in onDestroy). */
object ForegroundFlags {
    var inForeground: Boolean = false
}
