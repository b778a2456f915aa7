/*
 * Holds a RowAppBinding for a list row; its root, which must be a LinearLayout, becomes the item
 * view.
 */
package app.usagestats;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import rowbinding.RowAppBinding;

public final class AppItemViewHolder extends RecyclerView.ViewHolder {
    public final RowAppBinding binding;

    public AppItemViewHolder(RowAppBinding binding) {
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
