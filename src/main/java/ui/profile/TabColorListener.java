/*
 * Tab listener that recolours one tab's icon and label: blue when that tab is selected and grey
 * when it is unselected. Each instance holds a single tab and ignores events for any other tab, so
 * a layout with several custom tabs needs one listener per tab.
 */
package ui.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.coco.mvvm.ui.screens.usage.account.UsageAccountTabFragmentMVVM;
import com.veldato.mx.R;

import androidx.core.content.ContextCompat;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

public final class TabColorListener implements TabLayout.OnTabSelectedListener {
    public final TabLayout.Tab tab;
    public final ImageView icon;
    public final UsageAccountTabFragmentMVVM fragment;
    public final TextView label;

    public TabColorListener(TabLayout.Tab tab, ImageView icon, UsageAccountTabFragmentMVVM fragment, TextView label) {
        super();
        this.tab = tab;
        this.icon = icon;
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab changes no colour.
        Intrinsics.checkNotNullParameter(tab, "reselectedTab");
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "selectedTab");
        // Tabs are compared by equality, so an event for another tab is skipped.
        if (Intrinsics.areEqual(tab, this.tab)) {
            // Colours are resolved through the fragment's context, and requireContext throws if
            // the fragment is not attached.
            this.icon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
            this.label.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_blue));
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        if (Intrinsics.areEqual(tab, this.tab)) {
            this.icon.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_grey));
            this.label.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.text_color_grey));
        }
    }
}
