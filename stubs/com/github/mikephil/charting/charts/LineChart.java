// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A line chart view: each data set of its LineData is drawn as a line (straight or cubic) over the
 * x range of the x axis (fixed or taken from the data) and the y range of the data, from 0 up.
 * The animator's phaseX limits how much of each line is drawn.
 */
public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final ChartAnimator mAnimator = new ChartAnimator();
    private boolean mDrawBorders = false;
    /**
     * Stored only in this stub; when it is enabled, the library rescales the y axis to the entries
     * in view.
     */
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mTouchEnabled = true;
    private boolean mPinchZoomEnabled = false;
    private float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint();

    public LineChart(Context context) {
        super(context);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mFillPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(0xFF000000);
    }

    public LineData getData() { return mData; }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public ChartAnimator getAnimator() { return mAnimator; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }
    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public boolean isPinchZoomEnabled() { return mPinchZoomEnabled; }

    /** Extra space around the drawing area, in dp. */
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = dp(offset); }
    public void setExtraTopOffset(float offset) { mExtraTopOffset = dp(offset); }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = dp(offset); }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = dp(offset); }

    /** Recomputes the bounds of the data and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Resets any zoom; this chart has none, so it only redraws. */
    public void fitScreen() { invalidate(); }

    /**
     * Touches only reach View's own handling here, whereas the library's chart passes them to a
     * touch listener that drags, zooms and highlights; the stored pinch-zoom flag is never read.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        return mTouchEnabled && super.onTouchEvent(event);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + mExtraLeftOffset;
        float top = getPaddingTop() + mExtraTopOffset;
        float right = getWidth() - getPaddingRight() - mExtraRightOffset;
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset;
        if (mDrawBorders) canvas.drawRect(left, top, right, bottom, mBorderPaint);
        // Only the line data sets are drawn here: no grid lines, axis lines, labels, legend or
        // description, all of which the library draws when enabled. A range fixed on the left or
        // right y axis is also ignored, unlike the library.
        if (mData == null || right <= left || bottom <= top) return;
        float xMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        float xMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax();
        float yMin = Math.min(0f, mData.getYMin());
        float yMax = mData.getYMax();
        if (!(xMax > xMin)) xMax = xMin + 1f;
        if (!(yMax > yMin)) yMax = yMin + 1f;
        float phaseX = mAnimator.getPhaseX();
        float xEnd = xMin + (xMax - xMin) * phaseX;
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            float firstX = 0f, lastX = 0f, prevX = 0f, prevY = 0f;
            int drawn = 0;
            for (Entry e : entries) {
                if (e.getX() > xEnd) break;
                float px = left + (e.getX() - xMin) / (xMax - xMin) * (right - left);
                float py = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
                if (drawn == 0) {
                    path.moveTo(px, py);
                    firstX = px;
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (prevX + px) / 2f;
                    path.cubicTo(mid, prevY, mid, py, px, py);
                } else {
                    path.lineTo(px, py);
                }
                prevX = px;
                prevY = py;
                lastX = px;
                drawn++;
            }
            if (drawn < 2) continue;
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha() * android.graphics.Color.alpha(set.getFillColor()) / 255);
                canvas.drawPath(fill, mFillPaint);
            }
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mLinePaint);
        }
    }
}
