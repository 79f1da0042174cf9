// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Pie chart: slices in proportion to |y|, a hole with centre text, slice values (as percent
 * when setUsePercentValues(true)) and entry labels. Slices are addressed by index: the
 * highlight x of a slice is its entry index.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private CharSequence mCenterText;
    private int mCenterTextColor;
    private float mCenterTextSize;
    private int mHoleColor;
    private float mHoleRadiusPercent;
    private boolean mDrawHole;
    private boolean mUsePercentValues;
    private int mEntryLabelColor;
    private float mEntryLabelTextSize;
    private boolean mDrawEntryLabels;
    private Paint mHolePaint;
    private Paint mCenterTextPaint;
    private Paint mEntryLabelPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Fields are set here, not by initialisers: init() runs inside the super constructor.
    @Override
    protected void init() {
        super.init();
        mCenterText = "";
        mCenterTextColor = Color.BLACK;
        mCenterTextSize = 12f;
        mHoleColor = Color.WHITE;
        mHoleRadiusPercent = 50f;
        mDrawHole = true;
        mUsePercentValues = false;
        mEntryLabelColor = Color.WHITE;
        mEntryLabelTextSize = 13f;
        mDrawEntryLabels = true;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // ---------------------------------------------------------------- settings

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() { return mCenterText; }

    public void setCenterTextColor(int color) { mCenterTextColor = color; }

    public int getCenterTextColor() { return mCenterTextColor; }

    public void setCenterTextSize(float sizeDp) { mCenterTextSize = sizeDp; }

    public float getCenterTextSize() { return mCenterTextSize; }

    public void setHoleColor(int color) { mHoleColor = color; }

    public int getHoleColor() { return mHoleColor; }

    public void setHoleRadius(float percent) { mHoleRadiusPercent = percent; }

    public float getHoleRadius() { return mHoleRadiusPercent; }

    public void setDrawHoleEnabled(boolean enabled) { mDrawHole = enabled; }

    public boolean isDrawHoleEnabled() { return mDrawHole; }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }

    public boolean isUsePercentValuesEnabled() { return mUsePercentValues; }

    public void setEntryLabelColor(int color) { mEntryLabelColor = color; }

    public int getEntryLabelColor() { return mEntryLabelColor; }

    public void setEntryLabelTextSize(float sizeDp) { mEntryLabelTextSize = sizeDp; }

    public void setDrawEntryLabels(boolean enabled) { mDrawEntryLabels = enabled; }

    // ---------------------------------------------------------------- selection by index

    @Override
    protected Highlight getHighlightFor(float x, int dataSetIndex) {
        IPieDataSet set = mData.getDataSetByIndex(dataSetIndex);
        PieEntry e = set == null ? null : set.getEntryForIndex((int) x);
        return e == null ? null : new Highlight((int) x, e.getY(), dataSetIndex);
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IPieDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForIndex((int) h.getX());
    }

    /** The slice under the touch point (outside the circle: none). */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || distanceToCenter(x, y) > getRadius()) return null;
        int index = getIndexForAngle(getAngleForPoint(x, y));
        return index < 0 ? null : getHighlightFor(index, 0);
    }

    /** Index of the slice that covers the angle (degrees clockwise from 3 o'clock), or -1. */
    public int getIndexForAngle(float angle) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float total = mData == null ? 0f : mData.getYValueSum();
        if (set == null || total <= 0f) return -1;
        float relative = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = e == null ? 0f : Math.abs(e.getY()) / total * 360f;
            if (relative >= start && relative < start + sweep) return i;
            start += sweep;
        }
        return -1;
    }

    @Override
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (e == null || e.getLabel() == null || e.getLabel().isEmpty()) continue;
            labels.add(e.getLabel());
            colors.add(set.getColor(i));
        }
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float radius = getRadius();
        float cx = getCenterX();
        float cy = getCenterY();
        float total = mData.getYValueSum();
        if (set != null && total > 0f && radius > 0f) {
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            mRenderPaint.setStyle(Paint.Style.FILL);
            float angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                PieEntry e = set.getEntryForIndex(i);
                if (e == null) continue;
                float sweep = Math.abs(e.getY()) / total * 360f;
                mRenderPaint.setColor(set.getColor(i));
                // A selected slice is drawn like any other, unlike MPAndroidChart, which pushes
                // the highlighted slice outward by the data set's selection shift.
                canvas.drawArc(oval, angle, sweep, true, mRenderPaint);
                angle += sweep;
            }
            // Only the hole is drawn here, while MPAndroidChart also draws a translucent ring
            // around the hole by default.
            float holeRadius = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0f;
            if (holeRadius > 0f) {
                mHolePaint.setColor(mHoleColor);
                canvas.drawCircle(cx, cy, holeRadius, mHolePaint);
            }
            drawSliceTexts(canvas, set, total, cx, cy, (radius + holeRadius) / 2f);
        }
        String center = mCenterText == null ? "" : mCenterText.toString();
        if (!center.isEmpty()) {
            mCenterTextPaint.setColor(mCenterTextColor);
            mCenterTextPaint.setTextSize(Utils.convertDpToPixel(mCenterTextSize));
            Utils.drawXAxisValue(canvas, center, cx, cy, mCenterTextPaint, new MPPointF(0.5f, 0.5f), 0f);
        }
    }

    private void drawSliceTexts(Canvas canvas, IPieDataSet set, float total, float cx, float cy, float textRadius) {
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
        mEntryLabelPaint.setColor(mEntryLabelColor);
        mEntryLabelPaint.setTextSize(Utils.convertDpToPixel(mEntryLabelTextSize));
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            if (e == null) continue;
            float sweep = Math.abs(e.getY()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep == 0f) continue;
            float x = cx + (float) (Math.cos(mid) * textRadius);
            float y = cy + (float) (Math.sin(mid) * textRadius);
            boolean hasLabel = mDrawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                String text = set.getValueFormatter().getFormattedValue(value);
                if (text != null && !text.isEmpty()) {
                    Utils.drawXAxisValue(canvas, text, x, y, mValuePaint,
                            new MPPointF(0.5f, hasLabel ? 1f : 0.5f), 0f);
                }
            }
            if (hasLabel) {
                Utils.drawXAxisValue(canvas, e.getLabel(), x, y, mEntryLabelPaint,
                        new MPPointF(0.5f, set.isDrawValuesEnabled() ? 0f : 0.5f), 0f);
            }
        }
    }
}
