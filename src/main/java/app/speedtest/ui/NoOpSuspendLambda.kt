// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda that does nothing except rethrow a failed resume result and return Unit.
 */
internal class NoOpSuspendLambda(
    arity: Int,
    completion: Continuation<Any?>?,
) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // New instances always get arity 2, whatever arity this one was built with.
        return NoOpSuspendLambda(2, completion as Continuation<Any?>)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Finishes within this call and never returns a suspension marker.
        return (create(value, completion as Continuation<*>) as NoOpSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return Unit
    }

}
