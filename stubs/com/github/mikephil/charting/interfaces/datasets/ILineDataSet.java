// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

/** A line data set as the line chart reads it. */
public interface ILineDataSet extends IDataSet<Entry> {

    LineDataSet.Mode getMode();

    float getLineWidth();

    int getCircleColor();

    int getCircleHoleColor();

    float getCircleRadius();

    float getCircleHoleRadius();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getHighLightColor();

    boolean isDrawHighlightIndicatorsEnabled();
}
