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
import app.format.AppConfig;
import app.ui.binding.LoadingStateBinding;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.coco.mvvm.data.model.usage.AppUsageTargetEntity;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.mx.R;

import java.util.ArrayList;
import java.util.List;

import jb.l_2;
import jb.p_2;

import r1.f1_2;
import r1.g0_2;

import tb.z_2;

import w7.s;

/**
 * Adapter for rows that compare an app's foreground time with its usage target. Every item must be
 * an AppUsageEntity, and the code reads its target entity without a null check.
 */
public final class TargetAppsAdapter extends g0_2 {
  public final p_2 onToggleListener;
  public List items;

  public Context context;

  public final l_2 onRowClickListener;

  public final l_2 onDurationClickListener;

  public final l_2 onDeleteClickListener;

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
  public final f1_2 g(RecyclerView parent, int viewType) {
    s.h(parent, "parent");
    Context context = parent.getContext();
    s.g(context, "getContext(...)");
    this.context = context;
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.mvvm_row_usage_target_app, parent, false);
    // i always holds the id being looked up, so the message below names the first view the layout
    // lacks.
    int i = R.id.active_target;
    SwitchCompat switchCompat = (SwitchCompat) z_2.s(view, R.id.active_target);
    if (switchCompat != null) {
      i = R.id.clickable_zone;
      View findViewById = z_2.s(view, R.id.clickable_zone);
      if (findViewById != null) {
        i = R.id.controls_container;
        LinearLayout linearLayout = (LinearLayout) z_2.s(view, R.id.controls_container);
        if (linearLayout != null) {
          i = R.id.delete_target_button;
          ImageView imageView = (ImageView) z_2.s(view, R.id.delete_target_button);
          if (imageView != null) {
            i = R.id.divider;
            View findViewById2 = z_2.s(view, R.id.divider);
            if (findViewById2 != null) {
              i = R.id.icon_image;
              ImageView imageView2 = (ImageView) z_2.s(view, R.id.icon_image);
              if (imageView2 != null) {
                i = R.id.name_label;
                CustomTextView customTextView = (CustomTextView) z_2.s(view, R.id.name_label);
                if (customTextView != null) {
                  i = R.id.package_label;
                  CustomTextView customTextView2 = (CustomTextView) z_2.s(view, R.id.package_label);
                  if (customTextView2 != null) {
                    i = R.id.percentage_label;
                    CustomTextView customTextView3 = (CustomTextView) z_2.s(view, R.id.percentage_label);
                    if (customTextView3 != null) {
                      i = R.id.target_time_button;
                      TextView textView = (TextView) z_2.s(view, R.id.target_time_button);
                      if (textView != null) {
                        i = R.id.usage_progress_bar;
                        ProgressBar progressBar = (ProgressBar) z_2.s(view, R.id.usage_progress_bar);
                        if (progressBar != null) {
                          i = R.id.usage_time_label;
                          CustomTextView customTextView4 = (CustomTextView) z_2.s(view, R.id.usage_time_label);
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
  public final void f(f1_2 holder, int position) {
    SwitchItemViewHolder switchItemViewHolder = (SwitchItemViewHolder) holder;
    AppUsageEntity item = (AppUsageEntity) items.get(position);

    TextView textView = switchItemViewHolder.binding.secondLabel;
    View iconImage = switchItemViewHolder.binding.secondaryView;

    textView.setText(((AppUsageEntity) items.get(position)).getAppEntity().getPackageName());
    TextView textView2 = switchItemViewHolder.binding.firstLabel;
    textView2.setText((CharSequence) item.getAppEntity().getName());
    // The icon is looked up by package name. NameNotFoundException means the package is gone, so
    // the row shows a placeholder icon and an "uninstalled" name.
    try {
      Drawable applicationIcon =
              RemoteConfigLoader.getInstance().getPackageManager().getApplicationIcon(item.getAppEntity().getPackageName());
      ImageView imageView = (ImageView) iconImage;
      s.g(imageView, "iconImage");
      ((com.bumptech.glide.n_2) ((com.bumptech.glide.n_2) ((com.bumptech.glide.n_2) ((com.bumptech.glide.n_2) com.bumptech.glide.b_2
              .d(RemoteConfigLoader.getInstance().getApplicationContext()).m(applicationIcon).l()).g()).b()).c())
              .A(imageView);
    } catch (PackageManager.NameNotFoundException e) {
      ((ImageView) iconImage).setImageResource(R.drawable.ic_noname);
      textView2.setText(RemoteConfigLoader.getInstance().getString(R.string.uninstalled_app, item.getAppEntity().getName()));
    }
    // Runs after the icon lookup, so an empty name shows the system label even when the package is
    // also missing.
    if (s.b(item.getAppEntity().getName(), "")) {
      Context context2 = this.context;
      if (context2 == null) {
        s.z("context");
        throw null;
      }
      textView2.setText(context2.getString(R.string.system));
    }
    String usageTime = AppConfig.formatDuration(item.getTotalForegroundTime());
    CustomTextView customTextView = switchItemViewHolder.binding.fourthLabel;
    customTextView.setText(usageTime);

    View view = switchItemViewHolder.binding.scrollView;
    s.g(view, "divider");
    // 0 is View.VISIBLE and 8 is View.GONE, so the last row has no divider.
    view.setVisibility(position < this.items.size() - 1 ? 0 : 8);

    switchItemViewHolder.binding.primaryView.setOnClickListener(new UsageItemClickListener(this, item, 0));
    AppUsageTargetEntity appUsageTargetEntity = item.getAppUsageTargetEntity();
    s.f(appUsageTargetEntity);
    // Share of the target used, truncated. For example, 45 min of a 60 min target gives 75. It is
    // not capped, so 90 of 60 gives 150. A target of zero or less gives 0 and avoids dividing by
    // zero.
    int percent =
        appUsageTargetEntity.getTargetTime() > 0 ? (int) ((item.getTotalForegroundTime() * 100) / item.getAppUsageTargetEntity().getTargetTime()) : 0;
    String percentText = percent + " %";
    CustomTextView customTextView2 = switchItemViewHolder.binding.thirdLabel;
    customTextView2.setText(percentText);
    ProgressBar progressBar = (ProgressBar) switchItemViewHolder.binding.progressView;
    progressBar.setProgress(percent);
    Context context3 = this.context;
    if (context3 == null) {
      s.z("context");
      throw null;
    }
    // Bar colour: 100 and above means excess, 80 to 99 means warning, and below 80 means low.
    progressBar.setProgressDrawable(z_2.w(context3, percent >= 100 ? R.drawable.excess_usage_progress_bar : percent >= 80 ? R.drawable.warning_usage_progress_bar : R.drawable.low_usage_progress_bar));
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
    switchItemViewHolder.binding.imageView.setOnClickListener(usageItemClickListener);

    SwitchCompat switchCompat = (SwitchCompat) switchItemViewHolder.binding.toggleView;
    AppUsageTargetEntity appUsageTargetEntity2 = item.getAppUsageTargetEntity();
    s.f(appUsageTargetEntity2);
    // The switch shows the stored state. Its click listener also gets the binding so it can act on
    // this row's views.
    boolean z = appUsageTargetEntity2.getActive() == 1;
    switchCompat.setChecked(z);
    switchCompat.setOnClickListener(new UsageSwitchClickListener(this, item, switchItemViewHolder.binding));
  }

  @Override
  public final int a() {
    return this.items.size();
  }
}
