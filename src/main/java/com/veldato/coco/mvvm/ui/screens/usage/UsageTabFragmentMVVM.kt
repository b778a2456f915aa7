/*
 * Hosts the usage screen as a tab. onCreateView inflates the tab layout, requires usage_container
 * and stores both in a SingleRootBinding. onViewCreated then sets up the hosting activity's
 * toolbar and navigation, logs the tab view and places a UsageFragment in that container through
 * the child fragment manager.
 */
package com.veldato.coco.mvvm.ui.screens.usage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBindings
import analytics.AlertOption
import app.sync.UsageFragment
import app.ui.binding.SingleRootBinding
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R

class UsageTabFragmentMVVM : Fragment(), LifecycleObserver {

    lateinit var binding: SingleRootBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_tab_usage, container, false)
        // Fails at once with the resource name in the message when the layout has no
        // usage_container, because the child transaction below needs it.
        val usageContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.usage_container)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.usage_container)
            )

        return view.also { binding = SingleRootBinding(it as ConstraintLayout, usageContainer, 1) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val activity = requireActivity() as MainActivityMVVM
        activity.setToolbarTitle(R.string.app_name)
        activity.showNavigationView()
        activity.logEvent(AlertOption.TRE_TAB_USAGE, "USAGE_TAB", "MainActivityMVVM")

        // The transaction uses replace rather than add, so a later onViewCreated on a new view
        // swaps out an existing child instead of stacking a second one.
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The child fragment manager looks this id up in this fragment's own view, so the
        // UsageFragment goes into usage_container and is removed along with this tab.
        R.id.usage_container.let { container ->
            fragmentTransaction.replace(container, UsageFragment())
        }

        // commit schedules the transaction, so the child is attached when the manager runs it
        // rather than at this line.
        fragmentTransaction.commit()
    }
}
