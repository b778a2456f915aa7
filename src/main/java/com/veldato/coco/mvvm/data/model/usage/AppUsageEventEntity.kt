package com.veldato.coco.mvvm.data.model.usage

import androidx.room.Entity

/**
 * One usage event of an app (resumed, paused or stopped) as read from UsageStatsManager. The three
 * columns together are the key, so an event imported twice is ignored.
 */
@Entity(tableName = "app_usage_events", primaryKeys = ["packageName", "eventType", "timestamp"])
data class AppUsageEventEntity(
    val packageName: String,
    val eventType: Int,
    val timestamp: Long
)
