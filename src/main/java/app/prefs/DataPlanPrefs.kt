package app.prefs

import android.content.SharedPreferences
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

/**
 * The data plan the user configured and a few app-state flags. Every value lives in the
 * "CocoSharedData" file (PrefType delegates); registerListener hears changes to them.
 *
 * properties[i] describes the delegate at index i: 0 plan type, 1 cycle start, 2 cycle end,
 * 3 plan period kind, 4 data limit, 5 configure-plan message shown, 6 battery message shown,
 * 7 survey shown, 8 data summary granted, 9 period days, 10 plan configured, 11 cycle day,
 * 12 mobile operator, 13 cable operator, 14 consumption data type, 15 unrestricted battery,
 * 16 connected by Wi-Fi, 17 app launches, 18 default plan.
 */
object DataPlanPrefs : PreferenceStore() {

    @JvmField
    val instance: DataPlanPrefs = this

    @JvmField
    val prefs: SharedPreferences = generalPrefs

    @JvmField
    val preferences: SharedPreferences = generalPrefs

    private fun ref(name: String, signature: String): KProperty<*> =
        MutablePropertyReference1Impl(DataPlanPrefs::class.java, name, signature, 0)

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        ref("dataPlanType", "getDataPlanType()Ljava/lang/String;"),
        ref("startBillingMillis", "getStartBillingMillis()J"),
        ref("endBillingMillis", "getEndBillingMillis()J"),
        ref("planTypeDay", "getPlanTypeDay()Ljava/lang/String;"),
        ref("dataPlanQuantityLimit", "getDataPlanQuantityLimit()J"),
        ref("showedConfigurePlanMessage", "getShowedConfigurePlanMessage()Z"),
        ref("showedBatteryPermissionMessage", "getShowedBatteryPermissionMessage()Z"),
        ref("showedSurveyScreen", "getShowedSurveyScreen()Z"),
        ref("dataSummaryGranted", "getDataSummaryGranted()Z"),
        ref("periodDays", "getPeriodDays()Ljava/lang/String;"),
        ref("isDataPlanConfigured", "isDataPlanConfigured()Z"),
        ref("cycleDay", "getCycleDay()I"),
        ref("mobileOperatorName", "getMobileOperatorName()Ljava/lang/String;"),
        ref("cableOperatorName", "getCableOperatorName()Ljava/lang/String;"),
        ref("consumptionDataType", "getConsumptionDataType()I"),
        ref("unrestrictedBatteryUtilisation", "getUnrestrictedBatteryUtilisation()Z"),
        ref("connectedByWifi", "getConnectedByWifi()Z"),
        ref("appLaunches", "getAppLaunches()I"),
        ref("isDefaultPlan", "isDefaultPlan()Z"),
    )

    @JvmField
    val `$$delegatedProperties`: Array<KProperty<*>> = properties

    // "Prepago" or "Recurrente".
    @JvmField
    val dataPlanTypeDelegate = PreferenceDelegate(this, "com.veldato.coco.PLAN_TYPE", "", PrefType.String)

    @JvmField
    val startBillingMillis = longPref("com.veldato.coco.START_BILLING_DATE", 0L)

    @JvmField
    val `startBillingMillis$delegate` = startBillingMillis

    @JvmField
    val endBillingMillis = longPref("com.veldato.coco.END_BILLING_DATE", 0L)

    @JvmField
    val `endBillingMillis$delegate` = endBillingMillis

    // "Mensual" or "Personalizado" (a recurring plan of periodDays days).
    @JvmField
    val planTypeDayDelegate = PreferenceDelegate(this, "com.veldato.coco.PLAN_TYPE_DAY", "Mensual", PrefType.String)

    // Bytes; -1 means unlimited.
    @JvmField
    val dataLimit = longPref("com.veldato.coco.DATA_QUANTITY", 0L)

    @JvmField
    val widgetDialogShown = booleanPref("com.veldato.coco.SHOWED_CONFIGURE_PLAN_MESSAGE", false)

    @JvmField
    val `showedConfigurePlanMessage$delegate` = widgetDialogShown

    @JvmField
    val batteryDialogShown = booleanPref("com.veldato.coco.SHOWED_BATTERY_PERMISSION_MESSAGE", false)

    @JvmField
    val surveyAnswered = booleanPref("com.veldato.coco.SHOWED_SURVEY_SCREEN", false)

    @JvmField
    val dataSummaryGrantedDelegate = booleanPref("com.veldato.coco.DATA_SUMMARY_GRANTED", false)

    // Length of a custom period in days, as text.
    @JvmField
    val periodDaysDelegate = PreferenceDelegate(this, "com.veldato.coco.PERIOD_DAYS", "30", PrefType.String)

    @JvmField
    val `isDataPlanConfigured$delegate` = booleanPref("com.veldato.coco.HAS_DATA_BILLING_CYCLE", false)

    @JvmField
    val `hasDataBillingCycle$delegate` = `isDataPlanConfigured$delegate`

    // Day of the month the billing cycle starts on (1..31).
    @JvmField
    val cycleDay = intPrefWithValue(1, "com.veldato.coco.CYCLE_DAY")

    @JvmField
    val `billingCycleStartDay$delegate` = cycleDay

    @JvmField
    val mobileOperatorNameDelegate = PreferenceDelegate(this, "com.veldato.coco.OPERATOR_NAME", "UNKNOWN", PrefType.String)

    @JvmField
    val cableOperatorNameDelegate = PreferenceDelegate(this, "com.veldato.coco.CABLE_OPERATOR_NAME", "UNKNOWN", PrefType.String)

    // Ordinal of the ConnectionKind the consumption list shows.
    @JvmField
    val consumptionDataType = intPrefWithValue(1, "consumption.data.type")

    @JvmField
    val unrestrictedBatteryUtilisation = booleanPref("com.veldato.coco.UNRESTRICTED_BATTERY_UTILISATION", false)

    @JvmField
    val connectedByWifiDelegate = booleanPref("com.veldato.coco.CONNECTED_BY_WIFI", false)

    @JvmField
    val appLaunches = intPrefWithValue(0, "com.veldato.coco.LAUNCHES")

    @JvmField
    val `isDefaultPlan$delegate` = booleanPref("com.veldato.coco.DEFAULT_PLAN", false)

    @JvmField
    val `defaultPlan$delegate` = `isDefaultPlan$delegate`

    // Plan type

    @JvmStatic
    fun getDataPlanType(): String = dataPlanTypeDelegate.getValue(properties[0]) as String

    @JvmStatic
    fun getDataPlanType2(): String = getDataPlanType()

    @JvmStatic
    fun setDataPlanType(value: String) = dataPlanTypeDelegate.setValue(properties[0], value)

    val dataPlanType: String
        @JvmName("readDataPlanType") get() = getDataPlanType()

    val dataPlanType2: String
        @JvmName("readDataPlanType2") get() = getDataPlanType()

    // Period kind and length

    @JvmStatic
    val planTypeDay2: String
        get() = planTypeDayDelegate.getValue(properties[3]) as String

    @JvmStatic
    fun getCycleType(): String = planTypeDay2

    @JvmStatic
    fun setPlanTypeDay(value: String) = planTypeDayDelegate.setValue(properties[3], value)

    @JvmStatic
    val periodDays2: String
        get() = periodDaysDelegate.getValue(properties[9]) as String

    @JvmStatic
    fun getCycleDays(): String = periodDays2

    @JvmStatic
    fun setPeriodDays(value: String) = periodDaysDelegate.setValue(properties[9], value)

    // Billing window

    @JvmStatic
    fun getStartBillingMillis(): Long = startBillingMillis.getValue(properties[1]) as Long

    @JvmStatic
    fun getStartBillingMillis2(): Long = getStartBillingMillis()

    @JvmStatic
    fun getEndBillingMillis(): Long = endBillingMillis.getValue(properties[2]) as Long

    @JvmStatic
    fun getEndBillingMillis2(): Long = getEndBillingMillis()

    @JvmStatic
    fun getCycleDay(): Int = cycleDay.getValue(properties[11]) as Int

    @JvmStatic
    val cycleDay2: Int
        get() = getCycleDay()

    // Data limit

    @JvmStatic
    fun getDataPlanQuantityLimit(): Long = dataLimit.getValue(properties[4]) as Long

    @JvmStatic
    fun getDataPlanQuantityLimit2(): Long = getDataPlanQuantityLimit()

    @JvmStatic
    fun setDataPlanQuantityLimit(value: Long) = dataLimit.setValue(properties[4], value)

    @JvmStatic
    fun applyDataLimit(value: Long) = setDataPlanQuantityLimit(value)

    val dataPlanQuantityLimit2: Long
        @JvmName("readDataPlanQuantityLimit2") get() = getDataPlanQuantityLimit()

    // Operators

    @JvmStatic
    fun getMobileOperatorName2(): String = mobileOperatorNameDelegate.getValue(properties[12]) as String

    @JvmStatic
    fun setMobileOperatorName(value: String) = mobileOperatorNameDelegate.setValue(properties[12], value)

    @JvmStatic
    fun getCableOperatorName2(): String = cableOperatorNameDelegate.getValue(properties[13]) as String

    @JvmStatic
    var cableOperatorName: String
        get() = getCableOperatorName2()
        set(value) = cableOperatorNameDelegate.setValue(properties[13], value)

    // Plan state flags

    @JvmStatic
    val isDataPlanConfigured: Boolean
        get() = `isDataPlanConfigured$delegate`.getValue(properties[10]) as Boolean

    @JvmStatic
    var isDefaultPlan: Boolean
        get() = `isDefaultPlan$delegate`.getValue(properties[18]) as Boolean
        set(value) = `isDefaultPlan$delegate`.setValue(properties[18], value)

    @JvmStatic
    var isShowedConfigurePlanMessage: Boolean
        get() = widgetDialogShown.getValue(properties[5]) as Boolean
        set(value) = widgetDialogShown.setValue(properties[5], value)

    @JvmStatic
    val showedBatteryPermissionMessage: Boolean
        get() = batteryDialogShown.getValue(properties[6]) as Boolean

    @JvmStatic
    var showedSurveyScreen: Boolean
        get() = surveyAnswered.getValue(properties[7]) as Boolean
        set(value) = surveyAnswered.setValue(properties[7], value)

    // Data summary consent

    @JvmStatic
    var dataSummaryGranted: Boolean
        get() = dataSummaryGrantedDelegate.getValue(properties[8]) as Boolean
        set(value) = dataSummaryGrantedDelegate.setValue(properties[8], value)

    @JvmStatic
    val dataSummaryGranted2: Boolean
        get() = dataSummaryGranted

    @JvmStatic
    fun isDataNoticeAccepted(): Boolean = dataSummaryGranted

    // Device state

    @JvmStatic
    fun getConsumptionDataType2(): Int = consumptionDataType.getValue(properties[14]) as Int

    @JvmStatic
    fun getUnrestrictedBatteryUtilisation(): Boolean =
        unrestrictedBatteryUtilisation.getValue(properties[15]) as Boolean

    @JvmStatic
    var isUnrestrictedBatteryUtilisation: Boolean
        get() = getUnrestrictedBatteryUtilisation()
        set(value) = unrestrictedBatteryUtilisation.setValue(properties[15], value)

    @JvmStatic
    var connectedByWifi: Boolean
        get() = connectedByWifiDelegate.getValue(properties[16]) as Boolean
        set(value) = connectedByWifiDelegate.setValue(properties[16], value)

    @JvmStatic
    fun getAppLaunches(): Int = appLaunches.getValue(properties[17]) as Int

    @JvmStatic
    fun getAppLaunches2(): Int = getAppLaunches()
}
