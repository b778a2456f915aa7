// Stand-in for a ring-chart animation event (DecoView-style "DecoEvent") run by
// com.veldato.circularchart.DecoView, which is not served here: after `delay` ms the series
// `seriesIndex` moves to `position` over `duration` ms.
package events

class ChartEvent(val position: Float) {
    var seriesIndex = 0
    var delay = 0L
    /** -1 uses the view's default duration. */
    var duration = -1L
    /** New colour of the series, if set. */
    var color: Int? = null
    var listener: Listener? = null

    /** A copy of [other] (the built form of an event). */
    constructor(other: ChartEvent) : this(other.position) {
        seriesIndex = other.seriesIndex
        delay = other.delay
        duration = other.duration
        color = other.color
        listener = other.listener
    }

    interface Listener {
        fun onEventStart(event: ChartEvent)
        fun onEventEnd(event: ChartEvent)
    }
}
