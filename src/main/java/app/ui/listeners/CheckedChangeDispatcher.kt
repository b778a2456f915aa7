package app.ui.listeners

import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import app.crmsync.NotificationType
import app.plan.DataStep
import app.prefs.UsageTargetPrefs
import app.sync.UsageFragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM

/**
 * Single checked-change listener shared by several targets; [kind] selects which body runs
 * and [target] is the object that body works on.
 */
class CheckedChangeDispatcher(val kind: Int, val target: Any) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * kind 1 expects a DataStep, and any other value a UsageFragment. A target of the
     * wrong type throws ClassCastException.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                // DataStep: hide the layout while checked, show it otherwise.
                val step = target as DataStep
                step.binding.dataQuantityContainer.visibility = if (isChecked) View.GONE else View.VISIBLE
            }
            else -> {
                // UsageFragment alert toggle.
                val fragment = target as UsageFragment
                // The pref is stored before the refresh calls below, and notifiedTargetTime is
                // reset to 0 on every toggle, whether it turns on or off.
                UsageTargetPrefs.targetTimeEnabled = isChecked
                UsageTargetPrefs.notifiedTargetTime = 0L
                fragment.updateTargetTime()
                fragment.updatePercentageLabels()
                fragment.updateCircularChart()
                (fragment.requireActivity() as MainActivityMVVM).handleEntryPoint(
                    NotificationType.ALERT,
                    isChecked,
                    fragment
                )
            }
        }
    }
}
