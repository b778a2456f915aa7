/*
 * Adapts one list to a RecyclerView in one of two modes, fixed by the constructor used. Mode 0
 * binds per-app consumption rows and treats filterSource as a list of excluded package names. Mode
 * 1 binds selectable app rows and reads the already excluded apps from filterSource cast to
 * ExcludedAppsFragmentMVVM. onCreateViewHolder inflates the row layout for the mode, checks every
 * required child view and stores the parent's context, which onBindViewHolder then uses for
 * strings and drawables, so binding relies on a holder having been created first. Icons come from
 * the package manager and are drawn through Glide.
 */
package consumption;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import app.di.RemoteConfigLoader;
import app.permission.ConnectionKind;
import app.prefs.DataPlanPrefs;

import excluded.ExcludeAppListener;
import excluded.ExcludedAppCheckListener;
import excluded.ExcludedAppViewHolder;

import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.ExcludedAppEntity;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ExcludedAppsFragmentMVVM;
import com.veldato.mx.R;
import com.veldato.mx.databinding.MvvmRowExcludedAppBinding;
import com.veldato.treconesdk.api.model.AppConsumption;

import rows.ConsumptionAppRowBinding;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.action.ClickDispatcher;

public final class AppsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Its type depends on the mode: a List of package names in mode 0, an object cast to
	 * ExcludedAppsFragmentMVVM in mode 1; a value of another type makes binding fail with a
	 * ClassCastException.
	 */
	public Object filterSource;
	/**
	 * Set in onCreateViewHolder from the parent view, so it stays null until the first holder is
	 * created.
	 */
	public Context context;
	/**
	 * Holds AppConsumption entries in mode 0 and AppEntity entries in mode 1; the constructors
	 * keep the passed list itself, so later changes to it show up after a notify call.
	 */
	public List items;
	// 0 lists app consumption, 1 lists apps that can be excluded.
	public int viewType;

	/**
	 * Starts in mode 0 with two new empty lists, so the item count is 0 until items are supplied.
	 */
	public AppsListAdapter() {
		this(new ArrayList(), new ArrayList());
	}

	/**
	 * Consumption mode; the second list holds the package names that each row's package is
	 * compared against.
	 */
	public AppsListAdapter(List consumptionAppsList, List excludedAppsList) {
		this.items = consumptionAppsList;
		this.filterSource = excludedAppsList;
		this.viewType = 0;
	}

	/**
	 * Mode 1 gives each row its position as stable id; mode 0 returns -1, the value RecyclerView
	 * uses for no id.
	 */
	@Override
	public final long getItemId(int i) {
		switch (this.viewType) {
			case 1:
				return (long)i;
			default:
				return (long)-1;
		}
	}

	/**
	 * Both branches return the size of items, so the count is the same in either mode.
	 */
	@Override
	public final int getItemCount() {
		switch (this.viewType) {
			case 0:
				return this.items.size();
			default:
				return this.items.size();
		}
	}

	/**
	 * Mode 0 fills a consumption row from the AppConsumption at position; any other mode fills a
	 * selectable app row from the AppEntity at position.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		switch (this.viewType) {
			case 0: {
				ConsumptionAppViewHolder consumptionAppViewHolder = (ConsumptionAppViewHolder) viewHolder;
				ConsumptionAppRowBinding rowBinding = consumptionAppViewHolder.binding;
				// Guards the whole row fill: with an empty list nothing is bound and the row keeps
				// whatever it showed before.
				if (!((Collection) this.items).isEmpty()) {
					CustomTextView customTextView = rowBinding.packageLabel;
					customTextView.setText(((AppConsumption) this.items.get(position)).getAppInfo().getPackageName());
					CustomTextView customTextView2 = rowBinding.nameLabel;
					customTextView2.setText(((AppConsumption) this.items.get(position)).getAppInfo().getAppName());
					// The icon comes from the installed package; when the package is not found,
					// the placeholder icon is shown and the name is wrapped in the uninstalled_app
					// string.
					try {
						Context context2 = (Context) RemoteConfigLoader.getInstance();
						PackageManager packageManager = context2.getPackageManager();
						String cad = ((AppConsumption) this.items.get(position)).getAppInfo().getPackageName();
						Drawable drawable = packageManager.getApplicationIcon(cad);
						ImageView iconImage = rowBinding.iconImage;
						loadIcon(drawable, iconImage);
					} catch (PackageManager.NameNotFoundException e) {
						rowBinding.iconImage.setImageResource(R.drawable.ic_noname);
						CustomTextView customTextView3 = rowBinding.nameLabel;
						Context appContext = (Context) RemoteConfigLoader.getInstance();
						String appName = ((AppConsumption) this.items.get(position)).getAppInfo().getAppName();
						customTextView3.setText(appContext.getString(R.string.uninstalled_app, appName));
					}
					// Negative uids mark the hotspot and uninstalled-apps aggregates.
					if (((AppConsumption) this.items.get(position)).getAppInfo().getUid() == -5) {
						// For the hotspot entry both labels and the icon are replaced; the icon is
						// requested twice, first as a drawable through loadIcon and then by
						// resource id.
						CustomTextView customTextView4 = rowBinding.nameLabel;
						Context context3 = this.context;
						customTextView4.setText(context3.getString(R.string.hotspot));
						CustomTextView customTextView5 = rowBinding.packageLabel;
						Context context4 = this.context;
						customTextView5.setText(context4.getString(R.string.wifi_access_point));
						Context context5 = this.context;
						Resources r = context5.getResources();
						Drawable d = ResourcesCompat.getDrawable(r, R.drawable.ic_hotspot, null);
						ImageView iconImage2 = rowBinding.iconImage;
						loadIcon(d, iconImage2);
						Context appContext = (Context) RemoteConfigLoader.getInstance();
						Integer hotspotIcon = R.drawable.ic_hotspot;
						Glide.with(appContext.getApplicationContext()).load(hotspotIcon).into(rowBinding.iconImage);
					} else {
						CustomTextView customTextView6;
						// -4 shows the uninstalled-apps labels; otherwise an empty app name falls
						// back to the system string while the package label keeps the package
						// name.
						if (((AppConsumption) this.items.get(position)).getAppInfo().getUid() == -4) {
							CustomTextView customTextView7 = rowBinding.nameLabel;
							Context context6 = this.context;
							customTextView7.setText(context6.getString(R.string.uninstalled_apps));
							customTextView6 = rowBinding.packageLabel;
							Context context7 = this.context;
							customTextView6.setText(context7.getString(R.string.unknown_apps));
						} else if (Intrinsics.areEqual(((AppConsumption) this.items.get(position)).getAppInfo().getAppName(), "")) {
							customTextView6 = rowBinding.nameLabel;
							Context context8 = this.context;
							customTextView6.setText(context8.getString(R.string.system));
						}
					}
					// The stored data type is used as an index into ConnectionKind's entries; an
					// index outside that list throws IndexOutOfBoundsException here.
					List values = ConnectionKind.getEntries();
					int dataType = DataPlanPrefs.getConsumptionDataType2();
					ConnectionKind result = (ConnectionKind) values.get(dataType);

					switch (result) {
						case MOBILE:
							CustomTextView customTextView10 = rowBinding.consumptionLabel;
							String formatBytes = AppConfig.formatBytes(((AppConsumption) this.items.get(position)).getMobileConsumption().totalBytes());
							customTextView10.setText(formatBytes);
							CustomTextView customTextView11 = rowBinding.consumptionLabel;
							// Both the opacity and the excluded label follow whether the package
							// name is in filterSource, checked with List.contains and so with
							// equals.
							boolean contains = ((List) this.filterSource).contains(((AppConsumption) this.items.get(position)).getAppInfo().getPackageName());
							// Excluded apps show their consumption at half opacity.
							float value = contains ? 0.5F : 1.0F;
							customTextView11.setAlpha(value);
							CustomTextView customTextView12 = rowBinding.isExcludedLabel;
							boolean contains2 = ((List) this.filterSource).contains(((AppConsumption) this.items.get(position)).getAppInfo().getPackageName());
							int visibility = contains2 ? View.VISIBLE : View.GONE;
							customTextView12.setVisibility(visibility);
							break;
						// WIFI rows reset the opacity to 1 and hide the excluded label, because a
						// recycled view may still carry the half opacity and visible label from a
						// mobile bind.
						case WIFI:
							CustomTextView customTextView13 = rowBinding.consumptionLabel;
							String formatBytes2 = AppConfig.formatBytes(((AppConsumption) this.items.get(position)).getWifiConsumption().totalBytes());
							customTextView13.setText(formatBytes2);
							customTextView13.setAlpha(1.0F);
							rowBinding.isExcludedLabel.setVisibility(View.GONE);
							break;
						// Any other connection kind leaves the consumption text and its styling as
						// they were.
						default:
							break;
					}
					View divider = (View) rowBinding.divider;
					// The divider shows under every row but the last: with 3 items, positions 0
					// and 1 show it and position 2 hides it.
					int visibility = position < this.items.size() - 1 ? View.VISIBLE : View.GONE;
					divider.setVisibility(visibility);
				}
				break;
			}
			default: {
				ExcludedAppViewHolder excludedAppViewHolder = (ExcludedAppViewHolder) viewHolder;
				AppEntity appEntity = (AppEntity) this.items.get(position);
				MvvmRowExcludedAppBinding excludedAppBinding = excludedAppViewHolder.binding;
				CheckBox checkBox = excludedAppBinding.selectedCheckbox;
				Object excludedMatch = null;
				// Linear search of filteredApps by package name; a match means the app is already
				// excluded, so the checkbox starts checked.
				for (Object element : (Iterable) ((ExcludedAppsFragmentMVVM) this.filterSource).filteredApps) {
					if (Intrinsics.areEqual(((ExcludedAppEntity) element).getPackageName(), appEntity.getPackageName())) {
						excludedMatch = element;
						break;
					}
				}
				// The old listener is removed before setChecked, so restoring the checked state of
				// a recycled row does not fire the listener that was created for another app.
				checkBox.setOnCheckedChangeListener(null);
				checkBox.setChecked(excludedMatch != null);
				CustomTextView customTextView2 = excludedAppBinding.nameLabel;
				String string = appEntity.getName();
				// An empty app name is shown as the system string.
				if (Intrinsics.areEqual(string, "")) {
					Context context = this.context;
					string = context.getString(R.string.system);
				} else {
					string = appEntity.getName();
				}
				customTextView2.setText(string);
				Drawable defaultDrawable = null;
				try {
					Context con2 = (Context) RemoteConfigLoader.getInstance();
					PackageManager packageManager2 = con2.getPackageManager();
					String cad2 = appEntity.getPackageName();
					defaultDrawable = packageManager2.getApplicationIcon(cad2);
				} catch (PackageManager.NameNotFoundException ex) {
					Context context2 = this.context;
					defaultDrawable = ContextCompat.getDrawable(context2, R.drawable.ic_noname);
				}
				Context appContext = (Context) RemoteConfigLoader.getInstance();
				Glide.with(appContext.getApplicationContext()).load(defaultDrawable).into(excludedAppBinding.iconImage);

				(excludedAppBinding.selectedCheckbox)
						.setOnCheckedChangeListener(new ExcludedAppCheckListener(this, appEntity));
				// The checked listener is attached only after the state is set and receives this
				// adapter and the row's AppEntity; a tap on the row itself goes to ClickDispatcher
				// along with the holder.
				excludedAppBinding.getRoot().setOnClickListener(new ClickDispatcher(7, excludedAppViewHolder));

				View divider2 = (View) excludedAppBinding.divider;
				int visibility2 = position < this.items.size() - 1 ? View.VISIBLE : View.GONE;
				divider2.setVisibility(visibility2);
				break;
			}
		}
	}

	/**
	 * Inflates the layout for the current mode and builds its binding by looking up each required
	 * child; the view-type argument is ignored and only viewType decides.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
		switch (this.viewType) {
			case 0: {
				Context context = recyclerView.getContext();
				Context con = context;
				// Kept for onBindViewHolder, which reads strings and drawables through this field.
				this.context = con;
				View inflate = LayoutInflater.from((Context) recyclerView.getContext()).inflate(R.layout.mvvm_row_consumption_app, recyclerView, false);
				View rootView = inflate;
				// i2 holds the id being looked up, so when a child is missing the exception below
				// names the first missing one; a layout without icon_image fails with icon_image's
				// resource name.
				int i2 = R.id.consumption_label;
				CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.consumption_label);
				if (customTextView == null) {
					i2 = R.id.consumption_label;
				} else {
					i2 = R.id.divider;
					View view4 = ViewBindings.findChildViewById(rootView, R.id.divider);
					if (view4 == null) {
						i2 = R.id.divider;
					} else {
						i2 = R.id.icon_image;
						ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
						if (imageView == null) {
							i2 = R.id.icon_image;
						} else {
							i2 = R.id.is_excluded_label;
							CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.is_excluded_label);
							if (customTextView2 == null) {
								i2 = R.id.is_excluded_label;
							} else {
								i2 = R.id.name_label;
								CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.name_label);
								if (customTextView3 == null) {
									i2 = R.id.name_label;
								} else {
									i2 = R.id.package_label;
									CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.package_label);
									if (customTextView4 == null) {
										i2 = R.id.package_label;
									} else {
										ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
										ConsumptionAppRowBinding rowBinding = new ConsumptionAppRowBinding(constraintLayout, customTextView, view4, imageView, customTextView2, customTextView3, customTextView4);
										return new ConsumptionAppViewHolder(rowBinding);
									}
								}
							}
						}
					}
				}
				// Reached only when a lookup returned null; the thrown NullPointerException
				// carries the resource name of the missing view.
				String valueOf = String.valueOf(rootView.getResources().getResourceName(i2));
				throw new NullPointerException("Missing required view with ID: ".concat(valueOf));
			}
			default: {
				Context context2 = recyclerView.getContext();
				Context con2 = context2;
				this.context = con2;
				// Same checks for the selectable row, which needs a divider, icon, two labels and
				// a checkbox.
				View inflate2 = LayoutInflater.from((Context) recyclerView.getContext()).inflate(R.layout.mvvm_row_excluded_app, recyclerView, false);
				View rootView = inflate2;
				int i2 = R.id.divider;
				View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
				if (divider == null) {
					i2 = R.id.divider;
				} else {
					i2 = R.id.icon_image;
					ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
					if (iconImage == null) {
						i2 = R.id.icon_image;
					} else {
						i2 = R.id.name_label;
						CustomTextView nameLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.name_label);
						if (nameLabel == null) {
							i2 = R.id.name_label;
						} else {
							i2 = R.id.package_label;
							CustomTextView packageLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.package_label);
							if (packageLabel == null) {
								i2 = R.id.package_label;
							} else {
								i2 = R.id.selected_checkbox;
								CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.selected_checkbox);
								if (checkBox == null) {
									i2 = R.id.selected_checkbox;
								} else {
									ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
									MvvmRowExcludedAppBinding excludedAppBinding = new MvvmRowExcludedAppBinding(constraintLayout, divider, iconImage, nameLabel, packageLabel, checkBox);
									return new ExcludedAppViewHolder(excludedAppBinding);
								}
							}
						}
					}
				}
				String valueOf2 = String.valueOf(rootView.getResources().getResourceName(i2));
				throw new NullPointerException("Missing required view with ID: ".concat(valueOf2));
			}
		}
	}

	/**
	 * Glide gets the application context, so the load is tied to the application's lifecycle
	 * rather than to a screen.
	 */
	public final void loadIcon(Drawable drawable, ImageView imageView) {
		Context context = (Context) RemoteConfigLoader.getInstance();
		Glide.with(context.getApplicationContext()).load(drawable).into(imageView);
	}

	/**
	 * Selection mode: the listener is stored in filterSource, which binding casts to
	 * ExcludedAppsFragmentMVVM to read filteredApps.
	 */
	public AppsListAdapter(ArrayList arrayList, ExcludeAppListener excludeAppListener) {
		this.items = arrayList;
		this.filterSource = excludeAppListener;
		this.viewType = 1;
	}

	/**
	 * Mode 0 always reports type 0; mode 1 returns the position itself, so each row has its own
	 * view type and a holder is reused only for the same position.
	 */
	@Override
	public final int getItemViewType(int n) {
		switch (this.viewType) {
			case 1:
				break;
			default:
				n = 0;
				break;
		}
		return n;
	}
}
