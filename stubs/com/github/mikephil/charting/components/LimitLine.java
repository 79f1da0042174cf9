// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A line across the chart at a fixed axis value, with an optional label. */
public class LimitLine extends ComponentBase {

    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    private final float mLimit;
    private String mLabel;
    private int mLineColor = Color.RED;
    private float mLineWidth = 2f;
    private DashPathEffect mDashPathEffect;
    private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }

    public void setLabel(String label) { mLabel = label; }

    public String getLabel() { return mLabel; }

    public void setLineColor(int color) { mLineColor = color; }

    public int getLineColor() { return mLineColor; }

    /**
     * Unclamped and in dp here; the library clamps it to 0.2–12 dp and stores pixels.
     */
    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableDashedLine() { mDashPathEffect = null; }

    public boolean isDashedLineEnabled() { return mDashPathEffect != null; }

    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    public void setLabelPosition(LimitLabelPosition position) {
        mLabelPosition = position != null ? position : LimitLabelPosition.RIGHT_TOP;
    }

    public LimitLabelPosition getLabelPosition() { return mLabelPosition; }
}
