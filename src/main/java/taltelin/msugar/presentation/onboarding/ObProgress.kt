/*
 * Custom view that draws a three-stage progress track: three rounded bars separated by two
 * circles, all centred on one horizontal line. setProgress stores the phase and percentage and
 * invalidates, and onDraw then paints each piece in the background colour or in colorPrimary. Odd
 * phases 1, 3 and 5 mean bar one, two or three is in progress with a partial fill of step percent.
 * Even phases mean the circle after a finished bar is lit.
 */
package taltelin.msugar.presentation.onboarding

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import taltelin.msugar.R
import taltelin.msugar.helpers.MUtils2

class ObProgress : View {
    private val mPaint: Paint = Paint()
    private lateinit var mPaintOk: Paint
    /**
     * Until setProgress is called, phase 5 and 80 per cent show the first two stages complete and
     * the last bar 80 per cent filled.
     */
    private var phase = 5
    private var step = 80

    constructor(context: Context) : super(context) {
        mPaint.color = ContextCompat.getColor(context, R.color.background2)
        mPaint.style = Paint.Style.FILL
        mPaintOk = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.colorPrimary)
            it.style = Paint.Style.FILL
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mPaint.color = ContextCompat.getColor(context, R.color.background2)
        mPaint.style = Paint.Style.FILL
        mPaintOk = Paint().also {
            it.color = ContextCompat.getColor(context, R.color.colorPrimary)
            it.style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cir = MUtils2.dpToPx(8)
        // The bars share what remains after 8 cir of gaps and circles: with a 1000 px view and cir
        // 24, each bar is (1000 - 192) / 3 ≈ 269 px, and the last bar ends exactly at 1000.
        val width = (width.toFloat() - cir.toFloat() * 8) / 3
        // Bars span cir/2 to 1.5 cir vertically, so their centre lines up with the circles drawn
        // at y = cir with radius cir.
        val y = cir.toFloat() / 2
        val y2 = y + cir.toFloat()
        val cor = cir.toFloat()
        //1 progress
        canvas.drawRoundRect(RectF(0F, y, width, y2), cor, cor, getPain(1))
        // The partial fill is drawn over the background bar; for example, phase 3 with step 50
        // fills half of bar two while bar one and circle one stay primary.
        if (phase == 1) canvas.drawRoundRect(RectF(0f, y, width * step / 100, y2), cor, cor, mPaintOk)
        //1 check
        canvas.drawCircle(width + cir.toFloat() * 2, cir.toFloat(), cir.toFloat(), getPain(2))
        //2 progress
        canvas.drawRoundRect(RectF(width + cir.toFloat() * 4, y, width * 2 + cir.toFloat() * 4, y2), cor, cor, getPain(3))
        if (phase == 3) canvas.drawRoundRect(RectF(width + cir.toFloat() * 4, y, width + width * step / 100 + cir.toFloat() * 4, y2), cor, cor, mPaintOk)
        //2 check
        canvas.drawCircle(width * 2 + cir.toFloat() * 4 + (cir.toFloat() * 2), cir.toFloat(), cir.toFloat(), getPain(4))
        //3 progress
        canvas.drawRoundRect(RectF(width * 2 + cir.toFloat() * 4 + (cir.toFloat() * 4), y, width * 3 + cir.toFloat() * 4 + (cir.toFloat() * 4), y2), cor, cor, mPaint)
        if (phase == 5) canvas.drawRoundRect(RectF(width * 2 + cir.toFloat() * 4 + (cir.toFloat() * 4), y, width * 2 + width * step / 100 + cir.toFloat() * 4 + (cir.toFloat() * 4), y2), cor, cor, mPaintOk)

    }

    /**
     * Bars one and two turn primary only after the phase has moved past them, while each circle
     * lights from its own phase on. Bar three always starts in the background colour and gains
     * primary only through the step overlay at phase 5.
     */
    private fun getPain(mStep: Int): Paint {
        return when (mStep) {
            1 -> if (phase > 1) mPaintOk else mPaint
            2 -> if (phase >= 2) mPaintOk else mPaint
            3 -> if (phase > 3) mPaintOk else mPaint
            4 -> if (phase >= 4) mPaintOk else mPaint
            else -> mPaint
        }
    }

    fun setProgress(currPhase: Int, perc: Int) {
        phase = currPhase
        step = perc
        invalidate()
    }
}
