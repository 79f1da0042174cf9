package taltelin.msugar.helpers.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.core.content.ContextCompat
import taltelin.msugar.R
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Horizontal sugar ruler. The value under the fixed notch in the middle is the selected one; the
 * ruler moves under it by drag or fling and always comes to rest on a notch.
 *
 * The range is set in display units (setMinMaxValue); with unit 0 every unit has ten notches, so
 * positions count tenths (0..71 gives positions 0..710), otherwise one notch per unit. Every tenth
 * notch is long and labelled. A target value is drawn as a notch of its own colour.
 */
class RulerValuePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var minValue: Int = 0
        private set
    var maxValue: Int = 100
        private set
    private var unit = 0
    private var targetSugar = -1f

    /** Selected position, 0..positionCount. */
    private var position = 0
    private var listener: RulerValuePickerListener? = null

    //sizes
    private var rulerHeight = 0f
    private var textAreaHeight = 0f
    private var notchInterval = 0f
    private var triangleHeight = 0f
    private var shortRatio = 0f
    private var longRatio = 0f

    //paints
    private val shortPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val longPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val targetPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val notchPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val notchPath = Path()

    //scrolling: offset is the distance in px of the ruler's start from the notch
    private var offset = 0f
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var downX = 0f
    private var lastX = 0f
    private var isDragging = false
    private var isSettling = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RulerValuePicker, defStyleAttr, 0)
        try {
            rulerHeight = a.getDimension(R.styleable.RulerValuePicker_height1, dp(56f))
            textAreaHeight = a.getDimension(R.styleable.RulerValuePicker_height2, dp(24f))
            notchInterval = a.getDimensionPixelSize(R.styleable.RulerValuePicker_indicator_interval, dp(8f).toInt()).toFloat()
            // A zero or negative interval would divide by zero in onDraw, moveTo and settle, so
            // the default is used instead.
            if (notchInterval <= 0f) notchInterval = dp(8f)
            val lineWidth = a.getDimension(R.styleable.RulerValuePicker_indicator_width, dp(1.5f))
            triangleHeight = a.getDimension(R.styleable.RulerValuePicker_triangle_height, dp(10f))
            shortRatio = a.getFloat(R.styleable.RulerValuePicker_short_height_height_ratio, 0.4f).coerceIn(0f, 1f)
            // Kept at least shortRatio so a long notch is never drawn shorter than a short one.
            longRatio = a.getFloat(R.styleable.RulerValuePicker_long_height_height_ratio, 0.7f).coerceIn(shortRatio, 1f)
            minValue = a.getFloat(R.styleable.RulerValuePicker_min_value, 0f).toInt()
            // At least one unit of range, so positionCount and maxOffset are never zero.
            maxValue = a.getFloat(R.styleable.RulerValuePicker_max_value, 100f).toInt().coerceAtLeast(minValue + 1)

            shortPaint.color = a.getColor(R.styleable.RulerValuePicker_indicator_color, Color.LTGRAY)
            shortPaint.strokeWidth = lineWidth
            shortPaint.strokeCap = Paint.Cap.ROUND
            longPaint.color = a.getColor(R.styleable.RulerValuePicker_indicator_color_big, Color.GRAY)
            longPaint.strokeWidth = lineWidth * 1.5f
            longPaint.strokeCap = Paint.Cap.ROUND
            targetPaint.color = a.getColor(R.styleable.RulerValuePicker_indicator_color_target, Color.rgb(0x43, 0xA0, 0x47))
            targetPaint.strokeWidth = lineWidth * 2f
            targetPaint.strokeCap = Paint.Cap.ROUND
            notchPaint.color = a.getColor(
                R.styleable.RulerValuePicker_notch_color,
                ContextCompat.getColor(context, R.color.colorPrimary)
            )
            notchPaint.strokeWidth = lineWidth * 2f
            notchPaint.style = Paint.Style.FILL
            textPaint.color = a.getColor(R.styleable.RulerValuePicker_ruler_text_color, Color.DKGRAY)
            textPaint.textSize = a.getDimension(
                R.styleable.RulerValuePicker_ruler_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
            )
            textPaint.textAlign = Paint.Align.CENTER
        } finally {
            a.recycle()
        }
    }

    /**
     * The selected value in display units, e.g. 5.5 with unit 0 at position 55. Setting it moves
     * the ruler there (clamped to the range) and reports it as settled.
     */
    var value: Float
        get() = minValue + position / perUnit.toFloat()
        set(v) {
            scroller.forceFinished(true)
            isSettling = false
            // Rounds to the nearest notch: with unit 0 and min 0, 5.54 gives position 55, read
            // back as 5.5.
            position = ((v - minValue) * perUnit).roundToInt().coerceIn(0, positionCount)
            offset = position * notchInterval
            invalidate()
            // Reported as settled even when the position did not change.
            listener?.onValueChange(selectedValue())
        }

    fun setValuePickerListener(listener: RulerValuePickerListener?) {
        this.listener = listener
    }

    fun setMinMaxValue(min: Int, max: Int) {
        minValue = min
        // A max not above min becomes min + 1, keeping one unit of range.
        maxValue = if (max > min) max else min + 1
        // The position is kept, not the value: after a new min the same notch stands for another
        // value, and the listener is not told.
        position = position.coerceIn(0, positionCount)
        offset = position * notchInterval
        invalidate()
    }

    /**
     * 0 is the unit counted in tenths; any other unit is counted in whole steps.
     */
    fun setUnit(unit: Int) {
        // Read under the old unit before switching: 5.5 at position 55 with min 0 becomes position
        // 6 in whole units. The listener is not told.
        val current = value
        this.unit = unit
        position = ((current - minValue) * perUnit).roundToInt().coerceIn(0, positionCount)
        offset = position * notchInterval
        invalidate()
    }

    /**
     * Marks the target value on the ruler; a value outside the range draws no mark.
     */
    fun setTargetSugar(target: Float) {
        targetSugar = target
        invalidate()
    }

    private val perUnit: Int
        get() = if (unit == 0) 10 else 1

    /**
     * E.g. 0..71 with unit 0 gives 710; the ruler has positionCount + 1 notches.
     */
    private val positionCount: Int
        get() = (maxValue - minValue) * perUnit

    private val maxOffset: Float
        get() = positionCount * notchInterval

    /** The value given to the listener: the position counted from 0 in the ruler's steps. */
    private fun selectedValue(): Int = minValue * perUnit + position

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The text area lies below the ruler; resolveSize lets an exact or smaller height from the
        // parent win.
        val wanted = (rulerHeight + textAreaHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val center = width / 2f
        val top = paddingTop.toFloat()
        // The ruler takes its share of the inner height, e.g. 56 and 24 dp give it 70%.
        val rulerBottom = top + (height - paddingTop - paddingBottom) * rulerHeight / (rulerHeight + textAreaHeight)
        val rulerH = rulerBottom - top
        // Only the notches that fall inside the view are drawn.
        val first = floor((offset - center) / notchInterval).toInt().coerceAtLeast(0)
        // E.g. offset 400, center 540, interval 20: first is floor(-7) clamped to 0, last is
        // ceil(47).
        val last = ceil((offset + center) / notchInterval).toInt().coerceAtMost(positionCount)
        for (i in first..last) {
            // Notch i sits under the middle mark exactly when offset is i * notchInterval.
            val x = center + i * notchInterval - offset
            val absolute = minValue * perUnit + i
            // absolute counts from zero, not from minValue, so long notches fall on whole units
            // with unit 0, or on multiples of ten otherwise, whatever the min.
            if (absolute % 10 == 0) {
                canvas.drawLine(x, top, x, top + rulerH * longRatio, longPaint)
                val label = if (unit == 0) (absolute / 10).toString() else absolute.toString()
                canvas.drawText(label, x, rulerBottom + textPaint.textSize, textPaint)
            } else {
                canvas.drawLine(x, top, x, top + rulerH * shortRatio, shortPaint)
            }
        }
        //target
        if (targetSugar >= minValue && targetSugar <= maxValue) {
            // The target is in display units: 5.5 with min 0 and unit 0 is drawn 55 intervals from
            // the ruler's start.
            val x = center + (targetSugar - minValue) * perUnit * notchInterval - offset
            canvas.drawLine(x, top, x, top + rulerH * longRatio, targetPaint)
        }
        //notch: a line down the middle with a triangle on top
        canvas.drawLine(center, top, center, rulerBottom, notchPaint)
        notchPath.reset()
        notchPath.moveTo(center - triangleHeight, top)
        notchPath.lineTo(center + triangleHeight, top)
        notchPath.lineTo(center, top + triangleHeight)
        notchPath.close()
        canvas.drawPath(notchPath, notchPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Obtained lazily for each gesture and recycled in releaseTouch.
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops a running fling; clearing isSettling keeps computeScroll from
                // reporting a settle before the finger lifts.
                scroller.forceFinished(true)
                isSettling = false
                downX = event.x
                lastX = event.x
                isDragging = false
                // The ruler moves sideways inside a pager and a scroll view, so they must not take
                // the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves within the touch slop are taps: the ruler does not move, and on up it only
                // snaps and reports.
                if (!isDragging && abs(event.x - downX) > touchSlop) isDragging = true
                if (isDragging) {
                    // Moving the finger left raises offset, bringing higher values under the
                    // notch.
                    moveTo(offset + lastX - event.x)
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP -> {
                val tracker = velocityTracker
                tracker?.computeCurrentVelocity(1000, maxFling.toFloat())
                val vx = tracker?.xVelocity ?: 0f
                if (isDragging && abs(vx) > minFling) {
                    // Lets computeScroll snap and report once the fling ends.
                    isSettling = true
                    // Velocity is negated for the same reason as in a drag; the fling is bounded
                    // to 0..maxOffset with no overscroll.
                    scroller.fling(
                        offset.toInt(), 0, -vx.toInt(), 0,
                        0, maxOffset.toInt(), 0, 0
                    )
                    postInvalidateOnAnimation()
                } else {
                    settle()
                }
                releaseTouch()
            }
            MotionEvent.ACTION_CANCEL -> {
                settle()
                releaseTouch()
            }
        }
        return true
    }

    private fun releaseTouch() {
        isDragging = false
        velocityTracker?.recycle()
        velocityTracker = null
        // Hands the gestures back to the pager or scroll view.
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    override fun computeScroll() {
        // Runs each frame while the fling goes on; when it is over, settle runs once and clears
        // isSettling.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.currX.toFloat())
            postInvalidateOnAnimation()
        } else if (isSettling) {
            settle()
        }
    }

    /**
     * Moves the ruler, reporting each new position it passes.
     */
    private fun moveTo(newOffset: Float) {
        offset = newOffset.coerceIn(0f, maxOffset)
        // During a drag or fling the position follows the nearest notch, reported only when it
        // changes.
        val p = (offset / notchInterval).roundToInt().coerceIn(0, positionCount)
        if (p != position) {
            position = p
            listener?.onIntermediateValueChange(selectedValue())
        }
        invalidate()
    }

    /**
     * Snaps to the nearest notch and reports the settled value.
     */
    private fun settle() {
        isSettling = false
        scroller.forceFinished(true)
        // Snapping offset to the exact notch puts the selected notch right under the middle mark.
        position = (offset / notchInterval).roundToInt().coerceIn(0, positionCount)
        offset = position * notchInterval
        invalidate()
        listener?.onValueChange(selectedValue())
    }
}
