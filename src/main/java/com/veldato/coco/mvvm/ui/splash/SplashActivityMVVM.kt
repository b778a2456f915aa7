/*
 * Runs the splash and onboarding flow: it hosts a navigation graph and, after a runtime permission
 * result, chooses the next screen. The choice goes to the survey, the data notice, the main screen
 * or the usage permission screen, in that order of priority. requestUsageAccess opens the system
 * usage-access settings. When the user comes back, settingsLauncher posts delayedTask on the main
 * handler, which starts MainActivityMVVM and finishes this activity. onDestroy removes any pending
 * delayedTask so it cannot run after the activity is gone.
 */
package com.veldato.coco.mvvm.ui.splash

import analytics.AnalyticsTracker
import analytics.EventType
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import com.veldato.mx.databinding.MvvmActivitySplashBinding
import extensions.navigateFromTo
import app.permission.AppPermission
import app.prefs.DataPlanPrefs
import analytics.AlertOption
import analytics.Analytics
import app.service.UsageStatsLoader
import app.util.CoroutineUtils

class SplashActivityMVVM : AppCompatActivity() {
    /**
     * Set in onCreate from the nav host fragment and used for every in-flow navigation, so it must
     * not be read before onCreate.
     */
    lateinit var navController: NavController

    /**
     * Only read in onRequestPermissionsResult, which logs one analytics event per entry; if it is
     * null, that logging is skipped.
     */
    var permissions: Array<AppPermission>? = null

    /**
     * The result callback posts the delayed task once the user returns from settings, whatever
     * settings returns.
     */
    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Reading mainHandler and delayedTask here is fine even though they are declared
            // below, because the lambda runs only after construction.
            mainHandler.post(delayedTask)
        }

    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by settingsLauncher and onDestroy; the same instance must be used so removeCallbacks
     * can cancel it.
     */
    val delayedTask = Runnable {
        val intent = Intent(this, MainActivityMVVM::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Sets a user property keyed by fromCoco with the permission as its value, then logs the event
     * named by the alert option's type.
     */
    fun trackEvent(
        eventType: AlertOption,
        permission: String,
        fromCoco: String
    ) {
        Analytics.setProperty(fromCoco, permission)
        Analytics.logEvent(eventType.type)
    }

    fun requestUsageAccess() {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        // From Android 11 the package URI is attached so settings can open on this app's own
        // entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.data = Uri.fromParts("package", packageName, null)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // If no activity can handle the intent, nothing is logged or launched, delayedTask is
        // never posted and the splash stays on screen.
        if (intent.resolveActivity(packageManager) != null) {
            AnalyticsTracker.logEvent(
                EventType.PERMISSION,
                "TRAFFIC_AND_USAGE"
            )
            // The settings screen is launched first. When the user returns, MainActivityMVVM is
            // started and this activity finishes.
            settingsLauncher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window flag is in place before the content view is
        // attached.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        super.onCreate(savedInstanceState)
        val binding = MvvmActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(context, R.color.color_fondo_main)
            navigationBarColor = ContextCompat.getColor(context, R.color.color_fondo_main)
        }
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // The cast throws if the layout has no NavHostFragment with this id.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 111 are handled; any other code is ignored.
        if (requestCode == 111) {
            this.permissions?.forEach {
                AnalyticsTracker.logEvent(EventType.PERMISSION, it.getName())
            }
            // If the required permissions are still missing, no navigation happens and the current
            // screen stays.
            if (CoroutineUtils.areRequiredGranted()) {
                // First match wins. For example, with the survey already shown and the data
                // summary accepted, a granted usage permission goes straight to main, and a
                // missing one goes to the usage permission screen.
                val destination = if (shouldShowSurveyScreen()) {
                    R.id.action_survey
                } else if (!DataPlanPrefs.dataSummaryGranted2) {
                    R.id.action_data_notice
                } else if (CoroutineUtils.isGranted(AppPermission.TRAFFIC_AND_USAGE)) {
                    navigateToMain()
                    return
                } else {
                    R.id.action_usage_permission
                }
                navController.navigateFromTo(destination)
            }
        }
    }

    /**
     * Starts the app's initializer and loads usage events before navigating, then finishes the
     * splash so back does not return to it.
     */
    private fun navigateToMain() {
        // Init main dependencies
        CocoApp.instance.initializer.launch()
        UsageStatsLoader.loadUsageEvents()
        navController.navigateFromTo(R.id.action_main)
        finish()
    }

    private fun shouldShowSurveyScreen(): Boolean {
        // The survey is shown at most once; showedSurveyScreen is set when the survey fragment's
        // view is created.
        if (DataPlanPrefs.showedSurveyScreen || CocoApp.skipsSurvey()) {
            return false
        }
        // Some partner packages never show the survey
        val isPartnerWithoutSurvey = CocoApp.instance.packageName.startsWith("com.example.mx") ||
                CocoApp.instance.packageName.startsWith("com.example.partner") ||
                CocoApp.instance.packageName.startsWith("app.example.usage")
        // Packages whose name starts with any of the listed prefixes never get the survey.
        return !isPartnerWithoutSurvey
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacks(delayedTask)
    }

    override fun onResume() {
        super.onResume()
    }
}
