package app.sync

import android.view.View
import android.widget.AdapterView
import app.permission.RecurrenceType
import com.veldato.coco.mvvm.ui.screens.usage.apps.UsageAppStatsFragmentMVVM

/**
 * The periodicity spinner of the usage tab (kind 5, owner UsageFragment) and of the per-app stats
 * (kind 6, owner UsageAppStatsFragmentMVVM). Day, week and month move the period navigator to that
 * periodicity; "range" opens the date-range picker, which sets the range itself.
 */
class PeriodicitySelectedListener(private val kind: Int, private val owner: Any) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val periodicity = RecurrenceType.values()[position]
        when (kind) {
            5 -> {
                val fragment = owner as UsageFragment
                val presenter = fragment.viewModel.requirePeriodPresenter()
                fragment.periodicitySelection = position
                if (presenter.periodicity == periodicity) return
                if (periodicity == RecurrenceType.RANGE) {
                    fragment.showDateRangePicker()
                } else {
                    presenter.setPeriodicity(periodicity, fragment.viewModel.firstTimestamp)
                }
            }
            else -> {
                val fragment = owner as UsageAppStatsFragmentMVVM
                val presenter = fragment.viewModel.getDateRangeManager()
                fragment.periodicityIndex = position
                if (presenter.periodicity == periodicity) return
                if (periodicity == RecurrenceType.RANGE) {
                    fragment.showDateRangePicker()
                } else {
                    presenter.setPeriodicity(periodicity, fragment.viewModel.firstTimestamp)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
