package com.veldato.treconesdk.api.model

import androidx.annotation.Keep

/**
 * A DTO that represents the data consumption of a single app.
 * @param appInfo Information about the app, such as UID, package name, etc.
 * @param mobileConsumption An instance of [DataConsumption] that stores the bytes of data
 * received and transmitted using the mobile network.
 * @param wifiConsumption An instance of [DataConsumption] that stores the bytes of data
 * received and transmitted using the wi-fi network.
 */
@Keep
data class AppConsumption(
    val appInfo: AppInfo,
    var mobileConsumption: DataConsumption,
    var wifiConsumption: DataConsumption,
)
