/*
 * Shows the Account usage pages in a ViewPager2 with matching tabs. onCreateView looks up both
 * views and fails with the missing id's resource name if either is absent. It then builds the
 * binding, sets a UsagePagerAdapter on the pager and links the TabLayout to it through a
 * TabLayoutMediator, whose per-tab setup comes from UsageTabStrategy. onViewCreated then
 * configures the hosting MainActivityMVVM's toolbar and navigation and logs the tab view.
 */
package com.veldato.coco.mvvm.ui.screens.usage.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import analytics.AlertOption
import com.veldato.mx.databinding.MvvmFragmentTabUsageAccountBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.mx.R
import ui.profile.UsagePagerAdapter
import ui.profile.UsageTabStrategy

/**
 * Usage tab of the Account section, showing its pages in a tab layout.
 */
class UsageAccountTabFragmentMVVM : Fragment(), LifecycleObserver {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MvvmFragmentTabUsageAccountBinding

    companion object {
        const val ROOT_TAB_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.mvvm_fragment_tab_usage_account, container, false)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.tabLayout)
            )

        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.viewPager)
            )

        // Create a Binding instance with inflated views
        binding = MvvmFragmentTabUsageAccountBinding(view as ConstraintLayout, tabLayout, viewPager)

        val adapter = UsagePagerAdapter(this)
        // The adapter must be set before attach below, since TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter.
        binding.viewPager.adapter = adapter

        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            UsageTabStrategy(this)
        )
        // attach builds the tabs from the adapter's pages and keeps tab and page selection in sync
        // both ways. It runs on every view creation, so each new view gets its own mediator.
        tabLayoutMediator.attach()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host activity is not MainActivityMVVM.
        val activity = requireActivity() as MainActivityMVVM
        activity.setToolbarTitle(R.string.app_name)
        activity.showNavigationView()
        activity.logEvent(
            AlertOption.TRE_TAB_USAGE_ACCOUNT,
            "USAGE_ACCOUNT_TAB",
            "MainActivityMVVM"
        )
    }
}
