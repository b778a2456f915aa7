package app.usagestats;

import android.widget.LinearLayout;

import recycler.BaseViewHolder;

import rowbinding.AppRowBinding;

public final class AppItemViewHolder extends BaseViewHolder {
    public final AppRowBinding binding;

    public AppItemViewHolder(AppRowBinding binding) {
        // The binding's root must be a LinearLayout, or this cast throws.
        super((LinearLayout) binding.root);
        this.binding = binding;
    }
}
