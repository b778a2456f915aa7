package app.usagestats;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.di.RemoteConfigLoader;
import config.AppConfig;
import app.ui.binding.LoadingStateBinding;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for rows that compare an app's foreground time with its usage target. Every item must be
 * an AppUsageEntity, and the code reads its target entity without a null check.
 */
public final class TargetAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final Function2 onToggleListener;
  public List items;

  public Context context;

  public final Function1 onRowClickListener;

  public final Function1 onDurationClickListener;

  public final Function1 onDeleteClickListener;

  public TargetAppsAdapter(
      ArrayList items,
      TargetAppsCallback onRowClick,
      TargetAppsCallback onDuration,
      TargetAppsCallback onDelete,
      TargetAppToggleFunction onToggle) {
    this.items = items;
    this.onRowClickListener = onRowClick;
    this.onDurationClickListener = onDuration;
    this.onDeleteClickListener = onDelete;
    this.onToggleListener = onToggle;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context context = parent.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    this.context = context;
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.mvvm_row_usage_target_app, parent, false);
    // i always holds the id being looked up, so the message below names the first view the layout
    // lacks.
    int i = R.id.active_target;
    SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.active_target);
    if (switchCompat != null) {
      i = R.id.clickable_zone;
      View findViewById = ViewBindings.findChildViewById(view, R.id.clickable_zone);
      if (findViewById != null) {
        i = R.id.controls_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.controls_container);
        if (linearLayout != null) {
          i = R.id.delete_target_button;
          ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.delete_target_button);
          if (imageView != null) {
            i = R.id.divider;
            View findViewById2 = ViewBindings.findChildViewById(view, R.id.divider);
            if (findViewById2 != null) {
              i = R.id.icon_image;
              ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_image);
              if (imageView2 != null) {
                i = R.id.name_label;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, R.id.name_label);
                if (customTextView != null) {
                  i = R.id.package_label;
                  CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.package_label);
                  if (customTextView2 != null) {
                    i = R.id.percentage_label;
                    CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.percentage_label);
                    if (customTextView3 != null) {
                      i = R.id.target_time_button;
                      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.target_time_button);
                      if (textView != null) {
                        i = R.id.usage_progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.usage_progress_bar);
                        if (progressBar != null) {
                          i = R.id.usage_time_label;
                          CustomTextView customTextView4 = (CustomTextView) ViewBindings.findChildViewById(view, R.id.usage_time_label);
                          if (customTextView4 != null) {
                            LoadingStateBinding loadingStateBinding = new LoadingStateBinding((ConstraintLayout) view, switchCompat, findViewById, linearLayout, imageView, findViewById2, imageView2, customTextView, customTextView2, customTextView3, textView, progressBar, customTextView4);
                            return new SwitchItemViewHolder(loadingStateBinding);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some required view was not found in the inflated row.
    String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(i));
    throw new NullPointerException(message);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SwitchItemViewHolder switchItemViewHolder = (SwitchItemViewHolder) holder;
    AppUsageEntity item = (AppUsageEntity) items.get(position);

    TextView textView = switchItemViewHolder.binding.messageLabel;
    View iconImage = switchItemViewHolder.binding.extraView;

    textView.setText(((AppUsageEntity) items.get(position)).getAppEntity().getPackageName());
    TextView textView2 = switchItemViewHolder.binding.titleLabel;
    textView2.setText((CharSequence) item.getAppEntity().getName());
    // The icon is looked up by package name. NameNotFoundException means the package is gone, so
    // the row shows a placeholder icon and an "uninstalled" name.
    try {
      Drawable applicationIcon =
              RemoteConfigLoader.getInstance().getPackageManager().getApplicationIcon(item.getAppEntity().getPackageName());
      ImageView imageView = (ImageView) iconImage;
      Intrinsics.checkNotNullExpressionValue(imageView, "iconImage");
      Glide.with(RemoteConfigLoader.getInstance().getApplicationContext()).load(applicationIcon)
              .apply(RequestOptions.centerInsideTransform())
              .into(imageView);
    } catch (PackageManager.NameNotFoundException e) {
      ((ImageView) iconImage).setImageResource(R.drawable.ic_noname);
      textView2.setText(RemoteConfigLoader.getInstance().getString(R.string.uninstalled_app, item.getAppEntity().getName()));
    }
    // Runs after the icon lookup, so an empty name shows the system label even when the package is
    // also missing.
    if (Intrinsics.areEqual(item.getAppEntity().getName(), "")) {
      Context context2 = this.context;
      if (context2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
      }
      textView2.setText(context2.getString(R.string.system));
    }
    String usageTime = AppConfig.formatDuration(item.getTotalForegroundTime());
    CustomTextView customTextView = switchItemViewHolder.binding.fourthLabel;
    customTextView.setText(usageTime);

    View view = switchItemViewHolder.binding.bodyView;
    Intrinsics.checkNotNullExpressionValue(view, "divider");
    // 0 is View.VISIBLE and 8 is View.GONE, so the last row has no divider.
    view.setVisibility(position < this.items.size() - 1 ? View.VISIBLE : View.GONE);

    switchItemViewHolder.binding.actionView.setOnClickListener(new UsageItemClickListener(this, item, 0));
    AppUsageTargetEntity appUsageTargetEntity = item.getAppUsageTargetEntity();
    Intrinsics.checkNotNull(appUsageTargetEntity);
    // Share of the target used, truncated. For example, 45 min of a 60 min target gives 75. It is
    // not capped, so 90 of 60 gives 150. A target of zero or less gives 0 and avoids dividing by
    // zero.
    int percent =
        appUsageTargetEntity.getTargetTime() > 0 ? (int) ((item.getTotalForegroundTime() * 100) / item.getAppUsageTargetEntity().getTargetTime()) : 0;
    String percentText = percent + " %";
    CustomTextView customTextView2 = switchItemViewHolder.binding.detailLabel;
    customTextView2.setText(percentText);
    ProgressBar progressBar = (ProgressBar) switchItemViewHolder.binding.view;
    progressBar.setProgress(percent);
    Context context3 = this.context;
    if (context3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
    // Bar colour: 100 and above means excess, 80 to 99 means warning, and below 80 means low.
    progressBar.setProgressDrawable(AppCompatResources.getDrawable(context3, percent >= 100 ? R.drawable.excess_usage_progress_bar : percent >= 80 ? R.drawable.warning_usage_progress_bar : R.drawable.low_usage_progress_bar));
    // 4 is View.INVISIBLE. Usage time, percentage and bar show only for an active target (active
    // == 1) with a positive time. Otherwise they keep their space but are hidden.
    int i = 4;
    int i2 = (item.getAppUsageTargetEntity().getActive() != 1 || item.getAppUsageTargetEntity().getTargetTime() <= 0)
        ? 4
        : 0;
    customTextView.setVisibility(i2);
    customTextView2.setVisibility((item.getAppUsageTargetEntity().getActive() != 1 || item.getAppUsageTargetEntity().getTargetTime() <= 0)
        ? 4
        : 0);
    if (item.getAppUsageTargetEntity().getActive() == 1 && item.getAppUsageTargetEntity().getTargetTime() > 0) {
      i = 0;
    }
    progressBar.setVisibility(i);
    String target = AppConfig.formatDuration(item.getAppUsageTargetEntity().getTargetTime());
    TextView textView3 = switchItemViewHolder.binding.statusText;
    textView3.setText(target);
    // The last argument of UsageItemClickListener tells apart the three click targets of a row: 0
    // for the row, 1 for the duration, 2 for delete.
    textView3.setOnClickListener(new UsageItemClickListener(this, item, 1));

    UsageItemClickListener usageItemClickListener = new UsageItemClickListener(this, item, 2);
    switchItemViewHolder.binding.iconImage.setOnClickListener(usageItemClickListener);

    SwitchCompat switchCompat = (SwitchCompat) switchItemViewHolder.binding.toggleView;
    AppUsageTargetEntity appUsageTargetEntity2 = item.getAppUsageTargetEntity();
    Intrinsics.checkNotNull(appUsageTargetEntity2);
    // The switch shows the stored state. Its click listener also gets the binding so it can act on
    // this row's views.
    boolean z = appUsageTargetEntity2.getActive() == 1;
    switchCompat.setChecked(z);
    switchCompat.setOnClickListener(new UsageSwitchClickListener(this, item, switchItemViewHolder.binding));
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }
}
