package app.navigation;

import androidx.fragment.app.h_2;

import recycler.ListViewHolder;

/**
 * Keeps the row binding so the adapter can reach the row's views.
 */
public final class NavigationMenuViewHolder extends ListViewHolder {

    public final h_2 binding;

    public NavigationMenuViewHolder(h_2 binding) {
        super(binding.f());
        this.binding = binding;
    }
}
