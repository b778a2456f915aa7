package com.veldato.treconesdk.api.model

import androidx.annotation.Keep

/**
 * A DTO that represents the usage time of a single app.
 * @param appInfo Information about the app, such as UID, package name, etc.
 * @param usageTime An instance of [TimeUsage] that stores the usage time of the app.
 */
@Keep
data class AppUsage(
    val appInfo: AppInfo,
    var usageTime: TimeUsage
)
