// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Bar chart: each entry is a bar of the data's bar width, centred on its x, from 0 to y. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
    }

    /** The x range also covers half a bar on each side. */
    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData == null) return;
        float half = mData.getBarWidth() / 2f;
        // This stub always widens the x range by half a bar. MPAndroidChart does so only after
        // setFitBars(true).
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        float min = Math.min(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        float max = Math.max(mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        float base = Math.max(min, Math.min(0f, max));
        mRenderPaint.setStyle(Paint.Style.FILL);
        float[] r = new float[4];
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                if (e == null) continue;
                r[0] = e.getX() - half;
                r[1] = e.getY();
                r[2] = e.getX() + half;
                r[3] = base;
                mLeftAxisTransformer.pointValuesToPixel(r);
                mRenderPaint.setColor(set.getColor(j));
                canvas.drawRect(Math.min(r[0], r[2]), Math.min(r[1], r[3]),
                        Math.max(r[0], r[2]), Math.max(r[1], r[3]), mRenderPaint);
                if (mHighlighted != null && mHighlighted.getDataSetIndex() == i
                        && mHighlighted.getX() == e.getX()) {
                    mRenderPaint.setColor(Color.argb(120, 0, 0, 0));
                    canvas.drawRect(Math.min(r[0], r[2]), Math.min(r[1], r[3]),
                            Math.max(r[0], r[2]), Math.max(r[1], r[3]), mRenderPaint);
                }
            }
        }
    }
}
