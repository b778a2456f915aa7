package onboarding;

import android.widget.Button;

import com.google.android.material.tabs.TabLayout;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmFragmentUsageOnboardingBinding;

/**
 * Keeps the pager button's text in step with the selected page: "continue" before the last page,
 * "accept" on it.
 */
public final class OnboardingTabListener implements TabLayout.OnTabSelectedListener {
    public final MvvmFragmentUsageOnboardingBinding binding;

    public OnboardingTabListener(MvvmFragmentUsageOnboardingBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Button button = binding.actionButton;
        boolean last = tab.getPosition() == binding.tabs.getTabCount() - 1;
        button.setText(button.getContext().getString(last ? R.string.onboarding_button_accept : R.string.onboarding_button_continue));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
