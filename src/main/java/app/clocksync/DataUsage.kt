package app.clocksync

/**
 * A per-app, per-day usage record of the data SDK: code is the record type, day is "yyyy-MM-dd".
 * bytes is a running total; the usage reader adds foreground milliseconds to it.
 */
class DataUsage(val code: String, val day: String, val packageName: String) {
    var bytes: Long = 0
        private set

    fun addBytes(amount: Long) {
        bytes += amount
    }
}
