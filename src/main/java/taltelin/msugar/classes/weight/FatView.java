/*
 * Draws a five-segment bar like the BMI scale, but segment proportions, boundary labels and marker
 * position come from the caller. setWeights() and setDataTexts() only copy values into fields and
 * do not redraw. setValue() stores the marker position and the displayed percentage, then
 * invalidates, so it also applies earlier weight or label changes. onDraw() scales a copy of the
 * weights to the view width on every draw.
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

public class FatView extends View {
    float bmi = 0;
    /**
     * Marker position in the same units as weights0, counted from the left end of the bar; bmi is
     * only printed.
     */
    float bmiView = 0;
    private Context context;
    private int fontSize;
    private float paddingBmi;
    private float paddingSides;
    private ArrayList<Integer> colors;
    private ArrayList<Paint> paints;
    Paint bmiPaint;
    Paint fontPaint;
    private float correctedBmi = -1;
    /**
     * Entry i is drawn in the gap before segment i; an empty string draws nothing.
     */
    String[] dataTexts = new String[]{"", "19", "25", "30", "35"};
    Paint fontPaintCurrentBmi;
    /**
     * Relative segment sizes; only their ratios and their sum matter, since the sum also scales
     * bmiView.
     */
    float[] weights0 = {3, 7, 4, 7, 3};

    public FatView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FatView(Context context, AttributeSet attrs) {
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
        float circleRadius = fontSize + paddingBmi;
        float circleHeight = (workHeight - paddingBmi * 2 - fontSize - circleRadius);
        float topCorner = circleRadius;
        float leftCorner = circleHeight / 2;

        // A fresh copy is needed because it is scaled in place below; scaling weights0 itself
        // would compound on every draw. The literal values are overwritten at once.
        final float[] weights = {3, 7, 4, 7, 3};
        weights[0] = weights0[0];
        weights[1] = weights0[1];
        weights[2] = weights0[2];
        weights[3] = weights0[3];
        weights[4] = weights0[4];

        float w = 0;
        for (int i = 0; i < weights.length; i++) {w = w + weights[i];}
        // As in BmiView, the four gaps are removed before the weights are converted to pixels.
        float r = (workWidth - paddingBmi * 4) / w;
        for (int i = 0; i < weights.length; i++) {weights[i] = weights[i] * r;}

        float lastWeight = paddingSides;
        // Same capped-end layout and gap-centered labels as BmiView, using the caller's weights
        // and texts.
        for (int i = 0; i < weights.length; i++) {
            if (i == 0) {
                canvas.drawCircle(lastWeight + leftCorner, topCorner + circleHeight / 2, circleHeight / 2, paints.get(0));
                canvas.drawRect(lastWeight + leftCorner, topCorner, lastWeight + weights[i], topCorner + circleHeight, paints.get(i));
            }
            if (i == weights.length - 1) {
                canvas.drawRect(lastWeight, topCorner, lastWeight + weights[i] - circleHeight / 2, topCorner + circleHeight, paints.get(i));
                canvas.drawCircle(lastWeight + weights[i] - circleHeight / 2, topCorner + circleHeight / 2, circleHeight / 2, paints.get(i));
            }
            if (i != weights.length - 1 && i != 0) {
                canvas.drawRect(lastWeight, topCorner, lastWeight + weights[i], topCorner + circleHeight, paints.get(i));
            }

            String text = dataTexts[i];
            if (!text.isEmpty()) {
                Rect rect = new Rect();
                fontPaint.getTextBounds(text, 0, text.length(), rect);
                float textWidth = rect.width();
                float textHeight = rect.height();
                canvas.drawText(text, lastWeight - textWidth / 2 - paddingBmi / 2, topCorner + circleHeight + textHeight + paddingBmi, fontPaint);
            }
            lastWeight = lastWeight + weights[i] + paddingBmi;
        }

        // The marker is drawn whenever the sum is positive, so bmi 0 with bmiView 5 still shows
        // "0.0%".
        if (bmi+bmiView > 0) {
            // E.g. default weights sum to 24, so bmiView 12 puts the marker half of workWidth past
            // paddingSides.
            float value = (workWidth * bmiView) / w + paddingSides;
            RectF rectF = new RectF();
            rectF.set(value - paddingBmi / 2,topCorner - paddingBmi,value + paddingBmi / 2,topCorner + circleHeight + paddingBmi);
            canvas.drawRoundRect(rectF, paddingBmi / 2, paddingBmi / 2, bmiPaint);

            // One decimal followed by a literal percent sign, e.g. 23.46 gives "23.5%".
            String atext = String.format(Locale.US,"%.1f%%", bmi);
            Rect rect = new Rect();
            fontPaintCurrentBmi.getTextBounds(atext, 0, atext.length(), rect);
            canvas.drawText(atext, value - rect.width() / 2f, rect.height(), fontPaintCurrentBmi);
        }
    }

    /**
     * Copies the first five entries into the existing array; a shorter array throws, and nothing
     * is redrawn until invalidate.
     */
    public void setDataTexts(String[] newData) {
        dataTexts[0] = newData[0];
        dataTexts[1] = newData[1];
        dataTexts[2] = newData[2];
        dataTexts[3] = newData[3];
        dataTexts[4] = newData[4];
    }

    /**
     * Both values are stored before invalidate, so the next draw uses the pair together.
     */
    public void setValue(float newbmi, float newBmiView) {
        bmiView = newBmiView;
        bmi = newbmi;
        invalidate();
    }

    /**
     * Copies the first five entries; a shorter array throws, and the new sizes appear only on the
     * next draw.
     */
    public void setWeights(float[] weightsCalculated) {
        weights0[0] = weightsCalculated[0];
        weights0[1] = weightsCalculated[1];
        weights0[2] = weightsCalculated[2];
        weights0[3] = weightsCalculated[3];
        weights0[4] = weightsCalculated[4];
    }
}
