package taltelin.msugar.classes.money

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.view.View

import androidx.core.content.ContextCompat

import taltelin.msugar.R

/**
 * An indeterminate loading spinner: an arc that turns once a second while its length grows and
 * shrinks, drawn on the canvas and redrawn on every frame while the view is shown.
 */
class SpinnerLoaderView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * Time counts from construction, so each new spinner starts at rotation 0 with a 30° sweep.
     */
    private val startTime = SystemClock.uptimeMillis()

    init {
        paint.color = ContextCompat.getColor(context, R.color.colorAccent)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc fills a square of the smaller content side, centred along the longer one.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        // The stroke is a tenth of the side, and the arc sits inside the view by half a stroke.
        paint.strokeWidth = size / 10f
        val half = paint.strokeWidth / 2f
        // Example: 200×100 content with no padding gives size 100, left 50, top 0, stroke 10, and
        // rect 55,5–145,95.
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        rect.set(left + half, top + half, left + size - half, top + size - half)

        val time = SystemClock.uptimeMillis() - startTime
        // One turn per 1000 ms; the sweep goes 30° → 270° → 30° every 1600 ms.
        val rotation = (time % 1000L) * 360f / 1000f
        val phase = (time % 1600L) / 1600f
        // Example: at 400 ms phase is 0.25 and sweep 150°; at 1200 ms phase is 0.75 and sweep is
        // 150° again.
        val sweep = 30f + 240f * (if (phase < 0.5f) phase * 2f else (1f - phase) * 2f)
        canvas.drawArc(rect, rotation, sweep, false, paint)
        // A new frame is requested only while the view is shown, so a hidden spinner stops
        // redrawing until it is invalidated again.
        if (isShown) postInvalidateOnAnimation()
    }
}
