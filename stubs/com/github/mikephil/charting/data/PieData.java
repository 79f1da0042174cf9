// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.Collections;

/** Data of a pie chart: a single data set. */
public class PieData extends ChartData<IPieDataSet> {

    public PieData() {
        super();
    }

    public PieData(IPieDataSet dataSet) {
        super(dataSet != null ? Collections.singletonList(dataSet) : null);
    }

    /** Replaces the single data set. */
    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        if (dataSet != null) mDataSets.add(dataSet);
        calcMinMax();
    }

    /** The data set, or null when there is none. */
    public IPieDataSet getDataSet() { return getDataSetByIndex(0); }

    /** Sum of the absolute slice values. */
    public float getYValueSum() {
        IPieDataSet set = getDataSet();
        float sum = 0f;
        if (set == null) return sum;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (e != null) sum += Math.abs(e.getY());
        }
        return sum;
    }
}
