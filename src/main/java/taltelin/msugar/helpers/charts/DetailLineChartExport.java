/*
 * Same band-behind-the-data line chart as DetailLineChart, except that the band and axis-label
 * paints use the "Always" color resources. A caller sets pressure1Values to exactly two left-axis
 * values and has1 to true. onDraw maps them to pixels and fills the strip before the base chart
 * draws, so the lines stay on top, and clearData disables the band.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;

import taltelin.msugar.R;

public class DetailLineChartExport extends LineChart{
    protected Paint mAxisLabelPaint;
    protected Paint paint1;
    public boolean has1 = false;
    public float[] pressure1Values = null;
    float[] pts = new float[4];


    public DetailLineChartExport(Context context) {
        super(context);
    }

    public DetailLineChartExport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailLineChartExport(Context context, AttributeSet attrs, int defStyle) {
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
        paint1.setColor(ContextCompat.getColor(getContext(), R.color.chartSugarLimitColorAlways));
        mAxisLabelPaint = new Paint();
        mAxisLabelPaint.setColor(ContextCompat.getColor(getContext(), R.color.textSubTitleAlways));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (has1 && null != pressure1Values && pressure1Values.length == 2){
            pts[1] = pressure1Values[0];
            pts[3] = pressure1Values[1];
            // Transforms pts in place with the left-axis transformer, so both values are read as
            // left-axis y values. The x slots are unused by the drawRect below.
            mLeftAxisTransformer.pointValuesToPixel(pts);
            canvas.drawRect(mViewPortHandler.contentLeft(), pts[1], mViewPortHandler.contentRight(), pts[3], paint1);
        }
        // Drawing the base chart last keeps the band underneath the data.
        super.onDraw(canvas);
    }
}
