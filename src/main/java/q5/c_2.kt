@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Defines the R8 name q5.c_2.b: kotlinx.coroutines.flow.internal.withContextUndispatched.
package q5

import kotlin.coroutines.CoroutineContext

object c_2 {
    suspend fun b(newContext: CoroutineContext, value: Any?, countOrElement: Any?, block: suspend (Any?) -> Unit) {
        kotlinx.coroutines.flow.internal.withContextUndispatched(newContext, value, countOrElement!!, block)
    }
}
