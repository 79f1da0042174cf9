/*
 * Line chart that can paint a filled horizontal band between two left-axis values behind its data.
 * Callers set pressure1Values to a two-element pair and has1 to true, and clearData turns the band
 * off again. Each onDraw maps the pair to pixels and fills the strip across the content width
 * before the base chart draws.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;

import taltelin.msugar.R;

public class DetailLineChart extends LineChart {
    protected Paint mAxisLabelPaint;
    protected Paint paint1;
    public boolean has1 = false;
    public float[] pressure1Values = null;
    /**
     * Only slots 1 and 3, the y values, are written. The x slots stay 0 because the rectangle's
     * sides come from the content bounds.
     */
    float[] pts = new float[4];


    public DetailLineChart(Context context) {
        super(context);
    }

    public DetailLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void clearData(){
        pressure1Values = null;
        has1 = false;
    }

    @Override
    protected void init() {
        super.init();
        paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(ContextCompat.getColor(getContext(), R.color.chartSugarLimitColor));
        mAxisLabelPaint = new Paint();
        mAxisLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.textBody));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (has1 && null != pressure1Values && pressure1Values.length == 2){
            pts[1] = pressure1Values[0];
            pts[3] = pressure1Values[1];
            mLeftAxisTransformer.pointValuesToPixel(pts);
            canvas.drawRect(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[3], paint1);
        }
        // The base draw runs after the band so the data lines are painted over it.
        super.onDraw(canvas);
    }

}
