// Stand-in for one series of the ring chart (DecoView-style "SeriesItem") shown by
// com.veldato.circularchart.DecoView, which is not served here.
package series

import android.view.animation.Interpolator

class SeriesItem(builder: SeriesBuilder) {
    var color: Int = builder.color
    val endColor: Int? = builder.endColor
    val initialValue: Float = builder.initialValue
    val minValue: Float = builder.minValue
    val maxValue: Float = builder.maxValue
    val interpolator: Interpolator? = builder.interpolator
    val lineWidth: Float = builder.lineWidth
    val seriesLabel: SeriesLabel? = builder.seriesLabel
    var currentValue: Float = builder.initialValue

    fun reset() {
        currentValue = initialValue
    }
}
