package app.prefs

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

/**
 * The user's survey and profile answers, in "<package>_survey_preferences" (StringKind
 * delegates). Answers are enum names of Gender, AgeRange and Occupation; "UNKNOWN" means not
 * answered. The keys "GENRE" and "AGE" are the ones the survey screen listens for.
 */
object UserInfoPrefs : PreferenceStore() {

    @JvmField
    val instance: UserInfoPrefs = this

    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        MutablePropertyReference1Impl(UserInfoPrefs::class.java, "userInfoGenre", "getUserInfoGenre()Ljava/lang/String;", 0),
        MutablePropertyReference1Impl(UserInfoPrefs::class.java, "userInfoAge", "getUserInfoAge()Ljava/lang/String;", 0),
        MutablePropertyReference1Impl(UserInfoPrefs::class.java, "userInfoOccupation", "getUserInfoOccupation()Ljava/lang/String;", 0),
        MutablePropertyReference1Impl(UserInfoPrefs::class.java, "userInfoLocation", "getUserInfoLocation()Ljava/lang/String;", 0),
        MutablePropertyReference1Impl(UserInfoPrefs::class.java, "userInfoLocations", "getUserInfoLocations()Ljava/util/Set;", 0),
    )

    @JvmField
    val delegatedProperties: Array<KProperty<*>> = properties

    @JvmField
    val userInfoGenreDelegate = PreferenceDelegate(this, "GENRE", "UNKNOWN", StringKind.String)

    @JvmField
    val userInfoAgeDelegate = PreferenceDelegate(this, "AGE", "UNKNOWN", StringKind.String)

    @JvmField
    val userInfoOccupationDelegate = PreferenceDelegate(this, "OCCUPATION", "UNKNOWN", StringKind.String)

    // Region the user picked in the profile.
    @JvmField
    val userInfoLocationDelegate = PreferenceDelegate(this, "LOCATION", "UNKNOWN", StringKind.String)

    // Regions found by reverse geocoding, offered in the profile's region list.
    @JvmField
    val userInfoLocationsDelegate = PreferenceDelegate(this, "LOCATIONS", emptySet<String>(), StringKind.StringSet)

    @JvmStatic
    var userInfoGenre: String
        get() = userInfoGenreDelegate.getValue(properties[0]) as String
        set(value) = userInfoGenreDelegate.setValue(properties[0], value)

    @JvmStatic
    fun getUserInfoGenre2(): String = userInfoGenre

    @JvmStatic
    var userInfoAge: String
        get() = userInfoAgeDelegate.getValue(properties[1]) as String
        set(value) = userInfoAgeDelegate.setValue(properties[1], value)

    @JvmStatic
    fun getUserInfoAge2(): String = userInfoAge

    @JvmStatic
    fun getUserInfoOccupation(): String = userInfoOccupationDelegate.getValue(properties[2]) as String

    var userInfoOccupation: String
        @JvmName("readUserInfoOccupation") get() = getUserInfoOccupation()
        @JvmName("writeUserInfoOccupation") set(value) = userInfoOccupationDelegate.setValue(properties[2], value)

    @JvmStatic
    var userInfoLocation: String
        get() = userInfoLocationDelegate.getValue(properties[3]) as String
        set(value) = userInfoLocationDelegate.setValue(properties[3], value)

    @JvmStatic
    fun getUserInfoLocation2(): String = userInfoLocation

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun getUserInfoLocations(): Set<String> = userInfoLocationsDelegate.getValue(properties[4]) as Set<String>

    @JvmStatic
    fun setUserInfoLocations(value: Set<String>) = userInfoLocationsDelegate.setValue(properties[4], value)

    var userInfoLocations: Set<String>
        @JvmName("readUserInfoLocations") get() = getUserInfoLocations()
        @JvmName("writeUserInfoLocations") set(value) = setUserInfoLocations(value)

    // True once every profile answer is given.
    val isUserInfoComplete: Boolean
        get() = userInfoGenre != "UNKNOWN" && userInfoAge != "UNKNOWN" &&
            getUserInfoOccupation() != "UNKNOWN" && userInfoLocation != "UNKNOWN"
}
