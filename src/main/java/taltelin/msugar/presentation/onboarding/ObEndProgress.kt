/*
 * Custom view that draws a circular progress ring in one of two ways. In points mode with at least
 * one point, the circle is split into equal arcs separated by gaps, and the first progress arcs
 * use the filled paint. Otherwise a full background circle is drawn with an arc of progress/points
 * of 360 degrees over it. Colours and stroke width come from CustomGauge attributes read once in
 * the constructor into paints, and setModeWithData sets mode, segment count and progress together
 * and redraws.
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
import kotlin.math.abs

class ObEndProgress : View {
    /**
     * progress counts filled segments, and points is the total number of segments.
     */
    private var progress = 0
    private var points = 1

    private var pointsMode = true


    private var strokeColor = 0
    private var mStrokeColorOk = 0
    private var strokeWidth = 0f
    private var strokeCap: String? = null
    private var startAngle = 0
    private var sweepAngle = 0
    private var startValue = 0
    private var mEndValue = 0

    private var pointSize = 0
    private var pointStartColor = 0
    private var pointEndColor = 0
    private var radiusLittle = 0f

    private var dividerColor = 0
    private var isDividerDrawFirst = false
    private var isDividerDrawLast = false

    private var mRect: RectF? = null

    private var mValue = 0
    private var mPoint = 0

    private var mPaint: Paint? = null
    private var mPaintOk: Paint? = null

    private var mPaintEmpty: Paint? = null
    private var mPaintFilled: Paint? = null
    private var mPointAngle = 0.0

    private var mDividerSize = 0
    private var mDividersCount = 0
    private var mDividerStepAngle = 0


    // Without attributes the view takes the attribute defaults, so its paints exist for onDraw.
    constructor(context: Context?) : this(context!!, null)

    /**
     * With null attrs, obtainStyledAttributes yields no values, so every field below takes its
     * fallback.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomGauge, 0, 0)
        strokeColor = array.getColor(
            R.styleable.CustomGauge_gaugeStrokeColor,
            ContextCompat.getColor(context, R.color.background2)
        )
        mStrokeColorOk = array.getColor(
            R.styleable.CustomGauge_gaugeStrokeColorOk,
            ContextCompat.getColor(context, R.color.background2)
        )
        strokeWidth = array.getDimension(R.styleable.CustomGauge_gaugeStrokeWidth, 10f)
        strokeCap = array.getString(R.styleable.CustomGauge_gaugeStrokeCap)
        startAngle = array.getInt(R.styleable.CustomGauge_gaugeStartAngle, 0)
        sweepAngle = array.getInt(R.styleable.CustomGauge_gaugeSweepAngle, 360)
        startValue = array.getInt(R.styleable.CustomGauge_gaugeStartValue, 0)
        // Must come after sweepAngle and startValue are read, since setEndValue derives
        // mPointAngle from them.
        setEndValue(array.getInt(R.styleable.CustomGauge_gaugeEndValue, 1000))
        pointSize = array.getInt(R.styleable.CustomGauge_gaugePointSize, 0)
        pointStartColor = array.getColor(
            R.styleable.CustomGauge_gaugePointStartColor,
            ContextCompat.getColor(context, R.color.white)
        )
        pointEndColor = array.getColor(
            R.styleable.CustomGauge_gaugePointEndColor,
            ContextCompat.getColor(context, R.color.white)
        )
        val dividerSize = array.getInt(R.styleable.CustomGauge_gaugeDividerSize, 0)
        radiusLittle = array.getDimension(R.styleable.CustomGauge_gaugeStrokeWidth, 12f)
        dividerColor = array.getColor(
            R.styleable.CustomGauge_gaugeDividerColor,
            ContextCompat.getColor(context, R.color.white)
        )
        val dividerStep = array.getInt(R.styleable.CustomGauge_gaugeDividerStep, 0)
        isDividerDrawFirst = array.getBoolean(R.styleable.CustomGauge_gaugeDividerDrawFirst, true)
        isDividerDrawLast = array.getBoolean(R.styleable.CustomGauge_gaugeDividerDrawLast, true)

        //Calc point angle
        mPointAngle = abs(sweepAngle.toDouble()) / (mEndValue - startValue)

        //Calc divider step angle
        if (dividerSize > 0) {
            // Example: sweep 360, values 0..1000 and dividerSize 10 give 360 / (1000 / 10) = 3.6,
            // truncated to 3 degrees.
            mDividerSize = (sweepAngle / (abs((mEndValue - startValue).toDouble()) / dividerSize))
                .toInt()
            // dividerStep is read as a percentage step: step 10 gives 10 dividers, 36 degrees
            // apart for a 360 sweep. It must be nonzero whenever dividerSize is positive.
            mDividersCount = 100 / dividerStep
            mDividerStepAngle = sweepAngle / mDividersCount
        }
        mPaintFilled = Paint()
        mPaintFilled!!.color = mStrokeColorOk
        mPaintEmpty = Paint()
        mPaintEmpty!!.color = strokeColor

        // mPaint draws the unfilled track and mPaintOk the filled part; both are round-capped
        // strokes of strokeWidth.
        mPaint = Paint()
        mPaint!!.color = strokeColor
        mPaint!!.strokeWidth = strokeWidth
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeCap = Paint.Cap.ROUND

        mPaintOk = Paint()
        mPaintOk!!.color = mStrokeColorOk
        mPaintOk!!.strokeWidth = strokeWidth
        mPaintOk!!.isAntiAlias = true
        mPaintOk!!.style = Paint.Style.STROKE
        mPaintOk!!.strokeCap = Paint.Cap.ROUND


        // All attribute reads happen before recycle, because the array must not be touched
        // afterwards.
        array.recycle()

        // init creates mRect, which onDraw dereferences with !!, so every constructor path has to
        // reach this call.
        init()
    }

    fun getProgress(): Int {
        return progress
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun setStrokeColor(strokeColor: Int) {
        // Only the field changes; the paints built in the constructor keep their earlier colour
        // and width.
        this.strokeColor = strokeColor
    }

    fun getStrokeWidth(): Float {
        return strokeWidth
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
    }

    private val endValue: Int
        get() = mEndValue

    private fun setEndValue(value: Int) {
        mEndValue = value

        //Calc point angle
        mPointAngle = abs(sweepAngle.toDouble()) / (mEndValue - startValue)
        invalidate()
    }

    fun getValue(): Int {
        return mValue
    }

    fun setValue(value: Int) {
        mValue = value
        // Example: startAngle 0, startValue 0 and mPointAngle 0.36 with value 500 give mPoint 180.
        mPoint = (startAngle + (value - startValue) * mPointAngle).toInt()
        invalidate()
    }

    private fun init() {
        mRect = RectF()
        mValue = startValue
        mPoint = startAngle
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val xSize = width.toFloat()
        val ySize = height.toFloat()
        val xPadding = 0f
        val yPadding = 0f
        val xCenter = xSize / 2 + xPadding
        val yCenter = ySize / 2 + yPadding
        // Radius depends on width only, inset by strokeWidth like mRect on the horizontal axis.
        val radius = xSize / 2 - xPadding - strokeWidth

        // The indexed assignment is RectF.set(left, top, right, bottom), which insets the oval by
        // strokeWidth on every side.
        mRect!![strokeWidth, strokeWidth,
            width - strokeWidth
        ] = height - strokeWidth
        if (pointsMode && points>0){
            //dividers if points mode
            val su = 8.0f
            // Each gap is a quarter of a segment's share, but at least 8 degrees. With 4 points
            // the gap is 22.5 and each arc (360 - 90) / 4 = 67.5. With 12 points the gap becomes 8
            // and each arc 22.
            val dividerSize = Math.max(360.0f / points / 4, su)
            val restAngle = (360.0f - dividerSize * points) / points
            // Arcs are measured from -90 degrees (12 o'clock), and the first arc starts half a gap
            // later, so a gap sits centred at the top.
            var mCurAngle = dividerSize / 2.toFloat()
            for (i in 0 until points) {
                // Segment i is filled when i < progress; progress 3 fills segments 0, 1 and 2.
                val p = if (progress - 1 >= i) mPaintOk else mPaint
                canvas.drawArc(
                    mRect!!, -90 + mCurAngle, restAngle,
                    false, p!!
                )
                mCurAngle += restAngle + dividerSize
            }
        } else {
            canvas.drawCircle(xCenter, yCenter, radius, mPaint!!)
            // Example: progress 2 of 5 points gives 0.4, an arc of 144 degrees clockwise from the
            // top.
            val pr = progress / points.toFloat()
            canvas.drawArc(mRect!!, -90f, pr * 360, false, mPaintOk!!)
        }
    }

    /**
     * Mode and points are set before setProgress, so the redraw it requests sees all three new
     * values.
     */
    fun setModeWithData(pointsMode: Boolean, progress: Int, points: Int) {
        this.pointsMode = pointsMode
        this.points = points
        setProgress(progress)
        invalidate()
    }

}
