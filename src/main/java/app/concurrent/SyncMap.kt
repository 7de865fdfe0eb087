/*
 * Wraps a ConcurrentHashMap behind MutableMap<Any?, Any?>, forwarding each call unchanged.
 * ConcurrentHashMap rejects null keys and values, so put, get, remove and containsKey throw
 * NullPointerException on null despite the nullable types.
 */
package app.concurrent

import java.util.concurrent.ConcurrentHashMap

class SyncMap : MutableMap<Any?, Any?> {
    val map = ConcurrentHashMap<Any?, Any?>()

    override val size: Int
        get() = map.size

    override fun clear() {
        map.clear()
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    /**
     * Returns the previous value, or null if the key was absent.
     */
    override fun put(key: Any?, value: Any?): Any? {
        return map.put(key, value)
    }

    override fun putAll(from: Map<out Any?, Any?>) {
        return map.putAll(from)
    }

    override fun remove(key: Any?): Any? {
        return map.remove(key)
    }

    override fun containsValue(value: Any?): Boolean {
        return map.containsValue(value)
    }

    override fun get(key: Any?): Any? {
        return map.get(key)
    }

    override fun containsKey(key: Any?): Boolean {
        return map.containsKey(key)
    }

    /**
     * keys, values and entries are live views of the map: removing through them changes the map,
     * and iterating them never throws ConcurrentModificationException.
     */
    override val keys: MutableSet<Any?>
        get() = map.keys

    override val values: MutableCollection<Any?>
        get() = map.values

    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = map.entries
}
