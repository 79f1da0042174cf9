// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base chart view: holds the data, x axis, legend, description, listeners and the view port,
 * handles touch (tap selects the nearest value, gestures go to OnChartGestureListener) and
 * draws the no-data text, legend and description around what the subclass draws.
 * Every constructor calls init(); subclasses set up their own state there.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {

    /** Paint of the no-data text. */
    public static final int PAINT_INFO = 7;
    /** Paint of the description text. */
    public static final int PAINT_DESCRIPTION = 11;

    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected Paint mInfoPaint;
    protected Paint mDescPaint;
    protected Paint mRenderPaint;
    protected Paint mValuePaint;
    protected Paint mLegendPaint;
    protected String mNoDataText;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected Highlight mHighlighted;
    protected ChartTouchListener.ChartGesture mLastGesture;
    protected boolean mTouchEnabled;
    protected boolean mHighlightPerTapEnabled;
    private float mExtraLeftOffset;
    private float mExtraTopOffset;
    private float mExtraRightOffset;
    private float mExtraBottomOffset;
    private GestureDetector mGestureDetector;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Creates the components and paints. Overrides must call super.init() first. */
    protected void init() {
        setWillNotDraw(false);
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mLegend = new Legend();
        mDescription = new Description();
        mNoDataText = "No chart data available.";
        mLastGesture = ChartTouchListener.ChartGesture.NONE;
        mTouchEnabled = true;
        mHighlightPerTapEnabled = true;

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.DKGRAY);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    // ---------------------------------------------------------------- data

    /** Sets the data (null allowed), recomputes the axis ranges and redraws. */
    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        if (data != null) calcMinMax();
        calculateOffsets();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data; getData() is then null. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    /** Re-reads the data after its entries changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            calcMinMax();
        }
        calculateOffsets();
        invalidate();
    }

    public boolean isEmpty() {
        return mData == null || mData.getEntryCount() == 0;
    }

    /** Pushes the data bounds into the axes. */
    protected abstract void calcMinMax();

    /** Recomputes the content rectangle from the view size, extra offsets and components. */
    protected abstract void calculateOffsets();

    // ---------------------------------------------------------------- components

    public XAxis getXAxis() { return mXAxis; }

    /** Never null. */
    public Legend getLegend() { return mLegend; }

    /** Never null: setDescription(null) stores a disabled description. */
    public Description getDescription() { return mDescription; }

    public void setDescription(Description description) {
        if (description == null) {
            description = new Description();
            description.setEnabled(false);
        }
        mDescription = description;
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public Paint getPaint(int which) {
        switch (which) {
            case PAINT_INFO:
                return mInfoPaint;
            case PAINT_DESCRIPTION:
                return mDescPaint;
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- offsets (dp)

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
        calculateOffsets();
    }

    public void setExtraLeftOffset(float offset) {
        mExtraLeftOffset = offset;
        calculateOffsets();
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
        calculateOffsets();
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
        calculateOffsets();
    }

    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
        calculateOffsets();
    }

    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    public float getExtraTopOffset() { return mExtraTopOffset; }

    public float getExtraRightOffset() { return mExtraRightOffset; }

    public float getExtraBottomOffset() { return mExtraBottomOffset; }

    // ---------------------------------------------------------------- listeners and selection

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        mGestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }

    /** Selects the value at x in the given data set and tells the selection listener. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(mData == null ? null : getHighlightFor(x, dataSetIndex), callListener);
    }

    /**
     * Selects the value of the highlight (null or an unknown value clears the selection) and,
     * if asked, calls onValueSelected(entry, highlight) or onNothingSelected().
     */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = (h == null || mData == null) ? null : getEntryForHighlight(h);
        mHighlighted = e == null ? null : h;
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** The current selection, or null. */
    public Highlight[] getHighlighted() {
        return mHighlighted == null ? null : new Highlight[]{mHighlighted};
    }

    /** Highlight of the entry nearest to x in the data set, or null. Pie charts use the index. */
    protected Highlight getHighlightFor(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryForXValue(x);
        return e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex);
    }

    protected Entry getEntryForHighlight(Highlight h) {
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXValue(h.getX());
    }

    /** Highlight for a touch position in pixels, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Scrolls by a drag distance in pixels; returns whether anything moved. */
    protected boolean onDrag(float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return super.onTouchEvent(event);
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(getContext(), new GestureHandler());
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartTouchListener.ChartGesture.NONE;
            if (mGestureListener != null) mGestureListener.onChartGestureStart(event, mLastGesture);
        }
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartSingleTapped(e);
            if (mHighlightPerTapEnabled && mData != null) {
                Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
                if (h != null && h.equalTo(mHighlighted)) h = null;
                highlightValue(h, true);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.DOUBLE_TAP;
            if (mGestureListener != null) mGestureListener.onChartDoubleTapped(e);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mLastGesture = ChartTouchListener.ChartGesture.LONG_PRESS;
            if (mGestureListener != null) mGestureListener.onChartLongPressed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mLastGesture = ChartTouchListener.ChartGesture.FLING;
            if (mGestureListener != null && e1 != null && e2 != null) {
                mGestureListener.onChartFling(e1, e2, velocityX, velocityY);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mLastGesture = ChartTouchListener.ChartGesture.DRAG;
            if (onDrag(distanceX, distanceY)) invalidate();
            if (mGestureListener != null && e2 != null) {
                mGestureListener.onChartTranslate(e2, -distanceX, -distanceY);
            }
            return true;
        }
    }

    // ---------------------------------------------------------------- animation (no-op)

    public void animateX(int durationMillis) { invalidate(); }

    /**
     * These animate methods only redraw, so the data appears at once, unlike MPAndroidChart, which
     * animates it over the given duration.
     */
    public void animateY(int durationMillis) { invalidate(); }

    public void animateY(int durationMillis, Easing.EasingFunction easing) { invalidate(); }

    public void animateXY(int durationMillisX, int durationMillisY) { invalidate(); }

    // ---------------------------------------------------------------- layout and drawing

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // no child views
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    /** Updates the offsets before onDraw, so subclasses see a current view port there. */
    @Override
    public void draw(Canvas canvas) {
        calculateOffsets();
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        layoutLegend(canvas);
        drawDescription(canvas);
    }

    /** Draws the data and axes. */
    protected abstract void drawChart(Canvas canvas);

    /** The view drawn into a bitmap of the view's size (at least 1x1), on a white background. */
    public Bitmap getChartBitmap() {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = getBackground();
        if (background != null) background.draw(canvas);
        else canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }

    /** Dp offset helpers for subclasses. */
    protected float extraLeftPx() { return Utils.convertDpToPixel(mExtraLeftOffset); }

    protected float extraTopPx() { return Utils.convertDpToPixel(mExtraTopOffset); }

    protected float extraRightPx() { return Utils.convertDpToPixel(mExtraRightOffset); }

    protected float extraBottomPx() { return Utils.convertDpToPixel(mExtraBottomOffset); }

    /** Legend items: labels and colours. Default: one per data set with a non-empty label. */
    protected void collectLegendItems(List<String> labels, List<Integer> colors) {
        if (mData == null) return;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            labels.add(set.getLabel());
            colors.add(set.getColor());
        }
    }

    /** Height the legend needs at the bottom of the chart (0 when disabled or empty). */
    protected float legendHeight() {
        return layoutLegend(null);
    }

    /**
     * Lays out the legend items in rows along the bottom edge (wrapping only when word wrap is
     * on), draws them when a canvas is given, and returns the height used.
     */
    private float layoutLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) return 0f;
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        collectLegendItems(labels, colors);
        if (labels.isEmpty()) return 0f;
        mLegendPaint.setTextSize(Utils.convertDpToPixel(mLegend.getTextSize()));
        mLegendPaint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = Utils.lineHeight(mLegendPaint);
        float form = mLegend.getForm() == Legend.LegendForm.NONE ? 0f : Utils.convertDpToPixel(mLegend.getFormSize());
        float gap = Utils.convertDpToPixel(5f);
        float maxWidth = Math.max(1f, getWidth() - 2 * gap);

        List<List<Integer>> rows = new ArrayList<>();
        List<Float> rowWidths = new ArrayList<>();
        List<Integer> row = new ArrayList<>();
        float rowWidth = 0f;
        for (int i = 0; i < labels.size(); i++) {
            float w = form + (form > 0 ? gap : 0) + mLegendPaint.measureText(labels.get(i));
            float add = row.isEmpty() ? w : w + 2 * gap;
            if (!row.isEmpty() && mLegend.isWordWrapEnabled() && rowWidth + add > maxWidth) {
                rows.add(row);
                rowWidths.add(rowWidth);
                row = new ArrayList<>();
                rowWidth = 0f;
                add = w;
            }
            row.add(i);
            rowWidth += add;
        }
        rows.add(row);
        rowWidths.add(rowWidth);
        float height = rows.size() * lineHeight + Utils.convertDpToPixel(mLegend.getYOffset());
        if (canvas == null) return height;

        // The legend is always placed along the bottom edge and only its horizontal alignment is
        // read, unlike MPAndroidChart, which also places it by its vertical alignment and
        // orientation.
        float top = getHeight() - gap - rows.size() * lineHeight;
        for (int r = 0; r < rows.size(); r++) {
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case RIGHT:
                    x = getWidth() - gap - rowWidths.get(r);
                    break;
                case CENTER:
                    x = (getWidth() - rowWidths.get(r)) / 2f;
                    break;
                default:
                    x = gap;
            }
            float centerY = top + r * lineHeight + lineHeight / 2f;
            for (int i : rows.get(r)) {
                drawLegendForm(canvas, x, centerY, form, colors.get(i));
                if (form > 0) x += form + gap;
                mLegendPaint.setColor(mLegend.getTextColor());
                Utils.drawXAxisValue(canvas, labels.get(i), x, centerY, mLegendPaint, new MPPointF(0f, 0.5f), 0f);
                x += mLegendPaint.measureText(labels.get(i)) + 2 * gap;
            }
        }
        return height;
    }

    private void drawLegendForm(Canvas canvas, float x, float centerY, float size, int color) {
        if (size <= 0f) return;
        mLegendPaint.setColor(color);
        switch (mLegend.getForm()) {
            case CIRCLE:
                canvas.drawCircle(x + size / 2f, centerY, size / 2f, mLegendPaint);
                break;
            case LINE:
                mLegendPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
                canvas.drawLine(x, centerY, x + size, centerY, mLegendPaint);
                break;
            case EMPTY:
                break;
            default:
                canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, mLegendPaint);
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled()) return;
        String text = mDescription.getText();
        if (text == null || text.isEmpty()) return;
        mDescPaint.setColor(mDescription.getTextColor());
        mDescPaint.setTextSize(Utils.convertDpToPixel(mDescription.getTextSize()));
        mDescPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(text,
                mViewPortHandler.contentRight() - Utils.convertDpToPixel(mDescription.getXOffset()),
                mViewPortHandler.contentBottom() - Utils.convertDpToPixel(mDescription.getYOffset()),
                mDescPaint);
    }
}
