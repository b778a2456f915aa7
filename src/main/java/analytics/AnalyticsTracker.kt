/*
 * Sends analytics events to Firebase through one shared, mutable bundle seeded with the package
 * name and device id. refreshBundle builds that seed and runs on first use of the object. logEvent
 * copies the caller's parameters into the bundle, adds values tied to the event type, and logs it
 * under a name looked up from eventName. It then reseeds, so anything written into eventBundle
 * before a call is sent with that next event.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.RemoteConfigLoader
import app.permission.AppPermission
import app.prefs.DataPlanPrefs
import app.prefs.PermissionSettings
import java.util.HashMap

/**
 * Class to log Analytics events into Firebase
 */
object AnalyticsTracker {

    /**
     * Plain field for Java callers; whatever is written here is sent with the next logged event.
     */
    @JvmField
    var eventBundle: Bundle = Bundle()

    /**
     * Initializes the bundle with generic parameters.
     */
    init {
        refreshBundle()
    }

    /**
     * Creates a new bundle and writes the generic parameters into it.
     */
    @JvmStatic
    fun refreshBundle() {

        // A new Bundle replaces the old one instead of clearing it, so the bundle object handed to
        // the last logEvent is left untouched.
        eventBundle = Bundle()

        eventBundle.putString(
            "package_name",
            RemoteConfigLoader.getInstance().packageName
        )

        eventBundle.putString(
            "device_id",
            RemoteConfigLoader.getInstance().getAppDeviceId()
        )

        RemoteConfigLoader.getInstance().getFirebaseAnalytics().getAppInstanceId().addOnCompleteListener {
        }
    }

    /**
     * Log Analytics an event of type [evenType] with name [eventName].
     * If its an even type associated to a subtype, [eventName] is enough.
     * [eventName] and [eventParams] can be left out to use their defaults.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(
        evenType: EventType, eventName: String = "",
        eventParams: Map<String, String> = HashMap()
    ) {

        // Caller parameters go in first, so a type-specific key below with the same name
        // overwrites the caller's value.
        for ((key, value) in eventParams) eventBundle.putString(key, value)

        when (evenType) {

            EventType.OPEN -> {
                eventBundle.putInt(ParamKey.OPENS.getName(), DataPlanPrefs.getAppLaunches2())
                RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                    FirebaseAnalytics.Event.APP_OPEN, eventBundle
                )
            }

            EventType.SCREEN -> {
                eventBundle.putString(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    ScreenType.valueOf(eventName).getName()
                )
                RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                    FirebaseAnalytics.Event.SCREEN_VIEW,
                    eventBundle
                )
            }

            EventType.PERMISSION -> {

                // For result events such as "CAMERA_GRANTED", both suffixes are stripped to give
                // "CAMERA", and that permission's event name is taken with the true flag.
                if (eventName.endsWith("_GRANTED") || eventName.endsWith("_DENIED")) {
                    RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                        AppPermission.valueOf(
                            eventName.replace("_GRANTED", "").replace("_DENIED", "")
                        ).getFirebaseEventName(true), eventBundle
                    )
                } else {
                    // Other permission events carry the permission's current granted state and its
                    // grant count.
                    eventBundle.putBoolean(
                        ParamKey.GRANTED.getName(),
                        AppPermission.valueOf(eventName).isGranted()
                    )
                    eventBundle.putInt(
                        ParamKey.COUNTER.getName(),
                        AppPermission.valueOf(eventName).numGrants()
                    )
                    RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                        AppPermission.valueOf(eventName).getFirebaseEventName(), eventBundle
                    )
                }
            }

            EventType.WIDGET -> {

                // The enabled state comes only from the caller's eventParams; a missing key or any
                // value other than the string "true" counts as disabled.
                val enabled: Boolean =
                    eventBundle.getString(ParamKey.ENABLED.getName()) == "true"

                PermissionSettings.widgetPref += if (enabled) 1 else -1

                // The counter sent is the widget preference count after the plus or minus one
                // above.
                eventBundle.putInt(ParamKey.COUNTER.getName(), PermissionSettings.widgetPref.count)

                RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                    WidgetStyle.valueOf(eventName).getName(), eventBundle
                )
            }

            EventType.SETTING -> {
                RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                    AlertType.valueOf(eventName).getName(),
                    eventBundle
                )
            }

            EventType.CUSTOM_EVENT -> {
                RemoteConfigLoader.getInstance().getFirebaseAnalytics().logEvent(
                    CustomEventType.valueOf(eventName).getName(),
                    eventBundle
                )
            }

            else -> {
            }
        }

        // Reseeding after the log keeps this event's parameters out of the next one.
        refreshBundle()
    }
}
