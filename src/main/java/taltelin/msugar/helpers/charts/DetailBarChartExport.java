/*
 * Same band-drawing BarChart as DetailBarChart, but painted in chartSugarLimitColorAlways. Callers
 * set pressure1Values to {low, high} and has1 to true. onDraw fills the band across the content
 * area before the chart draws itself, and clearData, which clearChart(DetailBarChartExport) calls,
 * turns it off.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;

import taltelin.msugar.R;

public class DetailBarChartExport extends BarChart {
    protected Paint paint1;

    public boolean has1 = false;
    /**
     * Must hold exactly two left-axis values, lower and upper edge, for the band to be painted;
     * any other length skips it.
     */
    public float[] pressure1Values = null;

    /**
     * Scratch array reused on every draw. Only y slots 1 and 3 are set; the x slots are unused.
     */
    float[] pts = new float[4];

    public DetailBarChartExport(Context context) { super(context); }

    public DetailBarChartExport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBarChartExport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void clearData(){
        pressure1Values =  null;
        has1 = false;
    }
    @Override
    protected void init() {
        super.init();
        paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);

        paint1.setColor(ContextCompat.getColor(getContext(), R.color.chartSugarLimitColorAlways));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (has1){
            if (pressure1Values != null && pressure1Values.length == 2){
                pts[1] = pressure1Values[0];
                pts[3] = pressure1Values[1];
                // Maps the two values to pixel rows through the left axis transform, so the band
                // tracks the current axis range.
                mLeftAxisTransformer.pointValuesToPixel(pts);
                canvas.drawRect(
                        mViewPortHandler.contentLeft(),
                        pts[1],
                        mViewPortHandler.contentRight(),
                        pts[3],
                        paint1
                );
            }
        }
        // The band is painted first, so the grid and bars drawn by super.onDraw appear on top of
        // it.
        super.onDraw(canvas);
    }
}
