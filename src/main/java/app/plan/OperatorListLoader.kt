package app.plan

import android.content.Context
import com.google.gson.Gson
import com.veldato.coco.mvvm.data.model.operators.OperatorDao
import com.veldato.coco.mvvm.data.model.operators.OperatorEntity
import com.veldato.coco.mvvm.data.model.operators.OperatorResponse

/**
 * Fills the operators table from the list shipped in assets/operators.json, a JSON array of
 * OperatorResponse (one per country code). The DAO replaces rows with the same key, so loading
 * again leaves the table equal to the shipped list.
 */
object OperatorListLoader {

    const val FILE_NAME = "operators.json"

    @JvmStatic
    fun load(context: Context, operatorDao: OperatorDao) {
        val responses = context.assets.open(FILE_NAME).bufferedReader().use {
            Gson().fromJson(it, Array<OperatorResponse>::class.java)
        }
        operatorDao.insertAll(*toEntities(responses.toList()).toTypedArray())
    }

    /**
     * One row per mobile operator (MNCs joined by commas, "main" from its group) and one per cable
     * operator (fibre flag from its group).
     */
    @JvmStatic
    fun toEntities(responses: List<OperatorResponse>): List<OperatorEntity> =
        responses.flatMap { response ->
            response.mobileOperators.flatMap { group ->
                group.operators.map {
                    OperatorEntity(response.mcc, it.name, true, group.isMain, it.mncList.joinToString(","), false, it.deleted)
                }
            } + response.cableOperators.flatMap { group ->
                group.operators.map { OperatorEntity(response.mcc, it, false, true, "", group.isFiber, false) }
            }
        }
}
