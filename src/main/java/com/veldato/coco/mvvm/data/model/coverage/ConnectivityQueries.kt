package com.veldato.coco.mvvm.data.model.coverage

import com.veldato.coco.mvvm.data.model.DateRange

/**
 * The suspend reads and the clear of connectivity_table as Kotlin callers use them;
 * ConnectivityRepository implements them.
 */
interface ConnectivityQueries {
    suspend fun clearAll()
    suspend fun getAllData(): List<ConnectivityEntity>
    suspend fun getAllMediaByRange(dateRange: DateRange): List<ConnectivityEntity>
    suspend fun getAllMediaData(): List<ConnectivityEntity>
    suspend fun getAllWifiData(): List<ConnectivityEntity>
    suspend fun getDataLast(): List<ConnectivityEntity>
    suspend fun getLastData(connectionType: Int): List<ConnectivityEntity>
}
