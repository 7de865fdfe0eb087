/*
 * Sequence with two modes. Kind 0 holds a value supplier and a step function. Kind 1 holds a
 * character sequence and a DelimitedRangeFinder. iterator picks the iterator class that matches
 * the kind and passes it this object.
 */
package app.util.sequence

import app.speedtest.ui.DelimitedRangeFinder
import kotlin.sequences.`GeneratorSequence$iterator$1`
import kotlin.text.`DelimitedRangesSequence$iterator$1`

class SourceSequence<T : Any> : Sequence<T> {

    val kind: Int
    val source2: Any
    val step: Function<*>

    constructor(input: (() -> Any?), source: (Any) -> Any?) {
        this.kind = 0
        this.source2 = input
        this.step = source
    }

    constructor(charSequence: CharSequence, target: DelimitedRangeFinder) {
        this.kind = 1
        this.source2 = charSequence
        this.step = target
    }
    /**
     * Only the constructors set kind, to 0 or 1, so every other value takes the delimited-ranges
     * iterator.
     */
    override operator fun iterator(): Iterator<T> = when (kind) {
        0 -> `GeneratorSequence$iterator$1`(this)
        else -> `DelimitedRangesSequence$iterator$1`(this)
    }
}
