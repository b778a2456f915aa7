package app.util

import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.permission.AppPermission
import com.veldato.coco.CocoApp
import com.veldato.treconesdk.utils.PermissionUtils

/**
 * Reads the current state of each permission the app asks for.
 */
object CoroutineUtils {

    /**
     * The runtime permissions the start asks for: phone state (not in the usage flavour) and
     * location (approximate is enough).
     */
    @JvmStatic
    fun areRequiredGranted(): Boolean =
        (CocoApp.hasUsagePackageName() || isGranted(AppPermission.READ_PHONE_STATE)) &&
            (isGranted(AppPermission.COARSE_LOCATION) || isGranted(AppPermission.FINE_LOCATION))

    @JvmStatic
    fun isGranted(permission: AppPermission): Boolean {
        val context: Context = CocoApp.instance
        return when (permission) {
            AppPermission.ACCESSIBILITY -> {
                val enabled = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
                ) ?: ""
                enabled.split(':').any { it.startsWith(context.packageName + "/") }
            }
            AppPermission.BATTERY ->
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .isIgnoringBatteryOptimizations(context.packageName)
            AppPermission.OVERLAY -> Settings.canDrawOverlays(context)
            AppPermission.TRAFFIC_AND_USAGE -> PermissionUtils.hasPermissionToReadNetworkHistory(context)
            AppPermission.EXACT_ALARM ->
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
            AppPermission.NOTIFICATIONS ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ContextCompat.checkSelfPermission(context, permission.toAndroidId()) == PackageManager.PERMISSION_GRANTED
                else NotificationManagerCompat.from(context).areNotificationsEnabled()
            AppPermission.BACKGROUND_LOCATION ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ContextCompat.checkSelfPermission(context, permission.toAndroidId()) == PackageManager.PERMISSION_GRANTED
                else ContextCompat.checkSelfPermission(
                    context, AppPermission.FINE_LOCATION.toAndroidId()
                ) == PackageManager.PERMISSION_GRANTED
            else ->
                ContextCompat.checkSelfPermission(context, permission.toAndroidId()) == PackageManager.PERMISSION_GRANTED
        }
    }
}
