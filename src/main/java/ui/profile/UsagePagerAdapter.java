package ui.profile;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.e_2;

import w7.s;

/**
 * Two pages: position 0 shows usage stats and position 1 shows the profile. a() must stay 2,
 * because any other position throws.
 */
public final class UsagePagerAdapter extends e_2 {
    public UsagePagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        s.h(fragment, "fragment");
    }

    @Override
    public final int a() {
        return 2;
    }

    @Override
    public final Fragment o(int index) {
        Fragment fragment;
        if (index == 0) {
            fragment = new UsageUserStatsFragment();
        } else {
            if (index != 1) {
                throw new IllegalStateException("unknown position");
            }
            fragment = new UserProfileFragment();
        }
        return fragment;
    }
}
