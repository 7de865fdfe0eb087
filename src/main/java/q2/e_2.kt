// Stand-in for WorkManager's network state tracker q2.e_2 (NetworkCallbackAdapter kind 2, which
// only WorkManager constructs): f() reads the state, c(state) stores it, i is its log tag.
package q2

open class e_2 {
    private var state: Any? = null

    open fun f(): Any? = state

    open fun c(newState: Any?) {
        state = newState
    }

    companion object {
        @JvmField
        val i: String = "NetworkStateTracker"
    }
}
