package com.veldato.coco.mvvm.data.model

/**
 * Every property is var, so mutating one changes equals and hashCode results.
 */
data class ExcludedAppEntity(var id: Int,
                             var packageName: String,
                             var dataQuantity: Long,
                             var checked: Int)
