/*
 * Holds one usage row's view binding so onBindViewHolder can reach its child views; the binding's
 * root, a ConstraintLayout, is the item view.
 */
package app.sync;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView;

import usagebinding.RowUsageAppBinding;

public final class UsageViewHolder extends RecyclerView.ViewHolder {
    public final RowUsageAppBinding binding;

    public UsageViewHolder(RowUsageAppBinding rowUsageAppBinding) {
        super((ConstraintLayout)rowUsageAppBinding.root);
        this.binding = rowUsageAppBinding;
    }
}
