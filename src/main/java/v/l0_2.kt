// Declares the R8 name v.l0_2 as far as ServiceBindCollector's kind 2 uses it: an owner read through
// c() and the state d. The library class behind it is not identified and nothing constructs it.
package v

import androidx.compose.runtime.State

interface l0_2 {
    fun c(): Any?

    val d: State<Any?>
}
