/*
 * Builds, once at class load, an int array indexed by Lifecycle.Event ordinal. ON_PAUSE maps to 1,
 * ON_RESUME to 2, and every other event stays 0.
 */
package app.speedtest.ui;

import androidx.lifecycle.Lifecycle;

// Switch table mapping lifecycle event ordinals to case labels
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each lookup is guarded against NoSuchFieldError, so a missing constant leaves its slot
        // at 0 instead of failing class initialisation.
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
