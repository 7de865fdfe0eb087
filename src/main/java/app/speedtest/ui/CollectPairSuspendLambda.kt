// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A suspend lambda that, on each run, adds the current pair's first element to pings and its
 * second to jitters, so both lists grow by exactly one.
 */
internal class CollectPairSuspendLambda(
    private val pings: SnapshotStateList<Any?>,
    private val pingResult: MutableState<Pair<*, *>>,
    private val jitters: SnapshotStateList<Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        pings.add(pingResult.value.first)
        jitters.add(pingResult.value.second)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies the captured references into a new instance tied to the given continuation; the
        // value argument is unused.
        return CollectPairSuspendLambda(
            pings,
            pingResult,
            jitters,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // The body never suspends, so Unit is returned straight through to the caller.
        return (create(value, completion as Continuation<*>) as CollectPairSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
