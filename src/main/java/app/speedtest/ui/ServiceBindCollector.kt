/*
 * Handles each value a flow emits in one of three ways. The DataMonitoringViewModel form stores
 * the value as a bound flag, and when it is true it starts the view model's service intent and
 * binds to it with BIND_AUTO_CREATE. The CoroutineContext form computes threadContextElements once
 * and wraps the downstream collector in an EmitRef. It then passes both, with the context and the
 * value, on every emit. The remaining form writes into a result state whether a true value also
 * satisfies the stored predicate.
 */
package app.speedtest.ui

import android.content.Context
import android.os.Build
import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import app.speedtest.DataMonitoringViewModel
import app.speedtest.standins.EmitRef
import app.speedtest.standins.UnidentifiedOwner
import app.speedtest.standins.threadContextElements
import app.speedtest.standins.withContextUndispatched

/**
 * kind comes from the chosen constructor: 0 starts and binds the service, 1 forwards to withContextUndispatched,
 * and otherwise the predicate result is stored.
 */
class ServiceBindCollector private constructor(
    private val kind: Int,
    private val state: Any?,
    private val target: Any?,
    private val source: Any?
) : FlowCollector<Any?> {

    constructor(isBound: MutableState<Boolean>, service: DataMonitoringViewModel, context: Context) :
        this(0, isBound, service, context)

    /**
     * Its kind of 2 falls to the else branch, where state holds the predicate state, target holds
     * the result state and source holds the owner.
     */
    constructor(result: MutableState<Boolean>, owner: UnidentifiedOwner, predicate: MutableState<*>) :
        this(2, predicate, result, owner)

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) :
        this(1, context, threadContextElements(context), EmitRef(downstream, null))

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val isBound = state as MutableState<Boolean>
                isBound.value = value as Boolean
                // This reads back the flag just written, so a false value only updates it; nothing
                // is stopped or unbound here.
                if (isBound.value) {
                    val service = target as DataMonitoringViewModel
                    val context = source as Context
                    val intent = service.serviceIntent
                    // From API 26, where a service started from the background must be a foreground
                    // one, it is started in the foreground. Lower versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent)
                    } else {
                        context.startService(intent)
                    }
                    // Each true value starts the service and binds to it again. Because it was
                    // started, the service is not bound-only.
                    context.bindService(intent, service.serviceConnection, Context.BIND_AUTO_CREATE)
                }
            }
            1 -> {
                withContextUndispatched(state as CoroutineContext, value, target, source as EmitRef)
            }
            else -> {
                // A false value stores false without reading the predicate. A true value stores
                // the predicate's Boolean result for owner.c() and owner.d.value, and any other
                // return type fails the cast.
                val matches = if (value as Boolean) {
                    val predicate = (state as MutableState<*>).value as (Any?, Any?) -> Any?
                    val owner = source as UnidentifiedOwner
                    predicate(owner.c(), owner.d.value) as Boolean
                } else {
                    false
                }
                (target as MutableState<Boolean>).value = matches
            }
        }
    }
}
