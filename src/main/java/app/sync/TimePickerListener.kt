package app.sync

import app.prefs.UsageTargetPrefs
import app.usagestats.UsageAppsFragment
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM

/**
 * Receives the hours and minutes picked in MainActivityMVVM.showTimePicker. Kind 0 sets the
 * global daily target of the usage tab (owner = its binding, payload = the UsageFragment), kind 1
 * the target of the app shown in the stats screen (owner = that screen), and kind 2 the target of
 * an app of the apps tab (owner = that tab, payload = the app's usage).
 */
class TimePickerListener(
    private val owner: Any,
    private val kind: Int,
    private val payload: Any
) : (Int, Int) -> Unit {
    override fun invoke(hours: Int, minutes: Int) {
        val millis = hours * 3_600_000 + minutes * 60_000
        when (kind) {
            0 -> {
                val fragment = payload as UsageFragment
                UsageTargetPrefs.targetTime = millis
                UsageTargetPrefs.notifiedTargetTime = 0L
                fragment.updateTargetTime()
                fragment.updatePercentageLabels()
                fragment.updateTotalUsageText()
            }
            1 -> {
                val fragment = owner as UsageAppStatsFragmentMVVM
                fragment.viewModel.setTargetTime(millis, fragment.viewModel.selectedPackage)
                fragment.updateTargetTime()
            }
            else -> {
                val fragment = owner as UsageAppsFragment
                val appUsage = payload as AppUsageEntity
                fragment.viewModel.setTargetTime(millis, appUsage.appEntity.packageName)
            }
        }
    }
}
