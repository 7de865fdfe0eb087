// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): the members this app calls.
package com.github.mikephil.charting.animation;

/** Holds the animation phases (0..1) the chart applies when drawing. */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }

    /** Set by an ObjectAnimator on "phaseX"; clamped to 0..1. */
    public void setPhaseX(float phase) { mPhaseX = Math.max(0f, Math.min(1f, phase)); }

    public float getPhaseY() { return mPhaseY; }

    public void setPhaseY(float phase) { mPhaseY = Math.max(0f, Math.min(1f, phase)); }
}
