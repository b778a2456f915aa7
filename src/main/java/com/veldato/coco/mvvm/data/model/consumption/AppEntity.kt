package com.veldato.coco.mvvm.data.model.consumption

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Entidad de la tabla de las aplicaciones*/
@Entity (tableName = "app")
/**
 * uninstallDate is read-only, so changing it needs copy() or a new instance.
 */
data class AppEntity (
    @PrimaryKey
    val id: Long,
    var uid: Int,
    var packageName: String,
    var name: String,
    var installDate: Long,
    val uninstallDate: Long,
    var versionCode: Long,
    var versionName: String
        )
