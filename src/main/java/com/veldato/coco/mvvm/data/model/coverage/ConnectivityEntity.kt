/*
 * Immutable record of one connectivity span: connection type, start and end stamps, elapsed time
 * and signal value.
 */
package com.veldato.coco.mvvm.data.model.coverage

data class ConnectivityEntity(val id: Int,
                              val connectionType: Int,
                              val dateStampStart: Long,
                              val dateStampEnd: Long,
                              val elapsedTime: Long,
                              val signalMedia: Int)
