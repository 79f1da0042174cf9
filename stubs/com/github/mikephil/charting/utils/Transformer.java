// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.utils;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Maps chart values to pixels and back. It reads the axis ranges and the view window live,
 * so it always reflects the current axis minimum / maximum, visible range and offsets.
 */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected final AxisBase mXAxis;
    protected final AxisBase mYAxis;

    /**
     * The library's Transformer takes only the view port and maps through matrices set by the
     * chart; this one reads both axes directly.
     */
    public Transformer(ViewPortHandler viewPortHandler, AxisBase xAxis, AxisBase yAxis) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mYAxis = yAxis;
    }

    /** Width of the visible x window in value units (never 0). */
    public float getVisibleXRange() {
        float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        if (!(full > 0f)) full = 1f;
        float span = Math.min(full, mViewPortHandler.getMaxVisibleXRange());
        float min = Math.min(full, mViewPortHandler.getMinVisibleXRange());
        if (span < min) span = min;
        return span > 0f ? span : 1f;
    }

    /** x value at the left content edge. */
    public float getLowestVisibleX() {
        float min = mXAxis.getAxisMinimum();
        float start = mViewPortHandler.getViewStartX();
        if (Float.isNaN(start)) return min;
        float highestStart = Math.max(min, mXAxis.getAxisMaximum() - getVisibleXRange());
        return Math.max(min, Math.min(start, highestStart));
    }

    /** x value at the right content edge. */
    public float getHighestVisibleX() {
        return getLowestVisibleX() + getVisibleXRange();
    }

    private float yRange() {
        float r = mYAxis.getAxisMaximum() - mYAxis.getAxisMinimum();
        return r != 0f ? r : 1f;
    }

    public float valueToPixelX(float x) {
        return mViewPortHandler.contentLeft()
                + (x - getLowestVisibleX()) / getVisibleXRange() * mViewPortHandler.contentWidth();
    }

    public float valueToPixelY(float y) {
        return mViewPortHandler.contentBottom()
                - (y - mYAxis.getAxisMinimum()) / yRange() * mViewPortHandler.contentHeight();
    }

    public float pixelToValueX(float px) {
        float w = mViewPortHandler.contentWidth();
        if (w <= 0f) return getLowestVisibleX();
        return getLowestVisibleX() + (px - mViewPortHandler.contentLeft()) / w * getVisibleXRange();
    }

    public float pixelToValueY(float py) {
        float h = mViewPortHandler.contentHeight();
        if (h <= 0f) return mYAxis.getAxisMinimum();
        return mYAxis.getAxisMinimum() + (mViewPortHandler.contentBottom() - py) / h * yRange();
    }

    /** Converts (x, y) value pairs in place to pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = valueToPixelX(pts[i]);
            pts[i + 1] = valueToPixelY(pts[i + 1]);
        }
    }

    /** Converts (x, y) pixel pairs in place to values. */
    public void pixelsToValue(float[] pixels) {
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = pixelToValueX(pixels[i]);
            pixels[i + 1] = pixelToValueY(pixels[i + 1]);
        }
    }
}
