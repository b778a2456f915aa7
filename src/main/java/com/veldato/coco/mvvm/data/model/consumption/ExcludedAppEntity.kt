package com.veldato.coco.mvvm.data.model.consumption

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entidad de las aplicaciones excluidas en el consumo de datos*/
@Entity (tableName = "excluded_apps")
data class ExcludedAppEntity(
    @PrimaryKey
    var id: Int,
    var packageName: String,
    var dataQuantity: Long,
    var checked: Int
)
