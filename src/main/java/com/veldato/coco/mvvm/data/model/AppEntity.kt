package com.veldato.coco.mvvm.data.model

data class AppEntity(val id: Long,
                     var uid: Int,
                     var packageName: String,
                     var name: String,
                     var installDate: Long,
                     val uninstallDate: Long,
                     var versionCode: Long,
                     var versionName: String) {
  /**
   * Declared outside the constructor, so equals, hashCode, copy and toString ignore it.
   */
  var targetTime: Int = 0
}
