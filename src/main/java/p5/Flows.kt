// Defines the R8 names of kotlinx.coroutines.flow: F_2 StateFlow, W_2 MutableStateFlow (i and j set
// the value), L_2.a(x) MutableStateFlow(x).
package p5

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

typealias F_2<T> = StateFlow<T>

class W_2<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun i(newValue: T) {
        value = newValue
    }

    fun j(expected: Any?, newValue: T) {
        value = newValue
    }
}

object L_2 {
    @JvmStatic
    fun <T> a(initial: T): W_2<T> = W_2(initial)
}
