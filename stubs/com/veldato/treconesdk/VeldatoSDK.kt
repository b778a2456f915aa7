// Stand-in for the maker's data SDK entry point (com.veldato.treconesdk.VeldatoSDK), which is not
// served: consumption comes from Android's NetworkStatsManager (ConsumptionProvider), and the survey
// and data-plan reports are kept on the device instead of being sent.
package com.veldato.treconesdk

import android.content.Context
import android.preference.PreferenceManager
import com.veldato.treconesdk.api.provider.ConsumptionProvider

class VeldatoSDK(context: Context) {

    private val context: Context = context.applicationContext ?: context

    @JvmField
    val consumptionProvider = ConsumptionProvider(this.context)

    private val reports = this.context.getSharedPreferences("treconesdk_reports", Context.MODE_PRIVATE)

    /** Notes the first launch time, which TimeUtils reports as the first report date. */
    fun launch() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.getLong("first_rep_date", 0L) == 0L) {
            prefs.edit().putLong("first_rep_date", System.currentTimeMillis()).apply()
        }
    }

    /** Keeps the survey answers (LOCATION, OCCUPATION, GENRE, AGE) as "survey.<key>". */
    fun reportSurvey(answers: Map<String, String>) = store("survey", answers)

    /** Keeps the data plan (MOBILE, WIFI, TARIFF_*) as "data_plan.<key>". */
    fun reportDataPlan(plan: Map<String, String>) = store("data_plan", plan)

    private fun store(kind: String, values: Map<String, String>) {
        val editor = reports.edit()
        values.forEach { (key, value) -> editor.putString("$kind.$key", value) }
        editor.putLong("$kind.time", System.currentTimeMillis()).apply()
    }
}
