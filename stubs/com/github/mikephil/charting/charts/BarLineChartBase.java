// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Chart with an x axis and two y axes (line and bar charts). Values map to pixels through the
 * left-axis transformer; the visible x window is limited by setVisibleXRangeMaximum/Minimum
 * and scrolled by moveViewToX or by dragging.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mYAxisLabelPaint;
    protected Paint mGridPaint;
    protected Paint mLimitLinePaint;
    protected int mMaxVisibleCount;
    protected boolean mDoubleTapToZoomEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mDragEnabled;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Fields are set here, not by initialisers: init() runs inside the super constructor.
    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisLeft);
        mRightAxisTransformer = new Transformer(mViewPortHandler, mXAxis, mAxisRight);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mYAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaxVisibleCount = 100;
        mDoubleTapToZoomEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mDragEnabled = true;
    }

    // ---------------------------------------------------------------- axes

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
        invalidate();
    }

    public XAxisRenderer getXAxisRenderer() { return mXAxisRenderer; }

    @Override
    protected void calcMinMax() {
        if (mData == null) return;
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        // Both axes take the range of all data sets in this stub. MPAndroidChart ranges each axis
        // over the sets that depend on it.
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    // ---------------------------------------------------------------- view window

    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMaxVisibleXRange(maxXRange);
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMinVisibleXRange(minXRange);
        invalidate();
    }

    /** Scrolls so that xValue is at the left edge (as far as the axis range allows). */
    public void moveViewToX(float xValue) {
        mViewPortHandler.setViewStartX(xValue);
        invalidate();
    }

    /** Scrolls back to the start of the axis; the visible range limits stay. */
    public void fitScreen() {
        mViewPortHandler.resetViewStart();
        invalidate();
    }

    public float getLowestVisibleX() { return mLeftAxisTransformer.getLowestVisibleX(); }

    public float getHighestVisibleX() { return mLeftAxisTransformer.getHighestVisibleX(); }

    @Override
    protected boolean onDrag(float distanceX, float distanceY) {
        float width = mViewPortHandler.contentWidth();
        float span = mLeftAxisTransformer.getVisibleXRange();
        if (!mDragEnabled || width <= 0f || span >= mXAxis.getAxisRange()) return false;
        mViewPortHandler.setViewStartX(mLeftAxisTransformer.getLowestVisibleX() + distanceX / width * span);
        return true;
    }

    // ---------------------------------------------------------------- settings kept as given

    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }

    public int getMaxVisibleCount() { return mMaxVisibleCount; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public boolean isDragEnabled() { return mDragEnabled; }

    // ---------------------------------------------------------------- touch lookup

    /** The entry nearest to the touch x (ties: nearest in y), or null without data. */
    public Entry getEntryByTouchPoint(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        return h == null ? null : getEntryForHighlight(h);
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // This stub has no distance limit. MPAndroidChart ignores touches farther from any value
        // than the chart's maximum highlight distance.
        if (mData == null) return null;
        float xValue = mLeftAxisTransformer.pixelToValueX(x);
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(xValue);
            if (e == null) continue;
            float dx = Math.abs(e.getX() - xValue);
            float dy = Math.abs(mLeftAxisTransformer.valueToPixelY(e.getY()) - y);
            if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                best = e;
                bestSet = i;
                bestDx = dx;
                bestDy = dy;
            }
        }
        return best == null ? null : new Highlight(best.getX(), best.getY(), bestSet);
    }

    // ---------------------------------------------------------------- layout

    @Override
    protected void calculateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // The base margin is 5 dp in this stub. MPAndroidChart's default minimum offset is 15 dp.
        float base = Utils.convertDpToPixel(5f);
        float left = base + extraLeftPx();
        float top = base + extraTopPx();
        float right = base + extraRightPx();
        float bottom = base + extraBottomPx();
        if (mData != null) {
            left += yAxisLabelWidth(mAxisLeft);
            right += yAxisLabelWidth(mAxisRight);
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                mYAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
                float h = Utils.lineHeight(mYAxisLabelPaint) + Utils.convertDpToPixel(mXAxis.getYOffset());
                XAxis.XAxisPosition p = mXAxis.getPosition();
                if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) bottom += h;
                if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) top += h;
            }
            bottom += legendHeight();
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float yAxisLabelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return 0f;
        mYAxisLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        float max = 0f;
        for (float v : axis.computeEntries(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            max = Math.max(max, Utils.textWidth(mYAxisLabelPaint, axis.getValueFormatter().getAxisLabel(v, axis)));
        }
        return max + Utils.convertDpToPixel(axis.getXOffset());
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void drawChart(Canvas canvas) {
        drawYGrid(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYGrid(canvas, mAxisRight, mRightAxisTransformer);
        if (mXAxisRenderer != null) {
            mXAxisRenderer.renderGridLines(canvas);
            mXAxisRenderer.renderAxisLine(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        drawData(canvas);
        drawHighlight(canvas);
        drawValues(canvas);
        canvas.restoreToCount(save);
        drawYLimitLines(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYLimitLines(canvas, mAxisRight, mRightAxisTransformer);
        if (mXAxisRenderer != null) {
            mXAxisRenderer.renderLimitLines(canvas);
            mXAxisRenderer.renderAxisLabels(canvas);
        }
        drawYLabels(canvas, mAxisLeft, mLeftAxisTransformer);
        drawYLabels(canvas, mAxisRight, mRightAxisTransformer);
    }

    /** Draws the entries of all data sets. */
    protected abstract void drawData(Canvas canvas);

    /** Marks the highlighted value; nothing by default. */
    protected void drawHighlight(Canvas canvas) {
    }

    protected boolean isVisibleX(float x) {
        float eps = 1e-4f;
        return x >= getLowestVisibleX() - eps && x <= getHighestVisibleX() + eps;
    }

    /** Value texts above the visible entries, for sets that draw values, below the count limit. */
    protected void drawValues(Canvas canvas) {
        float gap = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) continue;
            int visible = 0;
            for (Entry e : set.getEntries()) if (e != null && isVisibleX(e.getX())) visible++;
            // This stub counts per set and only entries in the visible window. MPAndroidChart
            // compares the whole data's entry count with the limit times the x zoom.
            if (visible == 0 || visible >= mMaxVisibleCount) continue;
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            for (Entry e : set.getEntries()) {
                if (e == null || !isVisibleX(e.getX())) continue;
                String text = set.getValueFormatter().getFormattedValue(e.getY());
                if (text == null || text.isEmpty()) continue;
                Utils.drawXAxisValue(canvas, text, mLeftAxisTransformer.valueToPixelX(e.getX()),
                        mLeftAxisTransformer.valueToPixelY(e.getY()) - gap, mValuePaint,
                        new MPPointF(0.5f, 1f), 0f);
            }
        }
    }

    private void drawYGrid(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled()) return;
        if (axis.isDrawGridLinesEnabled()) {
            mGridPaint.setColor(axis.getGridColor());
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getGridLineWidth()));
            mGridPaint.setPathEffect(axis.getGridDashPathEffect());
            Path path = new Path();
            for (float v : axis.computeEntries(axis.getAxisMinimum(), axis.getAxisMaximum())) {
                float y = trans.valueToPixelY(v);
                path.moveTo(mViewPortHandler.contentLeft(), y);
                path.lineTo(mViewPortHandler.contentRight(), y);
            }
            canvas.drawPath(path, mGridPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(Utils.convertDpToPixel(axis.getAxisLineWidth()));
            mGridPaint.setPathEffect(null);
            float x = axis.getAxisDependency() == YAxis.AxisDependency.LEFT
                    ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
            canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mGridPaint);
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, Transformer trans) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return;
        mYAxisLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
        mYAxisLabelPaint.setColor(axis.getTextColor());
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float gap = Utils.convertDpToPixel(axis.getXOffset());
        float x = left ? mViewPortHandler.contentLeft() - gap : mViewPortHandler.contentRight() + gap;
        MPPointF anchor = new MPPointF(left ? 1f : 0f, 0.5f);
        for (float v : axis.computeEntries(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            String label = axis.getValueFormatter().getAxisLabel(v, axis);
            Utils.drawXAxisValue(canvas, label, x, trans.valueToPixelY(v), mYAxisLabelPaint, anchor, 0f);
        }
    }

    private void drawYLimitLines(Canvas canvas, YAxis axis, Transformer trans) {
        for (LimitLine l : axis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float y = trans.valueToPixelY(l.getLimit());
            if (y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) continue;
            mLimitLinePaint.setStyle(Paint.Style.STROKE);
            mLimitLinePaint.setColor(l.getLineColor());
            mLimitLinePaint.setStrokeWidth(Utils.convertDpToPixel(l.getLineWidth()));
            mLimitLinePaint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
            canvas.drawPath(path, mLimitLinePaint);
            String label = l.getLabel();
            if (label == null || label.isEmpty()) continue;
            mLimitLinePaint.setStyle(Paint.Style.FILL);
            mLimitLinePaint.setPathEffect(null);
            mLimitLinePaint.setColor(l.getTextColor());
            mLimitLinePaint.setTextSize(Utils.convertDpToPixel(l.getTextSize()));
            float gap = Utils.convertDpToPixel(l.getXOffset()) / 2f + l.getLineWidth();
            LimitLine.LimitLabelPosition p = l.getLabelPosition();
            boolean right = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.RIGHT_BOTTOM;
            boolean top = p == LimitLine.LimitLabelPosition.RIGHT_TOP || p == LimitLine.LimitLabelPosition.LEFT_TOP;
            float tx = right ? mViewPortHandler.contentRight() - gap : mViewPortHandler.contentLeft() + gap;
            float ty = top ? y - gap : y + gap;
            Utils.drawXAxisValue(canvas, label, tx, ty, mLimitLinePaint,
                    new MPPointF(right ? 1f : 0f, top ? 1f : 0f), 0f);
        }
    }
}
