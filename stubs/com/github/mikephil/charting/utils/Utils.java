// Stand-in for MPAndroidChart (com.github.mikephil.charting): keeps what the app sets, draws plainly. Written from the app's callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Small drawing helpers shared by the charts and renderers. */
public final class Utils {

    private Utils() {
    }

    /** Converts density-independent pixels to pixels using the system display metrics. */
    public static float convertDpToPixel(float dp) {
        float density = 1f;
        try {
            // The library reads metrics stored by Utils.init and returns dp unchanged before that;
            // this stub uses the system metrics.
            density = Resources.getSystem().getDisplayMetrics().density;
        } catch (RuntimeException ignored) {
            // no system resources (plain JVM); keep 1:1
        }
        return dp * (density > 0f ? density : 1f);
    }

    /** Height of one text line for the paint (falls back to the text size when metrics are empty). */
    public static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float h = fm.descent - fm.ascent;
        return h > 0f ? h : paint.getTextSize();
    }

    /** Widest line of a possibly multi-line text. */
    public static float textWidth(Paint paint, String text) {
        if (text == null) return 0f;
        float max = 0f;
        for (String line : text.split("\n")) max = Math.max(max, paint.measureText(line));
        return max;
    }

    /**
     * Draws an axis label. The anchor says which point of the text block lies at (x, y):
     * (0.5, 0) is top-centre, (0.5, 1) bottom-centre. Lines split on '\n' are stacked.
     * The text is rotated around (x, y) by angleDegrees.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        if (c == null || text == null || paint == null) return;
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = lineHeight(paint);
        float ascent = fm.ascent < 0f ? -fm.ascent : paint.getTextSize() * 0.8f;
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        String[] lines = text.split("\n");
        float top = y - lineHeight * lines.length * ay;
        boolean rotate = angleDegrees != 0f;
        if (rotate) {
            c.save();
            c.rotate(angleDegrees, x, y);
        }
        for (int i = 0; i < lines.length; i++) {
            float w = paint.measureText(lines[i]);
            c.drawText(lines[i], x - w * ax, top + lineHeight * i + ascent, paint);
        }
        if (rotate) c.restore();
        paint.setTextAlign(oldAlign);
    }
}
