package onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.prefs.DataPlanPrefs;

/**
 * Pager adapter for the onboarding pages; once consent was given only the permission page is shown.
 */
public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final List pages;

    public OnboardingPagerAdapter(FragmentActivity fragment) {
        super(fragment.getSupportFragmentManager(), fragment.getLifecycle());

        
        // With consent already granted the list holds only the permission page, so getItemCount is
        // 1. Otherwise it holds three pages in the order welcome, legal, permission.
        this.pages = DataPlanPrefs.getDataSummaryGranted2() ?
                CollectionsKt.listOf(new PermissionFragment()) :
                CollectionsKt.listOf(new Fragment[]{
                        new WelcomeFragment(),
                        new LegalFragment(),
                        new PermissionFragment()
                });
    }

    @Override
    public int getItemCount() {
        return this.pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns a new instance of the page type stored in the constructor for this position,
        // since the pager may ask for a page again after removing it.
        Fragment page = (Fragment) this.pages.get(position);
        if (page instanceof WelcomeFragment) return new WelcomeFragment();
        if (page instanceof LegalFragment) return new LegalFragment();
        return new PermissionFragment();
    }
}
