// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one chart and their combined x / y bounds. Null data sets are skipped. */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    private ValueFormatter mValueFormatter;

    public ChartData() {
        calcMinMax();
    }

    public ChartData(List<T> dataSets) {
        if (dataSets != null) {
            // Copies the non-null sets into its own list, so later changes to the given list are
            // not seen; the library keeps that list.
            for (T set : dataSets) if (set != null) mDataSets.add(set);
        }
        calcMinMax();
    }

    /** Recomputes the bounds from the non-empty data sets (all 0 when there is no entry). */
    protected void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        boolean any = false;
        for (T set : mDataSets) {
            if (set.getEntryCount() == 0) continue;
            any = true;
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
        if (!any) {
            mXMin = mXMax = mYMin = mYMax = 0f;
        }
    }

    /** Call after changing entries: recomputes the bounds of every set and of the data. */
    public void notifyDataChanged() {
        for (T set : mDataSets) set.notifyDataSetChanged();
        calcMinMax();
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        mDataSets.add(dataSet);
        calcMinMax();
    }

    public boolean removeDataSet(T dataSet) {
        boolean removed = mDataSets.remove(dataSet);
        if (removed) calcMinMax();
        return removed;
    }

    public List<T> getDataSets() { return mDataSets; }

    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getIndexOfDataSet(T dataSet) { return mDataSets.indexOf(dataSet); }

    /** Total number of entries over all data sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() { return mXMin; }

    public float getXMax() { return mXMax; }

    public float getYMin() { return mYMin; }

    public float getYMax() { return mYMax; }

    /** Sets the formatter on every data set and remembers it (see getValueFormatter). */
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
        for (T set : mDataSets) set.setValueFormatter(formatter);
    }

    /** The formatter last given to setValueFormatter, or null. */
    public ValueFormatter getValueFormatter() { return mValueFormatter; }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }
}
