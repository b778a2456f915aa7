package ui.action

import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import app.permission.AppPermission
import com.veldato.coco.CocoApp
import com.veldato.coco.mvvm.ui.splash.SplashActivityMVVM
import com.veldato.coco.mvvm.ui.splash.onboarding.PermissionsGroupFragmentMVVM

/**
 * Click listener shared by several screens, dispatching on [kind]; [target] is the screen object
 * (or holder) the branch works on.
 * - 12: permissions screen "accept": requests the permissions whose blocks the screen shows.
 */
class ClickDispatcher(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            12 -> requestPermissions(target as PermissionsGroupFragmentMVVM)
            // 7: excluded-apps row: a tap anywhere on the row toggles its checkbox.
            7 -> (target as excluded.ExcludedAppViewHolder).binding.selectedCheckbox.toggle()
            // 9: plan cycle field: date picker opened on today; the field keeps the picked day.
            9 -> {
                val field = target as app.plan.DatePickerCycleField
                val today = java.util.Calendar.getInstance()
                android.app.DatePickerDialog(field.context, field, today.get(java.util.Calendar.YEAR),
                    today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH)).show()
            }
            // 10: plan excluded-apps field "add": runs its handler (opens the excluded-apps screen).
            10 -> (target as app.plan.ExcludedAppsField).handler.invoke()
            // 11: signal screen header back arrow: goes back like the system back button.
            11 -> (target as androidx.fragment.app.Fragment).requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * The same blocks as PermissionsGroupFragmentMVVM.onViewCreated: phone (not for the usage
     * package), location, and notifications on API 33+ when the block is shown. The list is kept
     * in SplashActivityMVVM.permissions for the result handler (request code 111).
     */
    private fun requestPermissions(fragment: PermissionsGroupFragmentMVVM) {
        val activity = fragment.requireActivity() as SplashActivityMVVM
        val requested = ArrayList<AppPermission>()
        if (!CocoApp.hasUsagePackageName()) {
            requested.add(AppPermission.READ_PHONE_STATE)
        }
        requested.add(AppPermission.COARSE_LOCATION)
        requested.add(AppPermission.FINE_LOCATION)
        if (!CocoApp.hasCocoPackageName() && Build.VERSION.SDK_INT >= 33) {
            requested.add(AppPermission.NOTIFICATIONS)
        }
        activity.permissions = requested.toTypedArray()
        ActivityCompat.requestPermissions(
            activity,
            requested.map { it.toAndroidId() }.toTypedArray(),
            111
        )
    }
}
