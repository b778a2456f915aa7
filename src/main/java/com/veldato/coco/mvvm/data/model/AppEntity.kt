/*
 * Room row in apps_table describing one app by uid, package, name, install and uninstall times and
 * version.
 */
package com.veldato.coco.mvvm.data.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "apps_table")
data class AppEntity(@PrimaryKey(autoGenerate = true) val id: Long,
                     var uid: Int,
                     var packageName: String,
                     var name: String,
                     var installDate: Long,
                     val uninstallDate: Long,
                     var versionCode: Long,
                     var versionName: String) {
  @Ignore
  var targetTime: Int = 0
}
