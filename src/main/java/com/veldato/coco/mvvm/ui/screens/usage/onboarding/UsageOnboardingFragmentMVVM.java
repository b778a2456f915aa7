/*
 * Shows the usage onboarding screen: a non-swipeable pager of pages, tabs linked to it, and one
 * action button. onCreateView builds the view binding by hand, and onViewCreated then reads that
 * binding to wire up the pager, tabs and button, so the two must run in that order. Between
 * onStart and onStop the fragment listens to DataPlanPrefs. When the data-summary-granted value
 * changes, it stores the new value in summaryGranted and enables or disables the action button to
 * match.
 */
package com.veldato.coco.mvvm.ui.screens.usage.onboarding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.veldato.mx.databinding.MvvmFragmentUsageOnboardingBinding;

import com.google.android.material.tabs.TabLayout;
import app.prefs.DataPlanPrefs;
import ui.action.ActionClickListener;
import com.veldato.mx.R;

import com.google.android.material.tabs.TabLayoutMediator;

import onboarding.OnboardingPagerAdapter;
import onboarding.OnboardingTabListener;

import strategy.TabConfigStrategy;

import androidx.viewbinding.ViewBindings;

public final class UsageOnboardingFragmentMVVM extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int INITIAL_PAGE = 0;
    public MvvmFragmentUsageOnboardingBinding binding;
    /**
     * Starts as true and changes only when the granted preference changes.
     */
    public boolean summaryGranted = true;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mvvm_fragment_usage_onboarding, container, false);
        // id always names the view currently being looked up. If, say, the tabs are missing, the
        // exception message carries the resource name of R.id.tabs.
        int id = R.id.action_button;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.action_button);
        if (button != null) {
            id = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(root, R.id.tabs);
            if (tabs != null) {
                id = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(root, R.id.view_pager);
                if (viewPager != null) {
                    // The layout root is cast to LinearLayout, so a different root type throws
                    // ClassCastException here.
                    LinearLayout layout = (LinearLayout) root;
                    this.binding = new MvvmFragmentUsageOnboardingBinding(layout, button, tabs, viewPager);
                    return layout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Registration here is paired with the unregister call in onStop, so preference callbacks
        // arrive only while the fragment is started.
        DataPlanPrefs.INSTANCE.registerListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // onStop runs before the view is destroyed, so the listener never fires after the binding
        // it uses has gone.
        DataPlanPrefs.INSTANCE.prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MvvmFragmentUsageOnboardingBinding binding = this.binding;
        ViewPager2 viewPager = binding.viewPager;
        Fragment fragment = this;
        FragmentActivity requireActivity = fragment.requireActivity();
        viewPager.setAdapter(new OnboardingPagerAdapter(requireActivity));
        // With swiping turned off, the page can change only through code.
        binding.viewPager.setUserInputEnabled(false);
        TabLayout tabs = binding.tabs;
        // attach() fills the tabs from the adapter, so the tab count read below reflects the
        // number of pages.
        new TabLayoutMediator(tabs, binding.viewPager, new TabConfigStrategy(5)).attach();
        tabs.addOnTabSelectedListener(new OnboardingTabListener(binding));
        // Tabs are only shown when there is more than one page
        tabs.setVisibility(tabs.getTabCount() > 1 ? View.VISIBLE : View.GONE);
        Button button = (Button) binding.actionButton;
        button.setText(fragment.getString(tabs.getTabCount() > 1 ? R.string.onboarding_button_continue : R.string.onboarding_button_accept));
        button.setOnClickListener(new ActionClickListener(this, 8, binding));
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key, and calls with null preferences, leave the button as it is.
        if (sharedPreferences == null || !"com.veldato.coco.DATA_SUMMARY_GRANTED".equals(key)) {
            return;
        }
        // The new value is read back through DataPlanPrefs rather than from the SharedPreferences
        // passed to this method.
        this.summaryGranted = DataPlanPrefs.getDataSummaryGranted2();
        MvvmFragmentUsageOnboardingBinding binding = this.binding;
        boolean granted = this.summaryGranted;
        Button button = (Button) binding.actionButton;
        // Until the first change arrives, the button keeps whatever enabled state the layout gave
        // it.
        button.setEnabled(granted);
    }
}
