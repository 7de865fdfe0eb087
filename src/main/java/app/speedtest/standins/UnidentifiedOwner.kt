// Declares the library class that ServiceBindCollector kind 2 reads, as far as it uses it: an owner
// read through c() and the state d. The class is not identified and nothing constructs it.
package app.speedtest.standins

import androidx.compose.runtime.State

interface UnidentifiedOwner {
    fun c(): Any?

    val d: State<Any?>
}
