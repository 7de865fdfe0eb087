/*
 * Dispatches on an integer id to one of several two-argument bodies. Ids 0 to 3 build a new
 * instance and ignore both arguments; ModuleLambda uses them as definition factories. Ids 4 and 5
 * run composable bodies with the first argument as the Composer. Id 6 folds a context element into
 * a comma-separated string. Any other id merges an element into an accumulated coroutine context.
 * The file-level suppression lets the code reach CombinedContext, which is internal to the Kotlin
 * standard library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import com.dalvetix.wifi.internet.speed.meter.admob_ads.AdsViewModel
import androidx.compose.runtime.Composer
import compose.bridge.updateChangedFlags
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.speedtest.DataMonitoringViewModel
import app.speedtest.NetworkMonitor
import app.speedtest.ServerViewModel

class ContextLambda(private val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded, so the instance behaves exactly like ContextLambda(id).
     */
    constructor(ignored: Int, id: Int) : this(id)

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            0 -> ServerViewModel()
            1 -> NetworkMonitor()
            2 -> DataMonitoringViewModel()
            3 -> AdsViewModel()
            4 -> {
                // The cast throws if the first argument is not a Composer, and the result is
                // always Unit.
                y5.b_2.d(updateChangedFlags(1), first as Composer)
                Unit
            }
            5 -> {
                y5.b_2.f(updateChangedFlags(1), first as Composer)
                Unit
            }
            6 -> {
                val acc = first as String
                val element = second as CoroutineContext.Element
                // When the accumulator is empty the element's text stands alone; otherwise it is
                // appended after a comma, so folding A then B gives "A", then "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            else -> {
                // Adds the element to the context, keeping the interceptor last
                val acc = first as CoroutineContext
                val element = second as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's key first means an element with the same key replaces the
                // old one rather than appearing twice.
                val removed = acc.minusKey(element.key)
                // If nothing else remains, the result is just the element.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor]
                    result = if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        // Example: acc holds Job and Dispatcher, and element is Name. Then left is
                        // Job and the result is ((Job, Name), Dispatcher), so the interceptor
                        // always ends up last.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(result, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
        }
    }
}
