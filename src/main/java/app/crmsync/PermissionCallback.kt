package app.crmsync

import android.Manifest
import androidx.core.app.ActivityCompat
import app.permission.AppPermission
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM

/**
 * Runs when the user approves a permission explanation dialog of MainActivityMVVM. Kind 1 asks the
 * system for coarse location; the answer comes back to MainActivityMVVM.onRequestPermissionsResult
 * under COARSE_LOCATION's request code.
 */
class PermissionCallback(private val activity: MainActivityMVVM, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                AppPermission.COARSE_LOCATION.getRequestCode()
            )
        }
    }
}
