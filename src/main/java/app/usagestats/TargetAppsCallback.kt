/*
 * Handles events from the usage apps screen, picked by the kind fixed at construction: kinds 0 and
 * 1 refresh data and list visibility, kinds 2 and 3 open an app's stats, and other kinds edit or
 * remove a usage target. Every branch works through the fragment's viewModel or binding. Kinds 2
 * and up cast value, so a value of the wrong type throws ClassCastException.
 */
package app.usagestats

import android.os.Bundle
import app.sync.TimePickerListener
import androidx.navigation.fragment.NavHostFragment
import com.veldato.coco.mvvm.data.model.AppEntity
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R

class TargetAppsCallback(private val fragment: UsageAppsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Visibility for the list container starts at 0 (View.VISIBLE) and becomes 8 (View.GONE)
        // in kind 1 when the list should hide.
        var i = 0
        when (kind) {
            0, 1 -> {
                val fragment: UsageAppsFragment = fragment
                when (kind) {
                    0 -> {
                        // lastTimestamp gets the selected app's foreground time, or 0 when no app
                        // matches or the list is null.
                        val lastSessionEntity = fragment.viewModel.usageListLiveData.value?.find {
                            it.appEntity.packageName == fragment.viewModel.selectedPackage
                        }?.totalForegroundTime ?: 0L
                        fragment.viewModel.lastTimestamp = lastSessionEntity
                        val usageList = fragment.viewModel.usageEntitiesLiveData.value ?: return
                        val usageUpdates = fragment.viewModel.usageListLiveData.value
                        // Copies each update's foreground time onto the entry with the same
                        // package name; updates with no match are dropped and no entries are
                        // added.
                        usageUpdates?.forEach { update ->
                            usageList.find {
                                it.appEntity.packageName == update.appEntity.packageName
                            }?.totalForegroundTime = update.totalForegroundTime
                        }
                        // Assigning the same list back still notifies observers of the merged
                        // times.
                        fragment.viewModel.usageEntitiesLiveData.value = usageList
                    }

                    1 -> {
                        var targetAppsAdapter = fragment.targetAppsAdapter
                        targetAppsAdapter.items = fragment.viewModel.usedAppsWithTarget
                        targetAppsAdapter.notifyDataSetChanged()
                        // 0 and 8 are View.VISIBLE and View.GONE, so the empty state shows only
                        // when there are no items and no package is selected.
                        fragment.binding.emptyStateContainer.visibility =
                            if (fragment.targetAppsAdapter.itemCount == 0 && fragment.viewModel.selectedPackage.isEmpty()) 0 else 8
                        val usageFragmentAppsBinding = fragment.binding
                        val linearLayout = usageFragmentAppsBinding.targetAppsListContainer
                        targetAppsAdapter = fragment.targetAppsAdapter
                        // The list hides when it is empty or a package is selected, so at most one
                        // of the empty state and the list is ever visible.
                        if (targetAppsAdapter.itemCount <= 0 || fragment.viewModel.selectedPackage.isNotEmpty()) {
                            i = 8
                        }
                        linearLayout.visibility = i

                    }
                }
            }

            2 -> {
                val appEntity = value as AppEntity
                val fragment2 = fragment
                // Tapping an app other than the selected one opens its stats, while tapping the
                // selected one clears the selection and the search field.
                if (fragment2.viewModel.selectedPackage != appEntity.packageName) {
                    val packageName = appEntity.packageName
                    val bundle = Bundle().apply {
                        putString("packageName", packageName)
                    }
                    NavHostFragment.findNavController(fragment2).navigate(R.id.app_stats, bundle, null)
                } else {
                    fragment2.viewModel.selectedPackage = ""
                    fragment2.binding.appsSearcher.setText(R.string.empty)
                }
            }

            3 -> {
                val packageName2 = (value as AppUsageEntity).appEntity.packageName
                val fragment3 = fragment
                val bundle2 = Bundle().apply {
                    putString("packageName", packageName2)
                }
                NavHostFragment.findNavController(fragment3).navigate(R.id.app_stats, bundle2, null)
            }

            else -> {
                val appUsageEntity = value as AppUsageEntity
                val fragment4 = fragment
                // Kind 4 opens the time picker at the current target time; the !! throws if the
                // entry has no target.
                if (kind == 4) {
                    val requireActivity = fragment4.requireActivity()
                    (requireActivity as MainActivityMVVM).showTimePicker(
                        appUsageEntity.appUsageTargetEntity!!.targetTime.toLong(),
                        TimePickerListener(fragment4, 2, appUsageEntity)
                    )
                } else {
                    // Any other kind shows the removal confirmation, passing a callback that runs
                    // applyTargetTime for this entry with kind 1.
                    val requireActivity2 = fragment4.requireActivity()
                    MainActivityMVVM.showConfirmDialog(
                        requireActivity2 as MainActivityMVVM,
                        R.string.remove_target_title,
                        R.string.remove_target_message,
                        R.string.yes,
                        R.string.no,
                        R.id.apps,
                        { ViewModelCallbackLambda(fragment4, 1, appUsageEntity).applyTargetTime() }
                    )
                }
            }
        }
    }
}
