// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Round chart base: content area, start angle and the angle of a touch point. */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected float mRotationAngle;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRotationAngle = 270f;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    public float getRotationAngle() { return mRotationAngle; }

    @Override
    protected void calcMinMax() {
        // round charts have no axes to update
    }

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        float base = Utils.convertDpToPixel(5f);
        mViewPortHandler.restrainViewPort(base + extraLeftPx(), base + extraTopPx(),
                base + extraRightPx(), base + extraBottomPx() + (mData != null ? legendHeight() : 0f));
    }

    public float getRadius() {
        return Math.max(0f, Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f);
    }

    public float getCenterX() { return mViewPortHandler.getContentRect().centerX(); }

    public float getCenterY() { return mViewPortHandler.getContentRect().centerY(); }

    /** Angle of the point around the centre, degrees clockwise from 3 o'clock, in [0, 360). */
    public float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getCenterY(), x - getCenterX()));
        return (float) ((angle % 360 + 360) % 360);
    }

    public float distanceToCenter(float x, float y) {
        return (float) Math.hypot(x - getCenterX(), y - getCenterY());
    }
}
