/*
 * Wraps a consumption row binding, handing its root layout to RecyclerView as the item view and
 * keeping the binding for binding rows.
 */
package consumption;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rows.ConsumptionAppRowBinding;

public final class ConsumptionAppViewHolder extends RecyclerView.ViewHolder {
	public final ConsumptionAppRowBinding binding;

	public ConsumptionAppViewHolder(ConsumptionAppRowBinding rowBinding) {
		super(rowBinding.layout);
		this.binding = rowBinding;
	}
}
