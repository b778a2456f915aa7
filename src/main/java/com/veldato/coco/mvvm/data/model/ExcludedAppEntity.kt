/*
 * Room row in excluded_apps_table pairing a package name with a data quantity and an Int checked
 * flag.
 */
package com.veldato.coco.mvvm.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "excluded_apps_table")
data class ExcludedAppEntity(@PrimaryKey(autoGenerate = true) var id: Int,
                             var packageName: String,
                             var dataQuantity: Long,
                             var checked: Int)
