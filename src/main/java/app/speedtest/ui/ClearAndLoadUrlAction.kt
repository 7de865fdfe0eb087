// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.speedtest.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.speedtest.SpeedTestState
import com.appsqueeze.speedtest.models.STServer
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * A two-argument suspend lambda that empties the ping and jitter lists and then asks the speed
 * test state to load the selected server's URL.
 */
internal class ClearAndLoadUrlAction(
        private val pings: SnapshotStateList<*>,
        private val jitters: SnapshotStateList<*>,
        private  val selectedServer: MutableState<STServer?>,
        private val speedTest: SpeedTestState,
        completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Builds a fresh instance that shares the same captured states but is bound to the given
        // continuation; the incoming value is ignored.
        return ClearAndLoadUrlAction(
            pings,
            jitters,
            selectedServer,
            speedTest,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Runs the body straight away, because invokeSuspend never suspends and returns Unit
        // directly.
        return (create(value, completion as Continuation<*>) as ClearAndLoadUrlAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed resume result before any state is touched.
        result.getOrThrow()
        pings.clear()
        jitters.clear()
        // With no server selected or a null URL, the lists are still cleared but nothing is
        // loaded.
        selectedServer.value?.url?.let { speedTest.loadUrl(it) }
        return Unit
    }
}
