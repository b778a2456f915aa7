/*
 * Hosts the consumption screen inside a tab. onCreateView inflates the tab layout, requires its
 * container view and keeps both in a SingleRootBinding. onViewCreated shows the navigation view,
 * logs the tab event and replaces the tab's content with a new ConsumptionFragment. Because the
 * replace runs on every view creation, any earlier child in the same spot is swapped out.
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
import consumption.ConsumptionFragment

class ConsumptionTabFragmentMVVM : Fragment(), LifecycleObserver {

    /**
     * Set in onCreateView and read in onViewCreated, which the lifecycle always calls afterwards.
     */
    private lateinit var binding: SingleRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val root: View =
            inflater.inflate(R.layout.mvvm_fragment_tab_consumption, container, false)
        // Fails at inflation with the resource name if the container is missing.
        val containerFragment: ConstraintLayout =
            ViewBindings.findChildViewById<View>(root, R.id.consumption_container) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.consumption_container)}")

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
            it.logEvent(AlertOption.TRE_TAB_CONSUMPTION, "CONSUMPTION_TAB", "MainActivityMVVM")

            // Runs on this fragment's child manager, targeting the container by the root view
            // id, so the ConsumptionFragment is removed along with this tab.
            childFragmentManager.beginTransaction().apply {
                replace(binding.root.id, ConsumptionFragment())
                // The transaction is scheduled, not run at once, so the child appears after
                // onViewCreated returns.
                commit()
            }
        }

    }
}
