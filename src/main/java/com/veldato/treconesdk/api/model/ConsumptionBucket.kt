/*
 * Holds mobile and wifi byte counts for one time span. It is built from a NetworkSnapshot and
 * grown by update. In both, the snapshot's startMs is used as received bytes and endMs as
 * transmitted bytes.
 */
package com.veldato.treconesdk.api.model

import androidx.annotation.Keep
import app.clocksync.NetworkSnapshot
import com.veldato.treconesdk.utils.TimeUtils

@Keep
data class ConsumptionBucket(
    var start: Long,
    var end: Long,
    var mobileConsumption: DataConsumption,
    var wifiConsumption: DataConsumption
) {
    constructor(appDataDTO: NetworkSnapshot): this(
        start = TimeUtils.getMillisFromDay(appDataDTO.dateStart),
        end = TimeUtils.getMillisFromDay(appDataDTO.dateEnd),
        mobileConsumption = if (appDataDTO.source == "mobile") {
            DataConsumption(
                appDataDTO.startMs,
                appDataDTO.endMs
            )
        } else DataConsumption(),
        wifiConsumption = if (appDataDTO.source == "wifi") {
            DataConsumption(
                appDataDTO.startMs,
                appDataDTO.endMs
            )
        } else DataConsumption()
    )

    /**
     * Adds the snapshot's counts to the running totals. Any source other than "mobile" goes to
     * wifi. For example, mobile received 100 plus a mobile snapshot with startMs 50 gives 150.
     */
    fun update(appDataDTO: NetworkSnapshot) {
        val dayTimeMillis: Long = TimeUtils.getMillisFromDay(appDataDTO.dateStart)
        val endMillis: Long = TimeUtils.getMillisFromDay(appDataDTO.dateEnd)
        if (appDataDTO.source == "mobile") {
            mobileConsumption = DataConsumption(
                appDataDTO.startMs + mobileConsumption.receivedBytes,
                appDataDTO.endMs + mobileConsumption.transmittedBytes
            )
        } else {
            wifiConsumption = DataConsumption(
                appDataDTO.startMs + wifiConsumption.receivedBytes,
                appDataDTO.endMs + wifiConsumption.transmittedBytes
            )
        }
    }
}
