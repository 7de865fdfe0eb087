/*
 * Holds AutoCloseable resources, both keyed and unkeyed, and closes them all when clear is first
 * called. After that, any resource added is closed at once instead of being stored. Putting a
 * resource under an existing key closes the old one outside the lock. All map and set access goes
 * through lock, while the volatile cleared flag is read without it.
 */
package app.lifecycle

import java.util.LinkedHashMap
import java.util.LinkedHashSet

public class CloseableStore {
    @JvmField
    public val lock = Any()

    @JvmField
    public val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    @JvmField
    public val closeables: MutableSet<AutoCloseable> = LinkedHashSet()

    @Volatile
    private var isCleared: Boolean = false

    public fun addCloseable(closeable: AutoCloseable): Unit {
        if (isCleared) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    public fun putCloseable(key: String, closeable: AutoCloseable): Unit {
        if (isCleared) {
            closeQuietly(closeable)
            return
        }
        val oldCloseable = synchronized(lock) {
            keyedCloseables.put(key, closeable)
        }
        // closeQuietly ignores null, so a key that is new closes nothing.
        closeQuietly(oldCloseable)
    }

    public fun clear(): Unit {
        if (isCleared) return
        isCleared = true

        synchronized(lock) {
            for (keyedCloseable in keyedCloseables.values) {
                closeQuietly(keyedCloseable)
            }
            for (element in closeables) {
                closeQuietly(element)
            }
            // Only the unkeyed set is emptied; keyed entries stay in the map after they are
            // closed.
            closeables.clear()
        }
    }

    public companion object {
        @JvmStatic
        public fun closeQuietly(closeable: AutoCloseable?): Unit {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (exception: Exception) {
                    // A failure from close is rethrown wrapped in RuntimeException, so clear stops
                    // at the first resource that fails.
                    throw RuntimeException(exception)
                }
            }
        }
    }
}
