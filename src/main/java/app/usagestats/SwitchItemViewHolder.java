package app.usagestats;

import app.ui.binding.LoadingStateBinding;

import recycler.BaseViewHolder;

public final class SwitchItemViewHolder extends BaseViewHolder {
    public final LoadingStateBinding binding;

    public SwitchItemViewHolder(LoadingStateBinding binding) {
        // The row's root layout becomes the holder's item view.
        super(binding.rootLayout);
        this.binding = binding;
    }
}
