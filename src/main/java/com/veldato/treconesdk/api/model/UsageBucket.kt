package com.veldato.treconesdk.api.model

import androidx.annotation.Keep
import app.clocksync.DataUsage

@Keep
data class UsageBucket(
    var start: Long,
    var end: Long,
    var timeUsage: TimeUsage,
) {
    /**
     * Replaces timeUsage with a new instance that adds the interval to the time so far; sessions
     * grows by one per call.
     */
    fun update(appUsageIntervalDTO: DataUsage) {
        timeUsage = TimeUsage(
            timeUsage.millis + appUsageIntervalDTO.bytes,
            timeUsage.sessions + 1
        )
    }

}
