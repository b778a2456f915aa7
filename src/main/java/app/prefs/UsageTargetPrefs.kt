package app.prefs

import app.permission.UsageSettingKey
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

/**
 * The global daily usage target of the usage flavour, and the state the usage monitor keeps
 * (the last target time it notified, whether the screen is on). Keys are the UsageSettingKey
 * names, in "CocoSharedData".
 */
object UsageTargetPrefs : PreferenceStore() {

    @JvmField
    val instance: UsageTargetPrefs = this

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        MutablePropertyReference1Impl(UsageTargetPrefs::class.java, "targetTime", "getTargetTime()I", 0),
        MutablePropertyReference1Impl(UsageTargetPrefs::class.java, "targetTimeEnabled", "getTargetTimeEnabled()Z", 0),
        MutablePropertyReference1Impl(UsageTargetPrefs::class.java, "notifiedTargetTime", "getNotifiedTargetTime()J", 0),
        MutablePropertyReference1Impl(UsageTargetPrefs::class.java, "screenOn", "getScreenOn()Z", 0),
    )

    // Target in milliseconds of foreground time per day; 0 means not set yet.
    @JvmField
    val targetTimeDelegate = intPrefWithValue(0, UsageSettingKey.USAGE_TARGET_TIME.keyName)

    @JvmField
    val targetTimeEnabledDelegate = booleanPref(UsageSettingKey.USAGE_TARGET_TIME_ENABLED.keyName, false)

    @JvmField
    val notifiedTargetTimeDelegate = longPref(UsageSettingKey.NOTIFIED_USAGE_TIME.keyName, 0L)

    @JvmField
    val screenOnDelegate = booleanPref(UsageSettingKey.SCREEN_ON.keyName, true)

    @JvmStatic
    var targetTime: Int
        get() = targetTimeDelegate.getValue(properties[0]) as Int
        set(value) = targetTimeDelegate.setValue(properties[0], value)

    @JvmStatic
    fun getUsageTargetTime2(): Int = targetTime

    val usageTargetTime: Long
        get() = targetTime.toLong()

    @JvmStatic
    var targetTimeEnabled: Boolean
        get() = targetTimeEnabledDelegate.getValue(properties[1]) as Boolean
        set(value) = targetTimeEnabledDelegate.setValue(properties[1], value)

    @JvmStatic
    fun getUsageTargetTimeEnabled2(): Boolean = targetTimeEnabled

    @JvmStatic
    fun isUsageTargetTimeEnabled(): Boolean = targetTimeEnabled

    val isUsageTargetTimeEnabled: Boolean
        @JvmName("readUsageTargetTimeEnabled") get() = targetTimeEnabled

    val isTargetEnabled: Boolean
        get() = targetTimeEnabled

    @JvmStatic
    var notifiedTargetTime: Long
        get() = notifiedTargetTimeDelegate.getValue(properties[2]) as Long
        set(value) = notifiedTargetTimeDelegate.setValue(properties[2], value)

    @JvmStatic
    var screenOn: Boolean
        get() = screenOnDelegate.getValue(properties[3]) as Boolean
        set(value) = screenOnDelegate.setValue(properties[3], value)

    val isScreenOn: Boolean
        get() = screenOn
}
