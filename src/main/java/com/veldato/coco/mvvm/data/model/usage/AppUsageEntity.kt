package com.veldato.coco.mvvm.data.model.usage

import com.veldato.coco.mvvm.data.model.AppEntity

/**
 * Usage of one app in a range (not a table): the foreground time and sessions summed from its
 * events, plus its target if it has one. lastResumedTime is the start of the open session.
 */
data class AppUsageEntity @JvmOverloads constructor(
    val appEntity: AppEntity,
    var lastResumedTime: Long,
    var totalForegroundTime: Long = 0L,
    var sessions: Int = 0,
    var appUsageTargetEntity: AppUsageTargetEntity? = null
) {
    /**
     * Closes the open session at timestamp: its length is added to the foreground time, and it is
     * counted as a session when countSession is true. A close without an open session adds nothing.
     */
    @JvmOverloads
    fun addSession(timestamp: Long, countSession: Boolean = false) {
        if (lastResumedTime > 0L && timestamp > lastResumedTime) {
            totalForegroundTime += timestamp - lastResumedTime
            if (countSession) {
                sessions++
            }
        }
        lastResumedTime = 0L
    }
}
