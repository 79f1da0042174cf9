/*
 * X-axis renderer whose only change is label placement. A label containing a line break is drawn
 * one text height further down, and single-line labels keep the base position.
 */
package taltelin.msugar.helpers.charts;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisLines2 extends XAxisRenderer {

    public XAxisLines2(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * draws an x-label; multi-line labels are shifted down by one text height
     */
    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // The offset is the label paint's current text size, so it follows whatever size the axis
        // sets on that paint.
        if (formattedLabel.contains("\n"))
            Utils.drawXAxisValue(c, formattedLabel, x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
        else
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
    }
}
