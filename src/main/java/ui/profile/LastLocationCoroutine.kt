package ui.profile

import android.location.Location
import kotlinx.coroutines.CompletableDeferred

/**
 * Resumes with the value from the success listener, which may be null.
 */
suspend fun UserProfileFragment.LastLocationCoroutine(): Location? {
    val task = fusedLocationClient.lastLocation
    val deferred = CompletableDeferred<Location?>()
    task.addOnSuccessListener { location ->
        deferred.complete(location)
    }
    // A failed or cancelled task gives no location instead of leaving the caller waiting.
    task.addOnFailureListener { deferred.complete(null) }
    task.addOnCanceledListener { deferred.complete(null) }
    return deferred.await()
}
