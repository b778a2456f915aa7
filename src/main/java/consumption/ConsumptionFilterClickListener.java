/*
 * Handles clicks for several controls of the consumption calculator screen, one instance per
 * control, with the action code chosen at construction deciding the behaviour. Mobile and wifi
 * selections set the data type on the owner's view model, refresh the owner, and log a pair of
 * events whose enabled flags mark which of the two was picked. The search action locks the
 * controls, clears the previous results and starts a load for the owner's date range. The other
 * codes open a date picker for one of two text fields.
 */
package consumption;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import analytics.AnalyticsTracker;
import analytics.EventType;
import analytics.ParamKey;

import app.permission.ConnectionKind;
import com.veldato.mx.databinding.MvvmFragmentConsumptionCalculatorBinding;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import com.veldato.mx.R;

import chart.ChartSectionBinding;

public final class ConsumptionFilterClickListener implements View.OnClickListener {
	/**
	 * The search bar and the two date fields are read from this binding, while the panels disabled
	 * in the search case come from owner.binding.
	 */
	public final MvvmFragmentConsumptionCalculatorBinding binding;
	public final int action;
	public final ConsumptionCalculatorFragment owner;

	// 0: mobile data, 1: wifi data, 2: search the date range, 3 and others: pick a date.
	@Override
	public final void onClick(View view) {
		switch (this.action) {
			case 0: {
				ConsumptionViewModel consumptionViewModel = owner.viewModel;
				consumptionViewModel.setDataType(ConnectionKind.MOBILE);
				owner.refreshData(false);
				// Both events are logged on every tap: choosing mobile sends SELECT_MOBILE with
				// enabled true and SELECT_WIFI with false, and case 1 sends the opposite values.
				EventType customEvent = EventType.CUSTOM_EVENT;
				Class<MvvmFragmentConsumptionCalculatorBinding> customView = MvvmFragmentConsumptionCalculatorBinding.class;
				String customParam = customView.getSimpleName();
				AnalyticsTracker.logEvent(customEvent, "SELECT_MOBILE", MapsKt.mapOf(
						new Pair("screen_class", customParam),
						new Pair(ParamKey.ENABLED.getName(), "true")
				));
				String customParam2 = customView.getSimpleName();
				AnalyticsTracker.logEvent(customEvent, "SELECT_WIFI", MapsKt.mapOf(
						new Pair("screen_class", customParam2),
						new Pair(ParamKey.ENABLED.getName(), "false")
				));
				return;
			}
			case 1: {
				ConsumptionViewModel consumptionViewModel = owner.viewModel;
				consumptionViewModel.setDataType(ConnectionKind.WIFI);
				owner.refreshData(false);
				EventType customEvent = EventType.CUSTOM_EVENT;
				Class<MvvmFragmentConsumptionCalculatorBinding> customView = MvvmFragmentConsumptionCalculatorBinding.class;
				String customParam = customView.getSimpleName();
				AnalyticsTracker.logEvent(customEvent, "SELECT_MOBILE", MapsKt.mapOf(
						new Pair("screen_class", customParam),
						new Pair(ParamKey.ENABLED.getName(), "false")
				));
				String customParam2 = customView.getSimpleName();
				AnalyticsTracker.logEvent(customEvent, "SELECT_WIFI", MapsKt.mapOf(
						new Pair("screen_class", customParam2),
						new Pair(ParamKey.ENABLED.getName(), "true")
				));
				return;
			}
			case 2: {
				ChartSectionBinding searchBar = (ChartSectionBinding) binding.searchBar;
				ImageView iconView = searchBar.refreshIcon;
				Context context = owner.requireContext();
				// The refresh icon is tinted with the circle_shadow_dark colour in SRC_IN mode,
				// and both panels and the tapped view are disabled; nothing in this listener
				// enables them again.
				int color = ContextCompat.getColor(context, R.color.circle_shadow_dark);
				iconView.setImageTintList(ColorStateList.valueOf(color));
				searchBar.refreshIcon.setImageTintMode(PorterDuff.Mode.SRC_IN);
				MvvmFragmentConsumptionCalculatorBinding productCardBinding = owner.binding;
				LinearLayout bottomPanel = (LinearLayout) productCardBinding.bottomPanel;
				bottomPanel.setEnabled(false);
				MvvmFragmentConsumptionCalculatorBinding productCardBinding1 = owner.binding;
				LinearLayout dividerTwo = (LinearLayout) productCardBinding1.dividerTwo;
				dividerTwo.setEnabled(false);
				view.setEnabled(false);
				// Previous results are reset before loadConsumption is asked for the owner's
				// current date range.
				owner.resetResults();
				ConsumptionViewModel consumptionViewModel1 = owner.viewModel;
				consumptionViewModel1.loadConsumption(owner.getDateRange());
				EventType customEvent = EventType.CUSTOM_EVENT;
				String customParam = ParamKey.FROM.getName();
				ConsumptionViewModel consumptionViewModel = owner.viewModel;
				// The logged from and until values are the view model's label and subtitle as read
				// right after loadConsumption returns.
				String str = consumptionViewModel.label;
				String customParam2 = ParamKey.UNTIL.getName();
				consumptionViewModel = owner.viewModel;
				String str2 = consumptionViewModel.subtitle;
				AnalyticsTracker.logEvent(customEvent, "SEARCH_DATE_RANGE", MapsKt.mapOf(
						new Pair(customParam, str),
						new Pair(customParam2, str2)
				));
				return;
			}
			case 3: {
				// Case 3 and the default case differ only in which field's id is handed to
				// showDatePicker.
				EditText actionPanel = (EditText) binding.actionPanel;
				owner.showDatePicker(actionPanel.getId());
				return;
			}
			default: {
				EditText countText = (EditText) binding.countText;
				owner.showDatePicker(countText.getId());
				return;
			}
		}
	}

	/**
	 * This constructor always builds the search action, code 2.
	 */
	public ConsumptionFilterClickListener(MvvmFragmentConsumptionCalculatorBinding productCardBinding, ConsumptionCalculatorFragment consumptionCalculatorFragment) {
		this.action = 2;
		binding = productCardBinding;
		owner = consumptionCalculatorFragment;
	}

	/**
	 * The general constructor takes the action code; any code outside 0 to 3 behaves as the
	 * default date-field case.
	 */
	public ConsumptionFilterClickListener(ConsumptionCalculatorFragment consumptionCalculatorFragment, MvvmFragmentConsumptionCalculatorBinding productCardBinding, int n) {
		this.action = n;
		owner = consumptionCalculatorFragment;
		binding = productCardBinding;
	}
}
