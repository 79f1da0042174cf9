// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.components;

/** A vertical axis; its automatic range leaves 10% space above and below the data. */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    private float mZeroLineWidth = 1f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mSpaceMin = 0.1f;
        mSpaceMax = 0.1f;
        mXOffset = 5f;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }

    /**
     * Kept in dp; the library stores pixels.
     */
    public void setZeroLineWidth(float width) { mZeroLineWidth = width; }

    public float getZeroLineWidth() { return mZeroLineWidth; }
}
