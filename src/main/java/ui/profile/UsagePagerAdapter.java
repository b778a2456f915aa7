/*
 * Two-page adapter for a ViewPager2 inside a fragment: page 0 is the usage statistics fragment and
 * page 1 the user profile fragment.
 */
package ui.profile;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class UsagePagerAdapter extends FragmentStateAdapter {
    public UsagePagerAdapter(Fragment fragment) {
        // The fragment's child fragment manager and lifecycle own the pages.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int index) {
        Fragment fragment;
        if (index == 0) {
            // A new instance is created on each call, as FragmentStateAdapter expects.
            fragment = new UsageUserStatsFragment();
        } else {
            if (index != 1) {
                // Any position other than 0 or 1 throws.
                throw new IllegalStateException("unknown position");
            }
            fragment = new UserProfileFragment();
        }
        return fragment;
    }
}
