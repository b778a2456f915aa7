package com.veldato.coco.mvvm.data.model.usage

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Usage target of one app, keyed by its package. The flags are stored as integers (0 or 1).
 */
@Entity(tableName = "app_usage_targets")
data class AppUsageTargetEntity @JvmOverloads constructor(
    @PrimaryKey
    val packageName: String,
    var targetTime: Int,
    var active: Int,
    var blocked: Int = 0,
    var notified: Int = 0,
    var notifiedTime: Int = 0
)
