package taltelin.msugar.helpers.pbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import taltelin.msugar.R

/**
 * A circular progress (0..100) with the percentage in the middle. The ring is drawn in one of
 * three styles: "line" (line_count ticks around the circle, the first progress share of them in
 * the progress colour), "solid_line" (an arc of progress_stroke_width) and "solid" (a filled
 * sector). When the start and end colours differ, the progress is painted with a linear, radial
 * or sweep gradient (progress_shader).
 */
class CircleProgressBarR @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val progressRect = RectF()
    private val textBounds = Rect()
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    private var progress = 0
    /**
     * Fixed, so setProgress works in percent.
     */
    private val max = 100

    private val lineCount: Int
    private val lineWidth: Float
    private val progressStrokeWidth: Float
    private val progressTextSize: Float
    private val progressStartColor: Int
    private val progressEndColor: Int
    private val progressTextColor: Int
    private val progressBackgroundColor: Int
    private val style: Int
    private val shader: Int
    private val strokeCap: Paint.Cap

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBarR)
        lineCount = a.getInt(R.styleable.CircleProgressBarR_line_count, DEFAULT_LINE_COUNT)
        lineWidth = a.getDimension(R.styleable.CircleProgressBarR_line_width, dp(DEFAULT_LINE_WIDTH_DP))
        progressStrokeWidth = a.getDimension(R.styleable.CircleProgressBarR_progress_stroke_width, dp(DEFAULT_STROKE_WIDTH_DP))
        progressTextSize = a.getDimension(
            R.styleable.CircleProgressBarR_progress_text_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, resources.displayMetrics)
        )
        progressStartColor = a.getColor(R.styleable.CircleProgressBarR_progress_start_color, Color.parseColor(DEFAULT_START_COLOR))
        // The end colour defaults to the start colour, which turns the gradient off.
        progressEndColor = a.getColor(R.styleable.CircleProgressBarR_progress_end_color, progressStartColor)
        progressTextColor = a.getColor(R.styleable.CircleProgressBarR_progress_text_color, progressStartColor)
        progressBackgroundColor = a.getColor(R.styleable.CircleProgressBarR_progress_background_color, Color.parseColor(DEFAULT_BACKGROUND_COLOR))
        style = a.getInt(R.styleable.CircleProgressBarR_style, STYLE_LINE)
        shader = a.getInt(R.styleable.CircleProgressBarR_progress_shader, SHADER_LINEAR)
        // 0 or any unknown value gives BUTT, 1 ROUND, 2 SQUARE.
        strokeCap = when (a.getInt(R.styleable.CircleProgressBarR_progress_stroke_cap, 0)) {
            1 -> Paint.Cap.ROUND
            2 -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
        // Recycled only after every attribute has been read.
        a.recycle()

        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = progressTextSize
        textPaint.color = progressTextColor

        // Both paints share style, width and cap, so the progress lies exactly over the
        // background.
        val paintStyle = if (style == STYLE_SOLID) Paint.Style.FILL else Paint.Style.STROKE
        progressPaint.style = paintStyle
        progressPaint.strokeWidth = progressStrokeWidth
        progressPaint.color = progressStartColor
        progressPaint.strokeCap = strokeCap
        progressBackgroundPaint.style = paintStyle
        progressBackgroundPaint.strokeWidth = progressStrokeWidth
        progressBackgroundPaint.color = progressBackgroundColor
        progressBackgroundPaint.strokeCap = strokeCap
    }

    fun getProgress(): Int = progress

    /**
     * Sets the progress in percent; values outside 0..100 are clamped.
     */
    fun setProgress(progress: Int) {
        // E.g. 130 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, max)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize uses an exact size as given, caps 56dp at an at-most limit, and uses 56dp
        // when the size is unspecified.
        val size = dp(DEFAULT_SIZE_DP).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The drawing area is the view minus its padding.
        val width = (w - paddingLeft - paddingRight).toFloat()
        val height = (h - paddingTop - paddingBottom).toFloat()
        centerX = paddingLeft + width / 2f
        centerY = paddingTop + height / 2f
        // The smaller side sets the radius, so a 200 x 120 view without padding gets a centred
        // circle of radius 60.
        radius = Math.min(width, height) / 2f
        progressRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // The stroke is drawn half inside, half outside the rect: keep it inside the view
        if (style != STYLE_SOLID) progressRect.inset(progressStrokeWidth / 2f, progressStrokeWidth / 2f)
        // The shader depends on the centre, radius and rect, so it is rebuilt on every size
        // change.
        updateShader()
    }

    private fun updateShader() {
        // Equal colours or a zero size give a plain colour; a RadialGradient with radius 0 would
        // throw.
        if (progressStartColor == progressEndColor || radius <= 0f) {
            progressPaint.shader = null
            progressPaint.color = progressStartColor
            return
        }
        // Any shader value other than radial or sweep gives a top-to-bottom linear gradient over
        // progressRect.
        progressPaint.shader = when (shader) {
            SHADER_RADIAL -> RadialGradient(
                centerX, centerY, radius,
                progressStartColor, progressEndColor, Shader.TileMode.CLAMP
            )
            SHADER_SWEEP -> {
                // Starts at 12 o'clock, where the progress starts
                val sweep = SweepGradient(centerX, centerY, intArrayOf(progressStartColor, progressEndColor), floatArrayOf(0f, 1f))
                val matrix = Matrix()
                // A SweepGradient begins at 3 o'clock; turning it -90° about the centre moves the
                // start to 12.
                matrix.postRotate(-90f, centerX, centerY)
                sweep.setLocalMatrix(matrix)
                sweep
            }
            else -> LinearGradient(
                progressRect.left, progressRect.top, progressRect.left, progressRect.bottom,
                progressStartColor, progressEndColor, Shader.TileMode.CLAMP
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawProgress(canvas)
        drawProgressText(canvas)
    }

    private fun drawProgress(canvas: Canvas) {
        when (style) {
            STYLE_SOLID_LINE -> {
                // The background circle is drawn first and the progress arc over it; 25% gives a
                // 90° sweep.
                canvas.drawArc(progressRect, START_DEGREE, 360f, false, progressBackgroundPaint)
                canvas.drawArc(progressRect, START_DEGREE, 360f * progress / max, false, progressPaint)
            }
            STYLE_SOLID -> {
                // useCenter = true draws a pie slice rather than an arc.
                canvas.drawArc(progressRect, START_DEGREE, 360f, true, progressBackgroundPaint)
                canvas.drawArc(progressRect, START_DEGREE, 360f * progress / max, true, progressPaint)
            }
            else -> drawLineProgress(canvas)
        }
    }

    /**
     * Draws lineCount radial ticks of length lineWidth, clockwise from 12 o'clock.
     */
    private fun drawLineProgress(canvas: Canvas) {
        // A line_count of 0 or less draws nothing and avoids a division by zero in angleStep.
        if (lineCount <= 0) return
        // The ticks end half a stroke width inside the radius, like the inset arcs.
        val outer = radius - progressStrokeWidth / 2f
        val inner = outer - lineWidth
        // Rounded down: 45 lines at 50% give 22.5, so 22 lines.
        val progressLines = (lineCount * progress.toFloat() / max).toInt()
        val angleStep = 2.0 * Math.PI / lineCount
        for (i in 0 until lineCount) {
            // Minus π/2 starts at 12 o'clock; since y grows downward, a growing angle runs
            // clockwise.
            val angle = i * angleStep - Math.PI / 2.0
            val cos = Math.cos(angle).toFloat()
            val sin = Math.sin(angle).toFloat()
            canvas.drawLine(
                centerX + cos * inner, centerY + sin * inner,
                centerX + cos * outer, centerY + sin * outer,
                if (i < progressLines) progressPaint else progressBackgroundPaint
            )
        }
    }

    private fun drawProgressText(canvas: Canvas) {
        // A text size of 0 hides the percentage.
        if (progressTextSize <= 0f) return
        val text = "$progress%"
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // drawText places the baseline at y, so adding half the text height roughly centres the
        // digits.
        canvas.drawText(text, centerX, centerY + textBounds.height() / 2f, textPaint)
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    companion object {
        private const val STYLE_LINE = 0
        private const val STYLE_SOLID_LINE = 1
        private const val STYLE_SOLID = 2

        private const val SHADER_LINEAR = 0
        private const val SHADER_RADIAL = 1
        private const val SHADER_SWEEP = 2

        // Canvas angles start at 3 o'clock and run clockwise, so -90 is 12 o'clock.
        private const val START_DEGREE = -90f
        private const val DEFAULT_LINE_COUNT = 45
        private const val DEFAULT_LINE_WIDTH_DP = 4f
        private const val DEFAULT_STROKE_WIDTH_DP = 1f
        private const val DEFAULT_TEXT_SIZE_SP = 11f
        private const val DEFAULT_SIZE_DP = 56f
        private const val DEFAULT_START_COLOR = "#fff2a670"
        private const val DEFAULT_BACKGROUND_COLOR = "#ffe3e3e5"
    }
}
