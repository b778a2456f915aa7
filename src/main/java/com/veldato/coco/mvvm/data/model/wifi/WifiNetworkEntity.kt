package com.veldato.coco.mvvm.data.model.wifi

/**
 * A network built without a count starts at zero connections.
 */
data class WifiNetworkEntity(
    val mac: String,
    val ssid: String,
    val connections: Int = 0
)
