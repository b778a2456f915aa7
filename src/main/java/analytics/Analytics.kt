package analytics

import android.os.Bundle
import app.di.RemoteConfigLoader

/**
 * Tracker for the "TRE_*" codes of [AlertOption]: [trackScreen] keeps the screen the next codes
 * belong to, [trackEvent] logs a code with that screen. The [EventType] calls go to
 * [AnalyticsTracker].
 */
object Analytics {

    var screenClass: String = ""
    var screenName: String = ""

    /**
     * The bundle the next [AnalyticsTracker] event is sent with.
     */
    @JvmStatic
    val params: Bundle
        get() = AnalyticsTracker.eventBundle

    @JvmStatic
    fun trackScreen(screenClass: String, screenName: String?) {
        this.screenClass = screenClass
        this.screenName = screenName ?: ""
    }

    @JvmStatic
    fun logScreen(screenClass: String, screenName: String) = trackScreen(screenClass, screenName)

    /**
     * Logs [type] as an event carrying the screen last given to [trackScreen].
     */
    @JvmStatic
    fun trackEvent(type: String) {
        val bundle = Bundle()
        bundle.putString("package_name", RemoteConfigLoader.getInstance().packageName)
        bundle.putString("device_id", RemoteConfigLoader.getInstance().getAppDeviceId())
        bundle.putString("screen_class", screenClass)
        bundle.putString("screen_name", screenName)
        RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(type, bundle)
    }

    @JvmStatic
    fun logEvent(type: String) = trackEvent(type)

    @JvmStatic
    @JvmOverloads
    fun logEvent(
        eventType: EventType, eventName: String = "",
        eventParams: Map<String, String> = HashMap()
    ) = AnalyticsTracker.logEvent(eventType, eventName, eventParams)

    /**
     * Sets the Firebase user property [name] to [value].
     */
    @JvmStatic
    fun setProperty(name: String, value: String) {
        RemoteConfigLoader.getInstance().getFirebaseAnalytics().setUserProperty(name, value)
    }
}
