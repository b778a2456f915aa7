// Stand-in for the builder of one ring-chart series (DecoView-style "SeriesItem.Builder") used
// with com.veldato.circularchart.DecoView, which is not served here.
package series

import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class SeriesBuilder @JvmOverloads constructor(val color: Int, val endColor: Int? = null) {
    var initialValue = 0f
        private set
    var minValue = 0f
    var maxValue = 100f
    /** Easing of the reveal of the series. */
    var easing: TimeInterpolator? = null
    /** Interpolator of the moves the events make. */
    var interpolator: Interpolator? = null
    var spinDuration = 0L
        private set
    /** Drawn as one solid band (the stand-in always draws solid arcs). */
    var fillSolid = false
    /** Stroke width in pixels; 0 uses the view's default. */
    var lineWidth = 0f
    var seriesLabel: SeriesLabel? = null

    fun setInitialValue(value: Float): SeriesBuilder {
        initialValue = value
        return this
    }

    fun setSpinDuration(duration: Long): SeriesBuilder {
        spinDuration = duration
        return this
    }

    companion object {
        @JvmStatic
        fun defaultEase(): TimeInterpolator = AccelerateDecelerateInterpolator()
    }
}
