@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Defines the R8 name r5.B_2.b: kotlinx.coroutines.internal.threadContextElements (the context's
// thread-context element count, or the element itself).
package r5

import kotlin.coroutines.CoroutineContext

object B_2 {
    @JvmStatic
    fun b(context: CoroutineContext): Any = kotlinx.coroutines.internal.threadContextElements(context)
}
