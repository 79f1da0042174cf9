// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Axis settings. The range is the custom minimum / maximum where set, otherwise the data range
 * given by calculate() widened by the axis spacing. Label positions come from computeEntries().
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private final ValueFormatter mDefaultFormatter = new DefaultValueFormatter(2);

    private boolean mCustomAxisMin;
    private boolean mCustomAxisMax;
    private float mAxisMinimum;
    private float mAxisMaximum;
    private float mDataMin;
    private float mDataMax;
    /** Fractions of the range added below / above the data when the bound is not custom. */
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;

    // ---- formatter ----

    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /** The formatter that was set, or a plain number formatter when none was set. */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : mDefaultFormatter;
    }

    // ---- range ----

    /** Gives the axis the data range; custom bounds still win. */
    public void calculate(float dataMin, float dataMax) {
        mDataMin = Math.min(dataMin, dataMax);
        mDataMax = Math.max(dataMin, dataMax);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() { mCustomAxisMin = false; }

    public void resetAxisMaximum() { mCustomAxisMax = false; }

    public boolean isAxisMinCustom() { return mCustomAxisMin; }

    public boolean isAxisMaxCustom() { return mCustomAxisMax; }

    public float getAxisMinimum() {
        if (mCustomAxisMin) return mAxisMinimum;
        float max = mCustomAxisMax ? mAxisMaximum : mDataMax;
        float range = Math.abs(max - mDataMin);
        if (range == 0f) return mDataMin - 1f;
        return mDataMin - range * mSpaceMin;
    }

    public float getAxisMaximum() {
        if (mCustomAxisMax) return mAxisMaximum;
        float min = mCustomAxisMin ? mAxisMinimum : mDataMin;
        float range = Math.abs(mDataMax - min);
        if (range == 0f) return mDataMax + 1f;
        return mDataMax + range * mSpaceMax;
    }

    public float getAxisRange() { return Math.abs(getAxisMaximum() - getAxisMinimum()); }

    // ---- limit lines ----

    public void addLimitLine(LimitLine l) {
        if (l != null) mLimitLines.add(l);
    }

    public void removeLimitLine(LimitLine l) { mLimitLines.remove(l); }

    public void removeAllLimitLines() { mLimitLines.clear(); }

    public List<LimitLine> getLimitLines() { return mLimitLines; }

    // ---- labels ----

    public void setLabelCount(int count) {
        // The count is kept unclamped here and only limited to 2–25 in computeEntries; the library
        // clamps it to 2–25 when set.
        mLabelCount = count;
        mForceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }

    public boolean isForceLabelsEnabled() { return mForceLabels; }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public float getGranularity() { return mGranularity; }

    public boolean isGranularityEnabled() { return mGranularityEnabled; }

    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }

    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    /**
     * Label values between min and max: labelCount evenly spaced values when forced, otherwise
     * multiples of a rounded interval (1, 2 or 5 times a power of ten, not below the granularity).
     */
    public float[] computeEntries(float min, float max) {
        if (min > max) {
            float t = min;
            min = max;
            max = t;
        }
        int count = Math.max(2, Math.min(25, mLabelCount));
        float range = max - min;
        if (!(range > 0f) || Float.isInfinite(range)) return new float[]{min};
        if (mForceLabels) {
            float[] out = new float[count];
            float step = range / (count - 1);
            for (int i = 0; i < count; i++) out[i] = min + step * i;
            return out;
        }
        double raw = range / (double) count;
        if (mGranularityEnabled && raw < mGranularity) raw = mGranularity;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double interval = (norm > 5 ? 10 : norm > 2 ? 5 : norm > 1 ? 2 : 1) * magnitude;
        if (mGranularityEnabled && interval < mGranularity) interval = mGranularity;
        double eps = interval * 1e-6;
        double first = Math.ceil((min - eps) / interval) * interval;
        double last = Math.floor((max + eps) / interval) * interval;
        int n = (int) Math.round((last - first) / interval) + 1;
        if (n <= 0) return new float[0];
        n = Math.min(n, 1000);
        float[] out = new float[n];
        for (int i = 0; i < n; i++) {
            double v = first + interval * i;
            out[i] = Math.abs(v) < eps ? 0f : (float) v;
        }
        return out;
    }

    // ---- grid and axis line ----

    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }

    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }

    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

    public void setGridColor(int color) { mGridColor = color; }

    public int getGridColor() { return mGridColor; }

    /**
     * Stored as given in dp here; the library converts grid and axis line widths to pixels.
     */
    public void setGridLineWidth(float width) { mGridLineWidth = width; }

    public float getGridLineWidth() { return mGridLineWidth; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void disableGridDashedLine() { mGridDashPathEffect = null; }

    public DashPathEffect getGridDashPathEffect() { return mGridDashPathEffect; }

    public void setAxisLineColor(int color) { mAxisLineColor = color; }

    public int getAxisLineColor() { return mAxisLineColor; }

    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }

    public float getAxisLineWidth() { return mAxisLineWidth; }
}
