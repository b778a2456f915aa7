package com.veldato.coco.mvvm.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entidad de la tabla de conectividad*/
@Entity(tableName = "connectivity")
data class ConnectivityEntity (
    @PrimaryKey (autoGenerate = true)
    val id: Int,
    /** ConnectivityType*/
    val connectionType: Int,
    val dateStampStart: Long,
    val dateStampEnd: Long,
    val elapsedTime: Long,
    val signalMedia: Int
)
