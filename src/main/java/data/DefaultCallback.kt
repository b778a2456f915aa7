package data

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for calls whose answer needs no handling: it only logs the outcome.
 */
class DefaultCallback<T> : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        Log.d(TAG, "${call.request().url} -> ${response.code()}")
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        Log.w(TAG, "${call.request().url} failed: ${t.message}")
    }

    companion object {
        private const val TAG = "DefaultCallback"
    }
}
