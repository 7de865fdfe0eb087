// Defines p5.H_2, the R8 name of kotlinx.coroutines' SafeFlow (flow { }) built on a Room flow block
// (V1.d_2); a(collector) is collect.
package p5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class H_2(block: V1.d_2) : Flow<Any?> by block.flow() {
    suspend fun a(collector: FlowCollector<Any?>) = collect(collector)
}
