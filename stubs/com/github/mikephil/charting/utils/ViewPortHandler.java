// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the chart size, the content rectangle (chart minus offsets) and the horizontal view
 * window state: the limits on the visible x range and the x value at the left edge.
 */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();
    private float mChartWidth;
    private float mChartHeight;
    private float mMinVisibleXRange = 0f;
    private float mMaxVisibleXRange = Float.MAX_VALUE;
    private float mViewStartX = Float.NaN;

    public void setChartDimens(float width, float height) {
        mChartWidth = Math.max(0f, width);
        mChartHeight = Math.max(0f, height);
    }

    /** Sets the content rectangle from the four offsets (pixels) inside the chart. */
    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        // Unlike the library, right and bottom never fall below left and top, so content width and
        // height stay non-negative.
        float right = Math.max(offsetLeft, mChartWidth - offsetRight);
        float bottom = Math.max(offsetTop, mChartHeight - offsetBottom);
        mContentRect.set(offsetLeft, offsetTop, right, bottom);
    }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public RectF getContentRect() { return mContentRect; }

    public float getChartWidth() { return mChartWidth; }

    public float getChartHeight() { return mChartHeight; }

    public float getMinVisibleXRange() { return mMinVisibleXRange; }

    public void setMinVisibleXRange(float range) { mMinVisibleXRange = Math.max(0f, range); }

    public float getMaxVisibleXRange() { return mMaxVisibleXRange; }

    public void setMaxVisibleXRange(float range) {
        mMaxVisibleXRange = range > 0f ? range : Float.MAX_VALUE;
    }

    /** The x value wanted at the left content edge, or NaN for "start of the axis". */
    public float getViewStartX() { return mViewStartX; }

    public void setViewStartX(float x) { mViewStartX = x; }

    /** Drops the horizontal scroll position; the visible range limits stay. */
    public void resetViewStart() { mViewStartX = Float.NaN; }
}
