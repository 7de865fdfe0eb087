package state

import p5.L_2
import p5.W_2

/** The app's state holders: a MutableStateFlow starting at the given value. */
object StateHolders {
    @JvmStatic
    fun <T> of(initial: T): W_2<T> = L_2.a(initial)
}
