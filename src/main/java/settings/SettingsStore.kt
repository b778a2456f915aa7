package settings

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

/**
 * Whether the device's location switch is on.
 */
object SettingsStore {
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationManagerCompat.isLocationEnabled(manager)
    }

    /** The same check, under the name the network reporter uses. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean = isLocationEnabled(context)
}
