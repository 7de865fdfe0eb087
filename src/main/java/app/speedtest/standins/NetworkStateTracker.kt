// Stand-in for WorkManager's network state tracker, which NetworkCallbackAdapter kind 2 names; only
// WorkManager builds that kind. readSystemState() reads the state, setState(state) stores it, TAG is
// its log tag.
package app.speedtest.standins

open class NetworkStateTracker {
    private var state: Any? = null

    open fun readSystemState(): Any? = state

    open fun setState(newState: Any?) {
        state = newState
    }

    companion object {
        @JvmField
        val TAG: String = "NetworkStateTracker"
    }
}
