package app.clocksync

/**
 * One per-uid traffic bucket of the data SDK. dateStart and dateEnd are "yyyy-MM-dd", source is
 * "mobile" or "wifi"; startMs and endMs carry the received and transmitted bytes.
 */
data class NetworkSnapshot(
    val uid: Int,
    val dateStart: String,
    val dateEnd: String,
    val source: String,
    val roaming: Int,
    val startMs: Long,
    val endMs: Long,
)
