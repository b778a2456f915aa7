/*
 * Reacts to a switch on the app stats screen: kind 0 saves the alert choice, and any other kind
 * saves the block choice, each then passing the change to the activity's handleEntryPoint.
 */
package app.usagestats

import android.widget.CompoundButton
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM
import app.crmsync.NotificationType

class ToggleCheckListener(private val fragment: UsageAppStatsFragmentMVVM, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                fragment.viewModel.setNotified(isChecked)
                (fragment.requireActivity() as MainActivityMVVM).handleEntryPoint(
                    NotificationType.ALERT,
                    isChecked,
                    fragment
                )
            }

            else -> {
                fragment.viewModel.setBlocked(isChecked)
                // Block goes to the activity only when it is turned on; turning it off just
                // updates the view model.
                if (isChecked) {
                    (fragment.requireActivity() as MainActivityMVVM).handleEntryPoint(
                        NotificationType.BLOCK,
                        isChecked,
                        fragment
                    )
                }
            }
        }
    }
}
