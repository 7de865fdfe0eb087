// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): the members this app calls.
package com.github.mikephil.charting.components;

/** A part of the chart (axis, legend, description) that can be switched off. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
}
