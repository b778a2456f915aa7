package consumption;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rows.AppsDao;

public final class ConsumptionAppViewHolder extends RecyclerView.ViewHolder {
	public final AppsDao binding;

	/**
	 * The binding's root layout becomes the item view. The binding is kept so the adapter can fill
	 * its child views on bind.
	 */
	public ConsumptionAppViewHolder(AppsDao appsDao) {
		super((ConstraintLayout) appsDao.layout);
		this.binding = appsDao;
	}
}
