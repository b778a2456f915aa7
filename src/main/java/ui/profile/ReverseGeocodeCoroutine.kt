/*
 * Gets the last known location, reverse-geocodes it to a region and, when that region is new,
 * stores it among the saved locations and refreshes the region spinner. A missing location ends
 * the work early.
 */
package ui.profile

import android.location.Geocoder
import app.prefs.UserInfoPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashSet
import java.util.Locale

suspend fun UserProfileFragment.ReverseGeocodeCoroutine() {
    val location = withContext(Dispatchers.IO) {
        LastLocationCoroutine()
    } ?: return
    val geo = Geocoder(requireContext(), Locale.getDefault())
    // The lookup blocks, so it runs off the main thread.
    val addresses = withContext(Dispatchers.IO) { geo.getFromLocation(location.latitude, location.longitude, 1) }
    locationJob?.cancel()
    val region = if (addresses?.isNotEmpty() == true) {
        addresses[0].adminArea
    } else ""
    if (region.length > 0) {
        val set = UserInfoPrefs.getUserInfoLocations()
        val additions = LinkedHashSet<String>(set)
        additions.add(region)
        // A region that is already saved leaves the count unchanged, so nothing is written or
        // repopulated.
        if (UserInfoPrefs.getUserInfoLocations().size != additions.size) {
            UserInfoPrefs.setUserInfoLocations(additions)
            populateRegions(region)
        }
    }
}
