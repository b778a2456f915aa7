package com.veldato.coco.mvvm.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entidad para actualizar entradas en la tabla de conectividad*/
@Entity (tableName = "connectivity")
/**
 * Maps the same "connectivity" table; field names must match ConnectivityEntity's columns.
 */
data class ConnectivityUpdateEntity (
    @PrimaryKey
    val id: Int?,
    val elapsedTime: Long,
    val signalMedia: Int
        )
