/*
 * Gson model of one mobile operator, with the JSON keys "operator", "mnc_list" and
 * "delete_in_local" mapped to its name, MNC list and deleted flag.
 */
package com.veldato.coco.mvvm.data.model.operators

import com.google.gson.annotations.SerializedName

data class MobileOperator(
    @SerializedName("operator")
    val name: String,
    @SerializedName("mnc_list")
    val mncList: List<String>,
    @SerializedName("delete_in_local")
    val deleted: Boolean
)
