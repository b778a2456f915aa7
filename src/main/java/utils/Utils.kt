package utils

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import config.AppConfig

/**
 * Small helpers of the usage tab: time text and the rating prompt.
 */
object Utils {
    /** A duration in milliseconds as hours and minutes. */
    @JvmStatic
    fun formatTime(millis: Long): String = AppConfig.formatDuration(millis)

    /** Asks Google Play for the in-app review flow and shows it when Play grants it. */
    @JvmStatic
    fun showRateDialog(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(activity, request.result)
            }
        }
    }
}
