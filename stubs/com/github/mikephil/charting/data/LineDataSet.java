// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Entries of a line plus the line, circle and fill styling. */
public class LineDataSet extends BaseDataSet<Entry> implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private int mCircleColor = Color.rgb(66, 133, 244);
    private int mCircleHoleColor = Color.WHITE;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private int mFillColor = Color.rgb(66, 133, 244);
    private float mLineWidth = 1f;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;
    private boolean mDrawFilled;
    private boolean mDrawHighlightIndicators = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /**
     * The library's setLineWidth clamps the width to at most 10 and converts it from dp to pixels;
     * this stub stores the value as given.
     */
    public void setMode(Mode mode) { mMode = mode != null ? mode : Mode.LINEAR; }

    @Override
    public Mode getMode() { return mMode; }

    public void setCircleColor(int color) { mCircleColor = color; }

    @Override
    public int getCircleColor() { return mCircleColor; }

    public void setCircleHoleColor(int color) { mCircleHoleColor = color; }

    @Override
    public int getCircleHoleColor() { return mCircleHoleColor; }

    public void setHighLightColor(int color) { mHighLightColor = color; }

    @Override
    public int getHighLightColor() { return mHighLightColor; }

    public void setFillColor(int color) { mFillColor = color; }

    @Override
    public int getFillColor() { return mFillColor; }

    public void setLineWidth(float width) { mLineWidth = width; }

    @Override
    public float getLineWidth() { return mLineWidth; }

    public void setCircleRadius(float radius) { mCircleRadius = radius; }

    @Override
    public float getCircleRadius() { return mCircleRadius; }

    public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }

    @Override
    public float getCircleHoleRadius() { return mCircleHoleRadius; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    @Override
    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setDrawHighlightIndicators(boolean enabled) { mDrawHighlightIndicators = enabled; }

    @Override
    public boolean isDrawHighlightIndicatorsEnabled() { return mDrawHighlightIndicators; }
}
