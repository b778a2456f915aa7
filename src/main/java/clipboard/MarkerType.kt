package clipboard

/**
 * What the bar values of a chart measure, and so how [ClipboardMarker] writes them: hours of use
 * or gigabytes consumed.
 */
enum class MarkerType {
    USAGE_TIME,
    CONSUMPTION
}
