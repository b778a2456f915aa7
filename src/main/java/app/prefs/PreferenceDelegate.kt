/*
 * Reads and writes typed values for delegated properties, each delegate bound to one of four
 * preference files on a PreferenceStore. Each public constructor takes a different enum type and
 * fixes a kind number from it. getValue and setValue branch first on that number, then on the enum
 * value, to pick the file and the typed getter or putter. The key is the given one or, when null,
 * the property name. IntKind delegates also serve as counters through count and plusAssign.
 */
package app.prefs

import app.delegate.KeyedDelegate
import kotlin.reflect.KProperty

class PreferenceDelegate private constructor(
    // Picks the preference file and value types: 0 = IntKind, 1 = PrefType, 2 = BooleanFloatKind, 3 = StringKind.
    private val kind: Int,
    private val holder: PreferenceStore,
    prefKey: String?,
    private val defaultValue: Any?,
    private val type: Enum<*>,
) : KeyedDelegate(prefKey) {
    /**
     * Only these four overloads call the private constructor, and each fixes kind from its enum
     * parameter type, so the casts of type in getValue and setValue always match the enum given
     * here.
     */
    constructor(
        holder: PreferenceStore,
        prefKey: String,
        defaultValue: Int?,
        type: IntKind,
    ) : this(0, holder, prefKey, defaultValue, type)

    constructor(
        holder: PreferenceStore,
        prefKey: String,
        defaultValue: Any?,
        type: PrefType,
    ) : this(1, holder, prefKey, defaultValue, type)

    constructor(
        holder: PreferenceStore,
        prefKey: String,
        defaultValue: Any?,
        type: BooleanFloatKind,
    ) : this(2, holder, prefKey, defaultValue, type)

    /**
     * Only this overload accepts a null key, so only StringKind delegates can fall back to the
     * property name.
     */
    constructor(
        holder: PreferenceStore,
        prefKey: String?,
        defaultValue: Any?,
        type: StringKind,
    ) : this(3, holder, prefKey, defaultValue, type)

    /**
     * Counter value of an IntKind delegate (counters always have a key).
     */
    val count: Int
        get() = holder.analyticsPrefs.getInt(prefKey, defaultValue as Int)

    /**
     * Adds n to an IntKind counter: `PermissionSettings.batteryPref += 1`.
     */
    operator fun plusAssign(n: Int) = holder.analyticsPrefs.edit().putInt(prefKey, count + n).apply()

    /**
     * defaultValue is cast to the getter's type, so a null default on an Int, Boolean, Long or
     * Float delegate fails the cast here.
     */
    fun getValue(property: KProperty<*>): Any? {
        // Falls back to the property name when no key was given.
        val key = prefKey ?: property.name
        return when (kind) {
            // IntKind always has a non-null key, so this reads the same analyticsPrefs entry that
            // count and plusAssign use.
            0 -> when (type as IntKind) {
                IntKind.Int -> holder.analyticsPrefs.getInt(key, defaultValue as Int)
            }

            1 -> when (type as PrefType) {
                // String defaults are cast as nullable, so a null default is allowed here, unlike
                // the Int, Boolean and Long branches.
                PrefType.String -> holder.generalPrefs.getString(key, defaultValue as String?)
                PrefType.Int -> holder.generalPrefs.getInt(key, defaultValue as Int)
                PrefType.Boolean -> holder.generalPrefs.getBoolean(key, defaultValue as Boolean)
                PrefType.Long -> holder.generalPrefs.getLong(key, defaultValue as Long)
            }

            2 -> when (type as BooleanFloatKind) {
                BooleanFloatKind.Boolean -> holder.appPrefs.getBoolean(key, defaultValue as Boolean)
                BooleanFloatKind.Float -> holder.appPrefs.getFloat(key, defaultValue as Float)
            }

            else -> when (type as StringKind) {
                StringKind.String -> holder.surveyPrefs.getString(key, defaultValue as String?)
                StringKind.StringSet -> holder.surveyPrefs.getStringSet(key, defaultValue as Set<String>?)
            }
        }
    }

    /**
     * Writes under the same key and file that getValue reads for this kind and enum value; a null
     * value fails the cast for Int, Boolean, Long and Float, while String and StringSet accept it.
     */
    fun setValue(property: KProperty<*>, value: Any?) {
        val key = prefKey ?: property.name
        when (kind) {
            0 -> {
                when (type as IntKind) {
                    // This writes the counter's entry directly, so a set value becomes the new
                    // base: setting 5, then plusAssign(2), leaves count at 7.
                    IntKind.Int -> holder.analyticsPrefs.edit().putInt(key, value as Int).apply()
                }
            }

            1 -> {
                when (type as PrefType) {
                    PrefType.String -> holder.generalPrefs.edit().putString(key, value as String?).apply()
                    PrefType.Int -> holder.generalPrefs.edit().putInt(key, value as Int).apply()
                    PrefType.Boolean -> holder.generalPrefs.edit().putBoolean(key, value as Boolean).apply()
                    PrefType.Long -> holder.generalPrefs.edit().putLong(key, value as Long).apply()
                }
            }

            2 -> {
                when (type as BooleanFloatKind) {
                    BooleanFloatKind.Boolean -> holder.appPrefs.edit().putBoolean(key, value as Boolean).apply()
                    BooleanFloatKind.Float -> holder.appPrefs.edit().putFloat(key, value as Float).apply()
                }
            }

            else -> {
                when (type as StringKind) {
                    StringKind.String -> holder.surveyPrefs.edit().putString(key, value as String?).apply()
                    // The cast to Set<String> is unchecked, so the element types are not verified
                    // at this point.
                    StringKind.StringSet -> holder.surveyPrefs.edit().putStringSet(key, value as Set<String>?).apply()
                }
            }
        }
    }
}
