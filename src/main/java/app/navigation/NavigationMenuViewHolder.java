/*
 * Keeps the generated row binding and uses its root as itemView, so the adapter reaches the
 * divider, icon and title directly.
 */
package app.navigation;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.mx.databinding.MvvmRowNavigationMenuBinding;

public final class NavigationMenuViewHolder extends RecyclerView.ViewHolder {

    public final MvvmRowNavigationMenuBinding binding;

    public NavigationMenuViewHolder(MvvmRowNavigationMenuBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
