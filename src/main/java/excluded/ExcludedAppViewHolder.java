package excluded;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.mx.databinding.MvvmRowExcludedAppBinding;

/**
 * Row of the excluded-apps checklist; the adapter fills the binding's views on bind.
 */
public final class ExcludedAppViewHolder extends RecyclerView.ViewHolder {
    public final MvvmRowExcludedAppBinding binding;

    public ExcludedAppViewHolder(MvvmRowExcludedAppBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
