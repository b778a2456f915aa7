/*
 * Tallies elapsed millis and session count; each update adds its millis and exactly one session.
 */
package com.veldato.treconesdk.api.model

import androidx.annotation.Keep

@Keep
data class TimeUsage(var millis: Long = 0, var sessions: Long = 0) {
    fun update(timeSpentMillis: Long) {
        this.millis += timeSpentMillis
        this.sessions += 1
    }

}
