@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Reaches the internal kotlinx-coroutines helpers that ServiceBindCollector kind 1 (a copy of the
// library's UndispatchedContextCollector, built only by the library) calls.
package app.speedtest.standins

import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines.internal.threadContextElements: the context's thread-context element count, or the element itself. */
fun threadContextElements(context: CoroutineContext): Any = kotlinx.coroutines.internal.threadContextElements(context)

/** kotlinx.coroutines.flow.internal.withContextUndispatched. */
suspend fun withContextUndispatched(newContext: CoroutineContext, value: Any?, countOrElement: Any?, block: suspend (Any?) -> Unit) {
    kotlinx.coroutines.flow.internal.withContextUndispatched(newContext, value, countOrElement!!, block)
}
