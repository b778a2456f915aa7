package com.veldato.coco.mvvm.data.model.operators

import androidx.room.Entity

/**
 * Room row in the "operators" table, keyed by mcc, name and isMobile together, so one name may
 * appear once as mobile and once as cable per MCC. Only isMain is mutable, and MNCs are kept as a
 * single string.
 */
@Entity(tableName = "operators", primaryKeys = ["mcc", "name", "isMobile"])
data class OperatorEntity (
    val mcc: String,
    val name: String,
    val isMobile: Boolean,
    var isMain: Boolean = true,
    val mncs: String = "",
    val isFiber: Boolean = false,
    val deleted: Boolean = false
)
