/*
 * Holds one shared StaticLocal created from CacheSource.INSTANCE.
 */
package app.store;

import runtime.StaticLocal;

public abstract class CacheHolder {
    public static final StaticLocal cache =
            new StaticLocal(CacheSource.INSTANCE);

}
