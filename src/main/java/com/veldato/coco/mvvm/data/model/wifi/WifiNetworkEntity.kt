/*
 * Stores one Wi-Fi network as a Room row keyed by its mac and ssid pair.
 */
package com.veldato.coco.mvvm.data.model.wifi

import androidx.room.Entity

@Entity(tableName = "wifi_networks", primaryKeys = ["mac", "ssid"])
data class WifiNetworkEntity(
    val mac: String,
    val ssid: String,
    val connections: Int = 0
)
