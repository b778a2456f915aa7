/*
 * Hosts the coverage tab by building its view binding from the inflated layout and then embedding
 * a CoverageFragment in it. onCreateView must run first, because onViewCreated reads the binding
 * it stores. Once the view exists, the host activity shows its navigation view, logs a tab event
 * and places a fresh CoverageFragment in the container.
 */
package com.veldato.coco.mvvm.ui.screens.coverage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBindings
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import app.coverage.CoverageFragment
import analytics.AlertOption
import com.veldato.mx.databinding.MvvmFragmentTabCoverageBinding

class CoverageTabFragmentMVVM : Fragment(), LifecycleObserver {

    /**
     * Assigned only in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: MvvmFragmentTabCoverageBinding

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_tab_coverage, viewGroup, false)
        // The container is required: if the layout lacks it, view creation fails with an exception
        // naming the resource instead of returning a partial binding.
        val coverageContainer =
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.coverage_container)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.coverage_container)
                )
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val binding = MvvmFragmentTabCoverageBinding(view as ConstraintLayout, coverageContainer)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // The cast throws if this fragment is hosted by any activity other than MainActivityMVVM.
        val activity = requireActivity() as MainActivityMVVM
        activity.showNavigationView()
        activity.logEvent(AlertOption.TRE_TAB_COVERAGE, "COVERAGE_TAB", "MainActivityMVVM")
        // A new CoverageFragment replaces the one in the container each time this view is created;
        // it belongs to this fragment's child manager, so it is removed along with this tab.
        childFragmentManager
            .beginTransaction()
            .replace(binding.coverageContainer.id, CoverageFragment())
            .commit()
    }

}
