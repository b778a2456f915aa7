/*
 * Accumulates received and transmitted byte counts across NetworkStats buckets; update adds each
 * bucket in place, and totalBytes sums both.
 */
package com.veldato.treconesdk.api.model

import android.app.usage.NetworkStats
import androidx.annotation.Keep

@Keep
data class DataConsumption(var receivedBytes: Long = 0, var transmittedBytes: Long = 0) {

    fun totalBytes(): Long {
        return receivedBytes + transmittedBytes
    }


    fun update(bucket: NetworkStats.Bucket) {
        receivedBytes += bucket.rxBytes
        transmittedBytes += bucket.txBytes
    }
}
