package com.veldato.coco.mvvm.data.model.operators

/**
 * Holds mncs as one string, while MobileOperator keeps a list; isMain alone is mutable.
 */
data class OperatorEntity (
    val mcc: String,
    val name: String,
    val isMobile: Boolean,
    var isMain: Boolean = true,
    val mncs: String = "",
    val isFiber: Boolean = false,
    val deleted: Boolean = false
)
