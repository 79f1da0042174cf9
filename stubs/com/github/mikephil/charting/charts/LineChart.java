// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

/** Line chart: each data set is drawn as a polyline (or smooth / stepped path) with circles. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            float[] pts = pixelPoints(set);
            if (pts.length == 0) continue;
            Path line = buildPath(pts, set.getMode());
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
                fill.lineTo(pts[0], mViewPortHandler.contentBottom());
                fill.close();
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // The data set's fill alpha is not read here; the fill colour's own alpha, capped
                // at 85 (the library's default fill alpha), is used instead.
                mRenderPaint.setAlpha(Math.min(85, mRenderPaint.getAlpha()));
                canvas.drawPath(fill, mRenderPaint);
            }
            if (set.getLineWidth() > 0f) {
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setColor(set.getColor());
                mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
                canvas.drawPath(line, mRenderPaint);
            }
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            // Circles are drawn whenever the radius is above 0. isDrawCirclesEnabled() is not read
            // here, unlike MPAndroidChart, which skips circles when it is off.
            if (radius <= 0f) continue;
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int k = 0; k + 1 < pts.length; k += 2) {
                mRenderPaint.setColor(set.getCircleColor());
                canvas.drawCircle(pts[k], pts[k + 1], radius, mRenderPaint);
                if (hole > 0f && hole < radius) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(pts[k], pts[k + 1], hole, mRenderPaint);
                }
            }
        }
    }

    /** Pixel (x, y) pairs of the set's non-null entries, in entry order. */
    private float[] pixelPoints(ILineDataSet set) {
        int count = 0;
        for (Entry e : set.getEntries()) if (e != null) count++;
        float[] pts = new float[count * 2];
        int k = 0;
        for (Entry e : set.getEntries()) {
            if (e == null) continue;
            pts[k++] = e.getX();
            pts[k++] = e.getY();
        }
        mLeftAxisTransformer.pointValuesToPixel(pts);
        return pts;
    }

    private static Path buildPath(float[] pts, LineDataSet.Mode mode) {
        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int k = 2; k + 1 < pts.length; k += 2) {
            float px = pts[k - 2];
            float py = pts[k - 1];
            float x = pts[k];
            float y = pts[k + 1];
            switch (mode) {
                case STEPPED:
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    float mid = (px + x) / 2f;
                    path.cubicTo(mid, py, mid, y, x, y);
                    break;
                default:
                    path.lineTo(x, y);
            }
        }
        return path;
    }

    @Override
    protected void drawHighlight(Canvas canvas) {
        Highlight h = mHighlighted;
        if (h == null) return;
        ILineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isDrawHighlightIndicatorsEnabled()) return;
        float x = mLeftAxisTransformer.valueToPixelX(h.getX());
        float y = mLeftAxisTransformer.valueToPixelY(h.getY());
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        canvas.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mRenderPaint);
        canvas.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mRenderPaint);
    }
}
