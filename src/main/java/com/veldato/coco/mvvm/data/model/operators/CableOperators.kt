/*
 * Gson model for a group of cable operator names that share one fiber flag, read from "is_fiber".
 */
package com.veldato.coco.mvvm.data.model.operators

import com.google.gson.annotations.SerializedName

data class CableOperators(
    @SerializedName("is_fiber")
    val isFiber: Boolean,
    val operators: List<String>
)
