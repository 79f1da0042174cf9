/*
 * Draws X-axis labels that pack two values into one line by splitting them across two lines. An
 * underscore is checked first: "Mon_3" draws "Mon" with "(3" plus the short hour string plus ")"
 * beneath it. Otherwise a hyphen gives a bracketed second line, such as "Mon-2" drawing "(2)", and
 * that line is left out when the second part is "0". Any other label is drawn on one line.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import taltelin.msugar.R;

public class CustomXAxisRenderer extends XAxisRenderer {
    /**
     * The short hour suffix is read once in the constructor, so drawLabel needs no Context.
     */
    String hour;
    public CustomXAxisRenderer(Context c, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        hour = c.getResources().getString(R.string.hourShort);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (formattedLabel.contains("_")){
            String[] labels = formattedLabel.split("_");
            Utils.drawXAxisValue(c, labels[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            // The second line keeps the same x and drops by one text size, so it sits directly
            // under the first part.
            Utils.drawXAxisValue(c, "("+labels[1]+hour+")", x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
        }else if (formattedLabel.contains("-")){
            String[] labels = formattedLabel.split("-");
            Utils.drawXAxisValue(c, labels[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
            // A second part of "0" draws nothing, so "Mon-0" shows only "Mon".
            if (!labels[1].equals("0"))
                Utils.drawXAxisValue(c, "("+labels[1]+")", x, y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);
        }else {
            Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
        }
    }
}
