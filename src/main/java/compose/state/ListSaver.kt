/*
 * Saves a state by copying its iterable value into a new list; a non-iterable value throws
 * ClassCastException.
 */
package compose.state

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope

object ListSaver : Function2<SaverScope, MutableState<*>, Any?> {
    override fun invoke(scope: SaverScope, state: MutableState<*>): Any? {
        return (state.value as Iterable<*>).toList()
    }
}
