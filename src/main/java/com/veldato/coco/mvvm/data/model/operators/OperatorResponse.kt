/*
 * Gson model of an operator response for one MCC, with "mobile" and "cable" arrays mapped to
 * grouped lists that default to empty.
 */
package com.veldato.coco.mvvm.data.model.operators

import com.google.gson.annotations.SerializedName

data class OperatorResponse(
    val mcc: String,
    @SerializedName("mobile")
    val mobileOperators: List<MobileOperators> = emptyList(),
    @SerializedName("cable")
    val cableOperators: List<CableOperators> = emptyList()
)
