/*
 * One Function2 with two behaviours, chosen by a kind tag that the constructor fixes. Kind 0 wraps
 * an ItemAdder and calls its addItem with the composer and a flag value. Kind 1 wraps a delimiter
 * list and returns the first position at or after start where any delimiter matches, as (index,
 * length), or null.
 */
package app.speedtest.ui

import androidx.compose.runtime.Composer
import compose.bridge.updateChangedFlags

/**
 * With kind 0 recomposes the content of an [ItemAdder]; otherwise finds the
 * next occurrence of any delimiter at or after an index as (index, length).
 */
internal class DelimitedRangeFinder private constructor(private val kind: Int, private val delimiters: Any) :
    Function2<Any, Any, Any?> {

    constructor(itemAdder: ItemAdder, ignored: Int) : this(0, itemAdder)

    constructor(delimiters: List<String>) : this(1, delimiters)

    override operator fun invoke(arg1: Any, arg2: Any): Any? {
        if (kind == 0) {
            val composer = arg1 as Composer
            val key = updateChangedFlags(9)
            (delimiters as ItemAdder).addItem(key, composer)
            return Unit
        }
        return findRange(arg1 as CharSequence, arg2 as Int)
    }

    private fun findRange(sequence: CharSequence, start: Int): Pair<Int, Int>? {
        val delims = delimiters as List<String>
        // With a single delimiter, a case-sensitive indexOf is used instead of the per-index scan.
        val pair = if (delims.size == 1) {
            val delim = delims[0]
            val idx = sequence.indexOf(delim, start, false)
            if (idx >= 0) Pair(idx, delim) else null
        } else if (sequence is String) {
            search(sequence, start) { delim, pos ->
                sequence.regionMatches(pos, delim, 0, delim.length)
            }
        } else {
            search(sequence, start) { delim, pos ->
                sequence.regionMatches(pos, delim, 0, delim.length)
            }
        }
        return pair?.let { Pair(it.first, it.second.length) }
    }

    private fun search(
        sequence: CharSequence,
        start: Int,
        match: (String, Int) -> Boolean
    ): Pair<Int, String>? {
        val delims = delimiters as List<String>
        // Negative starts are clamped to 0. The range runs up to sequence.length inclusive, so the
        // end position is also tested, and a start past the end yields null.
        var index = if (start < 0) 0 else start
        val progression = IntProgression.fromClosedRange(index, sequence.length, 1)
        val step = progression.step
        val last = progression.last
        val inRange = (step > 0 && index <= last) || (step < 0 && last <= index)
        if (!inRange) return null

        while (true) {
            // Delimiters are tried in list order at each index, so the first listed match wins
            // rather than the longest: ["a", "ab"] on "ab" gives (0, "a"), reported as (0, 1).
            val delim = delims.firstOrNull { match(it, index) }
            if (delim != null) return Pair(index, delim)
            if (index == last) return null
            index += step
        }
    }
}
