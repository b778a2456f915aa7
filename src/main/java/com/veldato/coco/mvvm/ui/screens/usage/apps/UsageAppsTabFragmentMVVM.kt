/*
 * Hosts the app usage list as a tab. onCreateView inflates the layout, requires
 * usage_apps_container and stores both in a SingleRootBinding. onViewCreated then sets the hosting
 * activity's toolbar and navigation, logs the tab view and puts a UsageAppsFragment into a child
 * container.
 */
package com.veldato.coco.mvvm.ui.screens.usage.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBindings
import analytics.AlertOption
import app.ui.binding.SingleRootBinding
import app.usagestats.UsageAppsFragment
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R

class UsageAppsTabFragmentMVVM : Fragment(), LifecycleObserver {

    lateinit var binding: SingleRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_tab_usage_apps, container, false)
        // A missing view raises NullPointerException naming the resource, so a broken layout fails
        // at inflation rather than later.
        val usageAppsContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.usage_apps_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.usage_apps_container)
            )

        return view.also { binding = SingleRootBinding(it as ConstraintLayout, usageAppsContainer, 1) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity = requireActivity() as MainActivityMVVM
        activity.setToolbarTitle(R.string.app_name)
        activity.showNavigationView()
        activity.logEvent(AlertOption.TRE_TAB_USAGE_APPS, "USAGE_APPS_TAB", "MainActivityMVVM")

        // The target is the root view's own id rather than usage_apps_container, so the
        // UsageAppsFragment's view is added to the root; replace swaps out any child already
        // there.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The child fragment manager looks this id up in this fragment's view, so the
        // layout root needs an id that is unique there.
        binding.root.id.let { container ->
            fragmentTransaction.replace(container, UsageAppsFragment())
        }

        // commit schedules the transaction, so the child is attached when the manager runs it, not
        // at this line.
        fragmentTransaction.commit()
    }
}
