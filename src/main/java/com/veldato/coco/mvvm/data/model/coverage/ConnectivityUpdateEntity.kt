/*
 * Immutable update carrying elapsed time and signal value, with an id that may be null.
 */
package com.veldato.coco.mvvm.data.model.coverage

data class ConnectivityUpdateEntity(val id: Int?,
                                    val elapsedTime: Long,
                                    val signalMedia: Int)
