/*
 * Plain value pairing a cable operator's name with whether it is fiber.
 */
package com.veldato.coco.mvvm.data.model.operators

data class CableOperator (
    val name: String,
    val isFiber: Boolean
)
