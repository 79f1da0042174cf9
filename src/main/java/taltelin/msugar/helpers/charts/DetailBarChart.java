/*
 * A BarChart that can paint a filled horizontal band in chartSugarLimitColor between two left-axis
 * values, behind the bars. A caller stores {low, high} in axis units in pressure1Values and sets
 * has1 to true. onDraw then maps both values to pixels and fills the band across the content
 * width, and clearData switches it off again.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;

import taltelin.msugar.R;

public class DetailBarChart extends BarChart {
    protected Paint paint1;

    /**
     * The band is drawn only when has1 is true and pressure1Values holds exactly two values.
     */
    public boolean has1 = false;
    public float[] pressure1Values = null;

    /**
     * Reused scratch array in x,y pairs. Only the y slots 1 and 3 are filled; the x slots stay 0
     * and are not used.
     */
    float[] pts = new float[4];

    public DetailBarChart(Context context) { super(context); }

    public DetailBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBarChart(Context context, AttributeSet attrs, int defStyle) {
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

        paint1.setColor(ContextCompat.getColor(getContext(), R.color.chartSugarLimitColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (has1){
            if (pressure1Values != null && pressure1Values.length == 2){
                pts[1] = pressure1Values[0];
                pts[3] = pressure1Values[1];
                // Converts the two Y values to pixel rows with the left axis transform, so the
                // band follows the current axis range and zoom.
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
        // Drawing the band before super.onDraw places it beneath the grid and the bars.
        super.onDraw(canvas);
    }
}
