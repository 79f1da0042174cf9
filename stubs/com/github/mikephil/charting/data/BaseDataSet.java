// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Entries plus styling shared by line, bar and pie sets. Keeps the list it is given (so later
 * changes followed by notifyDataSetChanged() are seen) and computes the x / y bounds.
 */
public abstract class BaseDataSet<E extends Entry> implements IDataSet<E> {
    private static final int DEFAULT_COLOR = Color.rgb(66, 133, 244);

    protected final List<E> mEntries;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>(Arrays.asList(DEFAULT_COLOR));
    private ValueFormatter mValueFormatter;
    private final ValueFormatter mDefaultFormatter = new DefaultValueFormatter(1);
    private int mValueTextColor = Color.BLACK;
    private float mValueTextSize = 17f;
    private boolean mDrawValues = true;

    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public BaseDataSet(List<E> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label;
        calcMinMax();
    }

    @Override
    public String getLabel() { return mLabel; }

    public void setLabel(String label) { mLabel = label; }

    @Override
    public List<E> getEntries() { return mEntries; }

    @Override
    public int getEntryCount() { return mEntries.size(); }

    @Override
    public E getEntryForIndex(int index) {
        // An index out of range gives null here; the library's list lookup throws.
        return index >= 0 && index < mEntries.size() ? mEntries.get(index) : null;
    }

    @Override
    public E getEntryForXValue(float x) {
        E best = null;
        float bestDistance = Float.MAX_VALUE;
        for (E e : mEntries) {
            if (e == null) continue;
            float d = Math.abs(e.getX() - x);
            if (d < bestDistance) {
                bestDistance = d;
                best = e;
            }
        }
        return best;
    }

    /** Appends an entry and updates the bounds. */
    public void addEntry(E e) {
        if (e == null) return;
        mEntries.add(e);
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (E e : mEntries) {
            if (e == null) continue;
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    @Override
    public void notifyDataSetChanged() { calcMinMax(); }

    @Override
    public float getXMin() { return mXMin; }

    @Override
    public float getXMax() { return mXMax; }

    @Override
    public float getYMin() { return mYMin; }

    @Override
    public float getYMax() { return mYMax; }

    // ---- colours ----

    public void setColor(int color) {
        mColors = new ArrayList<>(Arrays.asList(color));
    }

    public void setColors(List<Integer> colors) {
        mColors = colors != null ? colors : new ArrayList<>();
    }

    public void setColors(int... colors) {
        List<Integer> list = new ArrayList<>();
        if (colors != null) for (int c : colors) list.add(c);
        mColors = list;
    }

    @Override
    public List<Integer> getColors() { return mColors; }

    @Override
    public int getColor() { return getColor(0); }

    @Override
    public int getColor(int index) {
        // Empty colours give the default and negative indices wrap here; the library throws on
        // both.
        if (mColors.isEmpty()) return DEFAULT_COLOR;
        Integer c = mColors.get(Math.abs(index) % mColors.size());
        return c != null ? c : DEFAULT_COLOR;
    }

    // ---- values ----

    @Override
    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    @Override
    public boolean isDrawValuesEnabled() { return mDrawValues; }

    @Override
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /** The formatter that was set, or a plain number formatter when none was set. */
    @Override
    public ValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : mDefaultFormatter;
    }

    @Override
    public void setValueTextColor(int color) { mValueTextColor = color; }

    @Override
    public int getValueTextColor() { return mValueTextColor; }

    @Override
    public void setValueTextSize(float size) { mValueTextSize = size; }

    @Override
    public float getValueTextSize() { return mValueTextSize; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(label=" + mLabel + ", entries=" + mEntries.size() + ")";
    }
}
