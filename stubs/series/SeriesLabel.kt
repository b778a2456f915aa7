// Stand-in for the text label of a ring-chart series (DecoView-style "SeriesLabel"), which is not
// served here.
package series

class SeriesLabel(val text: String) {
    var color: Int = 0
    var textColor: Int = 0
}
