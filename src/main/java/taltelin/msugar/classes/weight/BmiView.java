/*
 * Draws a horizontal BMI scale as five colored segments with rounded outer ends, boundary labels
 * under the bar and a marker with the numeric value above it. init() resolves sizes, colors and
 * paints once from resources. setValue() clamps values just outside the 16–38 scale so the marker
 * stays on the bar, keeps the real value for the label, and triggers a redraw that onDraw()
 * renders from the stored fields.
 */
package taltelin.msugar.classes.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Locale;

import taltelin.msugar.R;

public class BmiView extends View {
    float bmi = 0;
    private Context context;
    private int fontSize;
    private float paddingBmi;
    private float paddingSides;
    private ArrayList<Integer> colors;
    private ArrayList<Paint> paints;
    Paint bmiPaint;
    Paint fontPaint;
    /**
     * Holds the real value while bmi has been clamped for drawing; -1 means the label shows bmi
     * itself.
     */
    private float correctedBmi = -1;
    Paint fontPaintCurrentBmi;

    public BmiView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BmiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        fontSize = context.getResources().getDimensionPixelSize(R.dimen.textBody);
        paddingBmi = context.getResources().getDimensionPixelSize(R.dimen.paddingText);
        paddingSides = context.getResources().getDimensionPixelSize(R.dimen.paddingVertical2);
        colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.bmiColor1));
        colors.add(ContextCompat.getColor(context, R.color.bmiColor2));
        colors.add(ContextCompat.getColor(context, R.color.bmiColor3));
        colors.add(ContextCompat.getColor(context, R.color.bmiColor4));
        colors.add(ContextCompat.getColor(context, R.color.bmiColor5));

        paints = new ArrayList<>();
        for (int i = 0; i < colors.size(); i++){
            Paint paint = new Paint();
            paint.setColor(colors.get(i));
            paints.add(paint);
        }
        bmiPaint = new Paint();
        bmiPaint.setColor(ContextCompat.getColor(context, R.color.textBody));

        fontPaintCurrentBmi = new Paint();
        fontPaintCurrentBmi.setColor(ContextCompat.getColor(context, R.color.textBody));
        fontPaintCurrentBmi.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.textBody));

        fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fontPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.textBody2));
        fontPaint.setColor(ContextCompat.getColor(context, R.color.textBody2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float workWidth = getWidth() - paddingSides * 2;
        float workHeight = getHeight();
        // This "radius" is the vertical room above the bar for the value label; circleHeight is
        // the bar thickness left after that and the labels below, and leftCorner is half of it,
        // the radius of the end caps.
        float circleRadius = fontSize + paddingBmi;
        float circleHeight = (workHeight - paddingBmi * 2 - fontSize - circleRadius);
        float topCorner = circleRadius;
        float leftCorner = circleHeight / 2;

        // Weights are BMI units: starting at 16 they put segment boundaries at 19, 25, 30 and 35
        // and the end at 38, 22 units in all.
        final float[] weights = {3, 6, 5, 5, 3};
        float w = 0;
        for (int i = 0; i < weights.length; i++) {w = w + weights[i];}
        // The four paddingBmi gaps between five segments are taken out before scaling, so segments
        // plus gaps fill workWidth.
        float r = (workWidth - paddingBmi * 4) / w;
        for (int i = 0; i < weights.length; i++) {weights[i] = weights[i] * r;}

        float lastWeight = paddingSides;
        String[] weightTexts = new String[]{"", "19", "25", "30", "35"};
        for (int i = 0; i < weights.length; i++) {
            if (i == 0) {
                // The rectangle starts at the circle's center, so only the left half of the circle
                // shows as a rounded end.
                canvas.drawCircle(lastWeight + leftCorner, topCorner + circleHeight / 2, circleHeight / 2, paints.get(0));
                canvas.drawRect(lastWeight + leftCorner, topCorner, lastWeight + weights[i], topCorner + circleHeight, paints.get(i));
            }
            if (i == weights.length - 1) {
                // The last segment ends in a circle centered one radius in from its right edge,
                // giving the rounded right end.
                canvas.drawRect(lastWeight, topCorner, lastWeight + weights[i] - circleHeight / 2, topCorner + circleHeight, paints.get(i));
                canvas.drawCircle(lastWeight + weights[i] - circleHeight / 2, topCorner + circleHeight / 2, circleHeight / 2, paints.get(i));
            }
            if (i != weights.length - 1 && i != 0) {
                canvas.drawRect(lastWeight, topCorner, lastWeight + weights[i], topCorner + circleHeight, paints.get(i));
            }

            String text = weightTexts[i];
            if (!text.isEmpty()) {
                Rect rect = new Rect();
                fontPaint.getTextBounds(text, 0, text.length(), rect);
                float textWidth = rect.width();
                float textHeight = rect.height();
                // Centers the label in the gap before segment i, i.e. on the boundary; index 0 is
                // empty because the bar has no gap before its first segment.
                canvas.drawText(text, lastWeight - textWidth / 2 - paddingBmi / 2, topCorner + circleHeight + textHeight + paddingBmi, fontPaint);
            }
            lastWeight = lastWeight + weights[i] + paddingBmi;
        }

        if (bmi > 16 && bmi < 38) {
            // Maps 16–38 across the whole workWidth, gaps included, while the segments were scaled
            // without the gaps; e.g. bmi 25 lands 9/22 of workWidth past paddingSides.
            float value = (workWidth * (bmi - 16)) / w + paddingSides;
            RectF rectF = new RectF();
            rectF.set(value - paddingBmi / 2,topCorner - paddingBmi,value + paddingBmi / 2,topCorner + circleHeight + paddingBmi);
            canvas.drawRoundRect(rectF, paddingBmi / 2, paddingBmi / 2, bmiPaint);

            // Shows the unclamped value when one was kept, with one decimal; Locale.US keeps a dot
            // as the decimal separator.
            String atext = String.format(Locale.US,"%.1f", (correctedBmi>0)?correctedBmi : bmi);
            Rect rect = new Rect();
            fontPaintCurrentBmi.getTextBounds(atext, 0, atext.length(), rect);
            // Baseline at the text's own height puts the label at the top edge of the view, inside
            // the room reserved above the bar.
            canvas.drawText(atext, value - rect.width() / 2f, rect.height(), fontPaintCurrentBmi);

        }
    }

    /**
     * Trace: 14 becomes bmi 16.1 with label "14.0"; 16 becomes 16.1 with label "16.0"; 40 becomes
     * 37.9 with label "40.0"; 22 stays 22 and correctedBmi returns to -1.
     */
    public void setValue(float newbmi) {
        float newBmiCorrected = newbmi;
        if (newbmi > 10 && newbmi<=16) {
            correctedBmi = newbmi;
            newBmiCorrected = 16.1f;
        } else
        if (newbmi >= 38 && newbmi<50){
            correctedBmi = newbmi;
            newBmiCorrected = 37.9f;
        } else {correctedBmi = -1;}

        bmi = newBmiCorrected;
        // Values at or below 10 or at or above 50 are stored without a redraw; whenever the view
        // draws next, the 16–38 test leaves the marker out.
        if (bmi > 10 && bmi < 50) invalidate();
    }
}
