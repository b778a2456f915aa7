package app.plan

import android.view.View
import android.widget.AdapterView

/**
 * Selection listener of the operator step's spinners, by [kind]: 3 is the mobile spinner (target:
 * the OperatorStep, which keeps the selected position), 4 the cable spinner (target: its labels;
 * the choice is read in OperatorStep.describe(), so nothing happens on selection).
 */
class OperatorSelectionListener(private val kind: Int, private val target: Any) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            3 -> (target as OperatorStep).selectedIndex = position
            else -> {}
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
