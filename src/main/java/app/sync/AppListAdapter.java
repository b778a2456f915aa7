/*
 * RecyclerView adapter with two row layouts chosen by mode. Mode 0 lists per-app usage rows
 * showing name, icon, time, sessions and progress toward a target. Any other mode lists apps to
 * pick from and marks the row whose package equals selectedPackage. onCreateViewHolder inflates
 * the row for the current mode and saves the parent's context, and onBindViewHolder needs that
 * context for strings, colours and drawables, so binding depends on a view having been created
 * first. Row clicks go to ActionClickListener or AppClickListener along with this adapter and the
 * bound entity. Callers change items or selectedPackage and then call refresh.
 */
package app.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.RemoteConfigLoader;
import app.usagestats.AppClickListener;
import app.usagestats.AppItemViewHolder;
import app.usagestats.TargetAppsCallback;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

import repository.AppsRepository;

import com.bumptech.glide.Glide;
import com.veldato.coco.mvvm.data.model.AppEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import rowbinding.RowAppBinding;

import com.bumptech.glide.request.RequestOptions;

import config.AppConfig;

import ui.action.ActionClickListener;

import usagebinding.RowUsageAppBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by onCreateViewHolder from the parent view; binding throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public Context context;
    /**
     * 0 selects usage rows and any other value selects app-picker rows; every switch reads it at
     * call time, so changing it while holders of the other type exist makes the casts in
     * onBindViewHolder fail.
     */
    public int mode;
    /**
     * In mode 1 this is the selected app's package name, compared against each row; the mode-0
     * constructor stores an AppsRepository here instead, which the usage rows never read.
     */
    public Object selectedPackage;
    /**
     * Holds AppUsageEntity objects in mode 0 and AppEntity objects in mode 1; the list passed in
     * is kept as is, so later changes to it appear after refresh.
     */
    public List items;
    public final Function1 listener;

    public AppListAdapter(FragmentCallback usageDateFragmentEndCallback) {
        // Starts with an empty mutable list, so no rows appear until items is filled or replaced
        // and refresh is called.
        this(new ArrayList(), usageDateFragmentEndCallback);
        this.mode = 0;
    }

    public AppListAdapter(ArrayList arrayList, String str, TargetAppsCallback targetAppsCallback) {
        super();
        mode = 1;
        // A null selected package name throws here, before the list or the listener is stored.
        Intrinsics.checkNotNullParameter(str, "selectedPackageName");
        items = arrayList;
        selectedPackage = str;
        listener = targetAppsCallback;
    }

    public AppListAdapter(List list, FragmentCallback usageDateFragmentEndCallback) {
        super();
        mode = 0;
        Intrinsics.checkNotNullParameter(list, "appUsagesList");
        items = list;
        listener = usageDateFragmentEndCallback;
        // Builds an AppsRepository on the apps DAO of the local database obtained from
        // RemoteConfigLoader.
        selectedPackage = new AppsRepository(RemoteConfigLoader.getInstance().getLocalDB().appsDao());
    }

    @Override
    public final int getItemCount() {
        // Both modes report the full size of items.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (mode) {
            case 1:
                // In mode 1 each AppEntity's own id is the row id, while mode 0 rows all report
                // -1.
                return ((AppEntity) items.get(i)).getId();
            default:
                return -1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int mode = this.mode;
        // Action codes handed to AppClickListener: 0 for the radio button and 1 for the whole row.
        int radioClickAction = 0;
        int rowClickAction = 1;
        switch (mode) {
            case 0:
                UsageViewHolder usageViewHolder = (UsageViewHolder) viewHolder;
                // With an empty list the row is left as inflated, which avoids an out-of-range
                // get.
                if (!((Collection) items).isEmpty()) {
                    AppUsageEntity appUsageEntity = (AppUsageEntity) items.get(position);
                    RowUsageAppBinding rowUsageAppBinding = usageViewHolder.binding;
                    rowUsageAppBinding.nameLabel.setText(appUsageEntity.getAppEntity().getName());
                    try {
                        // Loads the installed app's icon; a package that is no longer installed
                        // throws NameNotFoundException, and the catch shows a placeholder icon and
                        // the uninstalled label built from the stored name.
                        Drawable applicationIcon = RemoteConfigLoader.getInstance().getPackageManager().getApplicationIcon(appUsageEntity.getAppEntity().getPackageName());
                        ImageView imageView = rowUsageAppBinding.iconImage;
                        Intrinsics.checkNotNullExpressionValue(imageView, "iconImage");
                        // Glide is given the application context rather than the parent's, so the
                        // load is not tied to this screen's lifecycle.
                        Glide.with(RemoteConfigLoader.getInstance().getApplicationContext()).load(applicationIcon).apply(RequestOptions.centerInsideTransform()).into(imageView);
                    } catch (PackageManager.NameNotFoundException unused) {
                        rowUsageAppBinding.iconImage.setImageResource(R.drawable.ic_noname);
                        rowUsageAppBinding.nameLabel.setText(RemoteConfigLoader.getInstance().getString(R.string.uninstalled_app, appUsageEntity.getAppEntity().getName()));
                    }
                    // Runs after the try, so an empty stored name shows the system label even when
                    // the uninstalled label was just set.
                    if (Intrinsics.areEqual(appUsageEntity.getAppEntity().getName(), "")) {
                        CustomTextView customTextView = rowUsageAppBinding.nameLabel;
                        Context context = this.context;
                        if (context != null) {
                            customTextView.setText(context.getString(R.string.system));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                    }
                    rowUsageAppBinding.usageLabel.setText(AppConfig.formatDuration(appUsageEntity.getTotalForegroundTime()));
                    int sessions = appUsageEntity.getSessions();
                    // Only a count above 1 picks the plural resource, and 0 and 1 use the singular
                    // one; for example, 3 gives "3 " followed by the sessions string.
                    rowUsageAppBinding.sessionsLabel.setText(sessions + " " + RemoteConfigLoader.getInstance().getString(sessions > 1 ? R.string.sessions : R.string.session));
                    View view = (View) rowUsageAppBinding.divider;
                    Intrinsics.checkNotNullExpressionValue(view, "divider");
                    // The divider is hidden on the last row only: with 5 items, positions 0 to 3
                    // show it and position 4 hides it.
                    view.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.GONE);
                    ((ConstraintLayout) rowUsageAppBinding.root).setOnClickListener(new ActionClickListener(this, 3, appUsageEntity));
                    CustomTextView customTextView2 = rowUsageAppBinding.percentageLabel;
                    Intrinsics.checkNotNullExpressionValue(customTextView2, "percentageLabel");
                    // The percentage and progress bar start hidden on every bind because holders
                    // are reused; a row that showed a target before would otherwise keep showing
                    // it.
                    customTextView2.setVisibility(View.GONE);
                    ProgressBar progressBar = rowUsageAppBinding.usageProgressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "usageProgressBar");
                    progressBar.setVisibility(View.GONE);
                    AppUsageTargetEntity appUsageTargetEntity = appUsageEntity.getAppUsageTargetEntity();
                    // With no target entity, or with a target of 0 or less, the percentage and bar
                    // stay hidden, which also keeps the division below from dividing by zero.
                    if (appUsageTargetEntity != null) {
                        long targetTime = appUsageTargetEntity.getTargetTime();
                        if (targetTime > 0) {
                            // Percent of the target used, computed by multiplying before the
                            // truncating long division: 45 of 60 gives 75 and 90 of 60 gives 150,
                            // so values above 100 are possible.
                            int totalForegroundTime = (int) ((appUsageEntity.getTotalForegroundTime() * 100) / targetTime);
                            rowUsageAppBinding.percentageLabel.setText(totalForegroundTime + " %");
                            rowUsageAppBinding.usageProgressBar.setProgress(totalForegroundTime);
                            ProgressBar progressBar2 = rowUsageAppBinding.usageProgressBar;
                            Context context2 = this.context;
                            if (context2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            // At 100 or more the excess drawable is used, from 80 to 99 the
                            // warning one, and below 80 the low one, so 75 picks low and 85 picks
                            // warning.
                            progressBar2.setProgressDrawable(AppCompatResources.getDrawable(context2, totalForegroundTime >= 100 ? R.drawable.excess_usage_progress_bar : totalForegroundTime >= 80 ? R.drawable.warning_usage_progress_bar : R.drawable.low_usage_progress_bar));
                            CustomTextView customTextView3 = rowUsageAppBinding.percentageLabel;
                            Intrinsics.checkNotNullExpressionValue(customTextView3, "percentageLabel");
                            // Both views show only when the target's active flag equals 1; any
                            // other value keeps them hidden, even though their values were set
                            // above.
                            customTextView3.setVisibility(appUsageTargetEntity.getActive() == 1 ? View.VISIBLE : View.GONE);
                            ProgressBar progressBar3 = rowUsageAppBinding.usageProgressBar;
                            Intrinsics.checkNotNullExpressionValue(progressBar3, "usageProgressBar");
                            progressBar3.setVisibility(appUsageTargetEntity.getActive() == 1 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                return;
            default:
                AppItemViewHolder appItemViewHolder = (AppItemViewHolder) viewHolder;
                AppEntity appEntity = (AppEntity) items.get(position);
                RowAppBinding rowAppBinding = appItemViewHolder.binding;
                rowAppBinding.appName.setText(appEntity.getName());
                android.graphics.drawable.Drawable drawable = null;
                try {
                    // If the app is no longer installed, the fallback is the placeholder drawable
                    // loaded through the row's context.
                    drawable = RemoteConfigLoader.getInstance().getPackageManager().getApplicationIcon(appEntity.getPackageName());
                } catch (PackageManager.NameNotFoundException unused) {
                    Context context3 = this.context;
                    if (context3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    drawable = AppCompatResources.getDrawable(context3, R.drawable.ic_noname);
                }
                // Whichever drawable was found is handed to Glide, which scales it center-inside
                // into appIcon.
                Glide.with(RemoteConfigLoader.getInstance().getApplicationContext()).load(drawable).apply(RequestOptions.centerInsideTransform()).into(rowAppBinding.appIcon);
                // Null-safe string match against selectedPackage; a non-String value there throws
                // ClassCastException, so this branch relies on the mode-1 constructor having been
                // used.
                if (Intrinsics.areEqual(appEntity.getPackageName(), (String) selectedPackage)) {
                    TextView textView = rowAppBinding.appName;
                    Context context4 = this.context;
                    if (context4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    // Colour, typeface, check state and listener are set in both branches because
                    // holders are reused, so a row that was selected before is reset to grey,
                    // normal and unchecked.
                    textView.setTextColor(context4.getColor(R.color.text_color_blue));
                    rowAppBinding.appName.setTypeface(null, Typeface.BOLD);
                    rowAppBinding.selectedRadio.setChecked(true);
                    // The selected row's radio button gets no listener, so clicking it again does
                    // nothing, while the row click below still applies.
                    rowAppBinding.selectedRadio.setOnClickListener(null);
                } else {
                    TextView textView2 = rowAppBinding.appName;
                    Context context5 = this.context;
                    if (context5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    textView2.setTextColor(context5.getColor(R.color.text_color_grey));
                    rowAppBinding.appName.setTypeface(null, Typeface.NORMAL);
                    rowAppBinding.selectedRadio.setChecked(false);
                    rowAppBinding.selectedRadio.setOnClickListener(new AppClickListener(this, appEntity, radioClickAction));
                }
                ((LinearLayout) rowAppBinding.root).setOnClickListener(new AppClickListener(this, appEntity, rowClickAction));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        // The view type argument is ignored and the layout depends only on mode, which matches the
        // casts in onBindViewHolder.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Context context = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // Saved for onBindViewHolder, which needs a Context for strings, colours and
                // drawables.
                this.context = context;
                // Inflated without attaching to the parent, because RecyclerView attaches the row
                // itself.
                View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mvvm_row_usage_app, recyclerView, false);
                // Each lookup first sets i2 to the ID it is about to check, so when a child is
                // missing the exception names the first missing ID.
                int i2 = R.id.divider;
                View findView = ViewBindings.findChildViewById(inflate, R.id.divider);
                if (findView != null) {
                    i2 = R.id.icon_image;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon_image);
                    if (imageView != null) {
                        i2 = R.id.name_label;
                        CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.name_label);
                        if (customTextView != null) {
                            i2 = R.id.percentage_label;
                            CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.percentage_label);
                            if (customTextView2 != null) {
                                i2 = R.id.sessions_label;
                                CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.sessions_label);
                                if (customTextView3 != null) {
                                    i2 = R.id.usage_label;
                                    CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(inflate, R.id.usage_label);
                                    if (customTextView4 != null) {
                                        i2 = R.id.usage_progress_bar;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.usage_progress_bar);
                                        if (progressBar != null) {
                                            i2 = R.id.usage_progress_container;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.usage_progress_container);
                                            if (linearLayout != null) {
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                // All eight children were found, so the root is
                                                // wrapped in a binding and a holder for
                                                // onBindViewHolder.
                                                return new UsageViewHolder(new RowUsageAppBinding(constraintLayout, findView, imageView, customTextView, customTextView2, customTextView3, customTextView4, progressBar, linearLayout));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message ends with the resource
                // name of the ID left in i2.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Context context2 = recyclerView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                this.context = context2;
                View inflate2 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.mvvm_row_app, recyclerView, false);
                // Same pattern for the app-picker row: i3 tracks the ID being looked up, and the
                // three children plus the LinearLayout root form the binding.
                int i3 = R.id.app_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.app_icon);
                if (imageView2 != null) {
                    i3 = R.id.app_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.app_name);
                    if (textView != null) {
                        i3 = R.id.selected_radiobutton;
                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(inflate2, R.id.selected_radiobutton);
                        if (radioButton != null) {
                            return new AppItemViewHolder(new RowAppBinding((LinearLayout) inflate2, imageView2, textView, radioButton));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
    }

    /**
     * Redraws the rows after items or selectedPackage changed.
     */
    public final void refresh() {
        // Reports a full data change, which rebinds every visible row whatever changed.
        notifyDataSetChanged();
    }
}
