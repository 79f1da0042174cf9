/*
 * Draws a horizontal row of rounded segments, one per step: steps before the current one are
 * filled in the indicator colour, and the current one is filled from the left by a percentage. The
 * three setters store steps, currentStep and currentStepProgress and call invalidate so that
 * onDraw repaints with the new values. Both constructors call init, which builds the two fill
 * paints once.
 */
package taltelin.msugar.classes.info

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import taltelin.msugar.R

class MInfoProgress : View {
    private var strokeWidth: Float = 0f
    private var padding: Float = 0f
    var currentStepProgress: Int = 0
    private lateinit var mPaintStepNext: Paint
    private lateinit var mPaintStepIndicate: Paint
    var steps = 5
    var currentStep = 1

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomGauge, 0, 0)
        strokeWidth = styledAttributes.getDimension(R.styleable.CustomGauge_gaugeStrokeWidth, 8f)
        styledAttributes.recycle()
        init()
    }

    private fun init() {
        mPaintStepNext = Paint()
        mPaintStepNext.color = ContextCompat.getColor(context, R.color.background2)
        mPaintStepNext.style = Paint.Style.FILL
        mPaintStepIndicate = Paint()
        mPaintStepIndicate.color = ContextCompat.getColor(context, R.color.textBody2Always)
        mPaintStepIndicate.style = Paint.Style.FILL
        padding = 0f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The gap between segments equals the view height, and integer division drops leftover
        // pixels at the right end; e.g. width 500, height 10 and 5 steps give (500 - 40) / 5 = 92
        // px per segment.
        val stepSpace = height
        val stepWidth = (width - (steps - 1) * stepSpace) / steps

        // A corner radius of half the height gives each segment fully rounded ends.
        val radius = height / 2f

        var currentStepCoordinate = 0f
        (0 until steps).forEach { i ->
            val currentPaint = if (i < currentStep - 1) mPaintStepIndicate else mPaintStepNext
            // currentStep is 1-based: with currentStep 3, segments 0 and 1 are drawn full in the
            // indicator colour and the rest in the background colour.
            canvas.drawRoundRect(
                currentStepCoordinate,
                0f, // top
                currentStepCoordinate + stepWidth, // right
                height.toFloat(), // bottom
                radius, radius, currentPaint
            )
            // Overlays the current segment from its left edge by currentStepProgress percent, e.g.
            // 50 on a 92 px segment fills 46 px.
            if (i == currentStep - 1) {
                canvas.drawRoundRect(
                    currentStepCoordinate,
                    0f,
                    currentStepCoordinate + stepWidth.toFloat() * currentStepProgress / 100f,
                    height.toFloat(),
                    radius, radius, mPaintStepIndicate
                )
            }
            currentStepCoordinate += (stepWidth + stepSpace)
        }
    }

    /**
     * The value is read as a percentage of one segment's width and is stored without clamping to
     * 0..100.
     */
    fun setCurrentStepProgressValue(currentStepProgress: Int) {
        this.currentStepProgress = currentStepProgress
        invalidate()
    }

    fun setCurrentStepStatus(currentStep: Int) {
        this.currentStep = currentStep
        invalidate()
    }

    fun setStepsTotal(steps: Int) {
        this.steps = steps
        invalidate()
    }
}
