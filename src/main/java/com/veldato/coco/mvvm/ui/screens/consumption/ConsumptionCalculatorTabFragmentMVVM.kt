/*
 * Hosts the consumption calculator inside a tab. onCreateView inflates a layout, checks for its
 * container view and wraps both in a SingleRootBinding. onViewCreated then shows the navigation
 * view, logs the tab event and places a new ConsumptionCalculatorFragment through the child
 * fragment manager. Each onViewCreated commits a fresh replace, so the calculator is rebuilt
 * whenever this view is recreated.
 */
package com.veldato.coco.mvvm.ui.screens.consumption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import app.ui.binding.SingleRootBinding
import analytics.AlertOption
import androidx.viewbinding.ViewBindings
import consumption.ConsumptionCalculatorFragment

class ConsumptionCalculatorTabFragmentMVVM : Fragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView, which the framework calls before onViewCreated reads it.
     */
    private lateinit var binding: SingleRootBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View =
            inflater.inflate(R.layout.mvvm_fragment_tab_consumption_calculator, container, false)
        // Throws with the resource name when the layout has no such container.
        val containerFragment: ConstraintLayout =
            ViewBindings.findChildViewById<View>(root, R.id.consumption_calculator_container) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.consumption_calculator_container)}")
        binding = SingleRootBinding(
            root as ConstraintLayout,
            containerFragment,
            0
        )

        return (root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as MainActivityMVVM).let {
            it.showNavigationView()
            it.logEvent(AlertOption.TRE_TAB_CONSUMPTION_CALCULATOR, "CONSUMPTION_CALCULATOR_TAB", "MainActivityMVVM")

            // The transaction goes through this fragment's child manager and targets the
            // container by this fragment's root view id, so the screen goes with this tab.
            childFragmentManager.beginTransaction().apply {
                replace(binding.root.id, ConsumptionCalculatorFragment())
                // commit is asynchronous, so the child fragment is attached after this method
                // returns.
                commit()
            }
        }

    }
}
