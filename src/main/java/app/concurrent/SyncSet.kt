/*
 * Wraps a CopyOnWriteArraySet behind MutableSet<Any?>, forwarding each call. Every successful add
 * or remove copies the backing array, so writes cost time in proportion to size while reads take
 * no lock. Null is allowed as an element.
 */
package app.concurrent

import java.util.concurrent.CopyOnWriteArraySet

class SyncSet : MutableSet<Any?> {
    val set = CopyOnWriteArraySet<Any?>()

    override val size: Int
        get() = set.size

    override fun clear() {
        return set.clear()
    }

    override fun isEmpty(): Boolean {
        return set.isEmpty()
    }

    /**
     * Returns false for a duplicate and leaves the set unchanged.
     */
    override fun add(element: Any?): Boolean {
        return set.add(element)
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        return set.addAll(elements)
    }

    /**
     * Walks a snapshot taken at creation, so later changes are not seen, and its remove throws
     * UnsupportedOperationException.
     */
    override fun iterator(): MutableIterator<Any?> {
        return set.iterator()
    }

    override fun remove(element: Any?): Boolean {
        return set.remove(element)
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        return set.containsAll(elements)
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return set.removeAll(elements)
    }

    /**
     * Scans the array linearly using equals.
     */
    override fun contains(element: Any?): Boolean {
        return set.contains(element)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        return set.retainAll(elements)
    }
}
