package app.coverage

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Buttons of the "location not enabled" dialog: 0 opens the location settings again (request
 * 101), 1 only closes the dialog.
 */
class PermissionDialogClickListener(private val fragment: CoverageFragment, private val kind: Int) :
    DialogInterface.OnClickListener {
    @Suppress("DEPRECATION")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101)
            else -> dialog.dismiss()
        }
    }
}
