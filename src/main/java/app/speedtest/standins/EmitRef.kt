// Stand-in for the emitRef suspend lambda of kotlinx.coroutines' UndispatchedContextCollector
// ({ downstream.emit(it) }), which ServiceBindCollector kind 1 (built only by the library) names; the
// second argument is the SuspendLambda's completion, always null here.
package app.speedtest.standins

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class EmitRef(private val downstream: FlowCollector<Any?>, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
