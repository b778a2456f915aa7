/*
 * RecyclerView row holder that keeps a LoadingStateBinding and uses its root view as the item
 * view.
 */
package app.usagestats;

import app.ui.binding.LoadingStateBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchItemViewHolder extends RecyclerView.ViewHolder {
    public final LoadingStateBinding binding;

    public SwitchItemViewHolder(LoadingStateBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
