/*
 * Cleanup step over a Navigator whose kind picks the action: 0 removes each child through
 * EntryRemover, 1 detaches the entry from its parent's children by key, and other kinds hand it to
 * CacheEvictor.
 */
package app.store;

import runtime.CleanupAction;

import cafe.adriel.voyager.navigator.Navigator;

import app.concurrent.SyncMap;

import java.util.Collection;

public final class CacheEvictionTask implements CleanupAction {
    public final int kind;
    public final Navigator entry;

    public CacheEvictionTask(Navigator entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                for (Navigator observer : (Collection<Navigator>) entry.children.values()) {
                    EntryRemover.remove(observer);
                }
                return;

            case 1:
                // detach this entry from its parent's children
                Navigator parent = entry.parent;
                // A root navigator has no parent, and a parent without a children map has nothing
                // to remove, so both cases do nothing.
                if (parent != null) {
                    SyncMap map = parent.children;
                    if (map != null) {
                        map.entries.remove(entry.key);
                    }
                }
                return;

            default:
                CacheEvictor.evict(entry);
                return;
        }
    }
}
