// Stand-in for the ring chart view the app uses under com.veldato.circularchart (a DecoView-style
// arc chart), which is not served here. It keeps a list of series (0..100 each) and draws every
// series as a plain arc over the configured angle; events move one series to a new value.
package com.veldato.circularchart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import events.ChartEvent
import series.SeriesItem

class DecoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Runs the pending (delayed) events of this view on the main thread. */
    class EventManager {
        val handler = Handler(Looper.getMainLooper())
    }

    var eventManager: EventManager? = EventManager()

    /** The series in the order they were added; the index is the one addSeries returned. */
    var series: MutableList<SeriesItem>? = null

    private var totalAngle = 360
    private var rotateAngle = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
    }
    private val bounds = RectF()
    private val colorEvaluator = ArgbEvaluator()

    /** totalAngle: degrees the ring spans (360 full circle, less leaves a gap at the bottom). */
    fun configureAngles(totalAngle: Int, rotateAngle: Int) {
        this.totalAngle = totalAngle
        this.rotateAngle = rotateAngle
        invalidate()
    }

    fun addSeries(item: SeriesItem): Int {
        val list = series ?: ArrayList<SeriesItem>().also { series = it }
        item.reset()
        list.add(item)
        invalidate()
        return list.size - 1
    }

    fun isEmpty(): Boolean = series.isNullOrEmpty()

    /** Removes every series. */
    fun deleteAll() {
        series = null
        invalidate()
    }

    /** Puts every series back to its initial value. */
    fun executeReset() {
        check(!isEmpty()) { "Unable to add events to empty View" }
        series?.forEach { it.reset() }
        invalidate()
    }

    /** Runs the event after its delay: the series it names moves to the event's position. */
    fun addEvent(event: ChartEvent) {
        val manager = eventManager ?: return
        manager.handler.postDelayed({ runEvent(event) }, event.delay)
    }

    private fun runEvent(event: ChartEvent) {
        val item = series?.getOrNull(event.seriesIndex) ?: return
        event.color?.let { item.color = it }
        event.listener?.onEventStart(event)
        val animator = ValueAnimator.ofFloat(item.currentValue, event.position)
        animator.duration = if (event.duration >= 0) event.duration else DEFAULT_DURATION
        item.interpolator?.let { animator.interpolator = it }
        animator.addUpdateListener {
            item.currentValue = it.animatedValue as Float
            invalidate()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                item.currentValue = event.position
                invalidate()
                event.listener?.onEventEnd(event)
            }
        })
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = series ?: return
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        val defaultStroke = size * 0.08f
        val startAngle = if (totalAngle >= 360) 270f + rotateAngle
        else 90f + (360 - totalAngle) / 2f + rotateAngle
        for (item in list) {
            val stroke = if (item.lineWidth > 0f) item.lineWidth else defaultStroke
            val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f + stroke / 2f
            val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f + stroke / 2f
            bounds.set(left, top, left + size - stroke, top + size - stroke)
            val fraction = ((item.currentValue - item.minValue) / (item.maxValue - item.minValue))
                .coerceIn(0f, 1f)
            paint.strokeWidth = stroke
            // a second colour shades the arc from the first colour (empty) to it (full)
            paint.color = item.endColor?.let { colorEvaluator.evaluate(fraction, item.color, it) as Int }
                ?: item.color
            canvas.drawArc(bounds, startAngle, totalAngle * fraction, false, paint)
        }
    }

    companion object {
        const val DEFAULT_DURATION = 1000L
    }
}
