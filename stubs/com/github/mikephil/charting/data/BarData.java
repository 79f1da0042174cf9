// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

/** Data of a bar chart plus the bar width in x units. */
public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets != null ? Arrays.asList(dataSets) : null);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }

    public float getBarWidth() { return mBarWidth; }
}
