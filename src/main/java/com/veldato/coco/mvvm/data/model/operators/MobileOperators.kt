/*
 * Gson model for a group of mobile operators that share one main flag, read from "is_main".
 */
package com.veldato.coco.mvvm.data.model.operators

import com.google.gson.annotations.SerializedName

data class MobileOperators(
    @SerializedName("is_main")
    val isMain: Boolean,
    val operators: List<MobileOperator>
)
