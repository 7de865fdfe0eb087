// Stand-in for play-services-basement com.google.android.gms.common.util.BiConsumer: the two-argument callback Firebase config listeners receive.
package com.google.android.gms.common.util;

public interface BiConsumer<T, U> {
    void accept(T t, U u);
}
