package com.veldato.mx

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale

/**
 * The device's location fed to the app (the `location` verb): the point becomes the network
 * provider's last known location (LocationManager, which Robolectric shadows), and the geocoder
 * (shadowed below) names its area. Play services' fused client does not answer in Robolectric: the
 * one LocationServices gives (shadowed below) answers its last location from LocationManager.
 */
object LocationFeed {
    private val areas = HashMap<Pair<Double, Double>, String>()
    private var app: Context? = null

    fun set(context: Context, latitude: Double, longitude: Double, area: String) {
        val appContext = context.applicationContext
        // a new application (the next test) starts with no named areas
        if (app !== appContext) {
            app = appContext
            areas.clear()
        }
        areas[latitude to longitude] = area
        val location = Location(LocationManager.NETWORK_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 1000f
            time = System.currentTimeMillis()
        }
        shadowOf(appContext.getSystemService(LocationManager::class.java)).simulateLocation(location)
    }

    fun area(latitude: Double, longitude: Double): String? = areas[latitude to longitude]

    fun lastLocation(context: Context): Location? = context.applicationContext
        .getSystemService(LocationManager::class.java).getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
}

@Implements(LocationServices::class)
class ShadowFedLocationServices {
    companion object {
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(activity: Activity): FusedLocationProviderClient = fusedClient(activity)

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = fusedClient(context)

        /** Answers getLastLocation(); the app asks nothing else of it. */
        private fun fusedClient(context: Context) = Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)
        ) { proxy, method, args ->
            when (method.name) {
                "getLastLocation" -> Tasks.forResult(LocationFeed.lastLocation(context))
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "fed FusedLocationProviderClient"
                else -> throw UnsupportedOperationException(method.name)
            }
        } as FusedLocationProviderClient
    }
}

@Implements(Geocoder::class)
class ShadowFedGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(LocationFeed.area(latitude, longitude)?.let { area ->
            Address(Locale.getDefault()).apply {
                adminArea = area
                this.latitude = latitude
                this.longitude = longitude
            }
        }).take(maxResults)
}
