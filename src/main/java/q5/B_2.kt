// Defines the R8 name q5.B_2: the emitRef suspend lambda of kotlinx.coroutines'
// UndispatchedContextCollector ({ downstream.emit(it) }); the second argument is the
// SuspendLambda's completion, always null here.
package q5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class B_2(private val downstream: FlowCollector<Any?>, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
