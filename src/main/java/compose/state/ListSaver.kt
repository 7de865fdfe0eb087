package compose.state

import compose.runtime.MutableState
import compose.runtime.SaverScope

object ListSaver : Function2<SaverScope, MutableState<*>, Any?> {
    override fun invoke(scope: SaverScope, state: MutableState<*>): Any? {
        // Saves the set as a list; a value that is not Iterable throws ClassCastException.
        val value = state.value as Iterable<*>
        return value.toList()
    }
}
