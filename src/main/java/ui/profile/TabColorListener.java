package ui.profile;

import android.widget.ImageView;
import android.widget.TextView;

import com.veldato.coco.mvvm.ui.screens.usage.account.UsageAccountTabFragmentMVVM;
import com.veldato.mx.R;

import a0.d_2;
import tabs.Tab;
import tabs.TabSelectionListener;
import w7.s;

/**
 * Tints the icon and label of one tab: blue while that tab is selected, grey once it is
 * unselected. Events for any other tab are ignored.
 */
public final class TabColorListener implements TabSelectionListener {
    public final Tab tab;
    public final ImageView icon;
    public final UsageAccountTabFragmentMVVM fragment;
    public final TextView label;

    public TabColorListener(Tab tab, ImageView icon, UsageAccountTabFragmentMVVM fragment, TextView label) {
        super();
        this.tab = tab;
        this.icon = icon;
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void onTabReselected(Tab tab) {
        s.h(tab, "reselectedTab");
    }

    @Override
    public final void onTabSelected(Tab tab) {
        s.h(tab, "selectedTab");
        if (s.b(tab, this.tab)) {
            this.icon.setColorFilter(d_2.a(fragment.requireContext(), R.color.text_color_blue));
            this.label.setTextColor(d_2.a(fragment.requireContext(), R.color.text_color_blue));
        }
    }

    @Override
    public final void onTabUnselected(Tab tab) {
        if (s.b(tab, this.tab)) {
            this.icon.setColorFilter(d_2.a(fragment.requireContext(), R.color.text_color_grey));
            this.label.setTextColor(d_2.a(fragment.requireContext(), R.color.text_color_grey));
        }
    }
}
