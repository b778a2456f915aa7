/*
 * Watches the app search field and switches the screen between its search results and its default
 * view. Non-empty text filters the full app list by name, shows the results list and hides the
 * empty state and target list. It then hands the matches plus the selected package to the apps
 * adapter. Empty text hides the results and shows either the empty state or the target list,
 * depending on the target adapter's item count and whether a package is selected.
 */
package app.usagestats;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.data.model.AppEntity;

import com.veldato.mx.databinding.MvvmFragmentUsageAppsBinding;

import app.sync.AppListAdapter;
import app.sync.UsageViewModel;

import java.util.ArrayList;
import java.util.List;

import text.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final MvvmFragmentUsageAppsBinding binding;
    public final UsageAppsFragment fragment;
    /**
     * The list passed to the constructor is kept as is, so changes to it show up in the next
     * filter.
     */
    public final List<AppEntity> allApps;

    public SearchTextWatcher(MvvmFragmentUsageAppsBinding contentConnectivityBinding, UsageAppsFragment usageAppsFragment, ArrayList<AppEntity> arrayList) {
        this.binding = contentConnectivityBinding;
        this.fragment = usageAppsFragment;
        this.allApps = arrayList;
    }

    /**
     * Only onTextChanged acts; the before and after hooks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4;
        int i5;
        // Null text is treated like empty text.
        if (charSequence == null || charSequence.length() == 0) {
            View recyclerView = (RecyclerView) this.binding.suggestedAppsContainer;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "suggestedAppsContainer");
            recyclerView.setVisibility(View.GONE);
            View linearLayout = (LinearLayout) this.binding.emptyStateContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "emptyStateContainer");
            // The fragment's adapter and view model must be set before any text change, or the
            // uninitialized-property check throws.
            TargetAppsAdapter targetAppsAdapter = this.fragment.targetAppsAdapter;
            if (targetAppsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetAppsAdapter");
                throw null;
            }
            if (targetAppsAdapter.getItemCount() == 0) {
                UsageViewModel usageViewModel = this.fragment.viewModel;
                if (usageViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The empty state shows only when there are no targets and no package is selected:
                // 0 targets with no selection gives VISIBLE, 0 targets with a selected package
                // gives GONE.
                i4 = usageViewModel.selectedPackage.length() == 0 ? 1 : 0;
            } else {
                i4 = 0;
            }
            linearLayout.setVisibility(i4 != 0 ? View.VISIBLE : View.GONE);
            View linearLayout2 = (LinearLayout) this.binding.targetAppsListContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "targetAppsListContainer");
            TargetAppsAdapter targetAppsAdapter2 = this.fragment.targetAppsAdapter;
            if (targetAppsAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("targetAppsAdapter");
                throw null;
            }
            // The target list shows only when there is at least one target and no package is
            // selected, so with a package selected and empty text all three containers are hidden.
            if (targetAppsAdapter2.getItemCount() > 0) {
                UsageViewModel usageViewModel2 = this.fragment.viewModel;
                if (usageViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                if (!(usageViewModel2.selectedPackage.length() == 0)) {
                    // 8 and 0 here are the values of View.GONE and View.VISIBLE.
                    i5 = 8;
                } else {
                    i5 = 0;
                }
            } else {
                i5 = 8;
            }
            linearLayout2.setVisibility(i5);
        } else {
            // A new list is built on every change, keeping the order of allApps, and each name is
            // matched with true passed as the third argument.
            List<AppEntity> list = this.allApps;
            ArrayList arrayList = new ArrayList();
            for (AppEntity next : list) {
                if (StringUtils.contains(next.getName(), charSequence, true)) {
                    arrayList.add(next);
                }
            }
            View recyclerView2 = (RecyclerView) this.binding.suggestedAppsContainer;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "suggestedAppsContainer");
            recyclerView2.setVisibility(View.VISIBLE);
            View linearLayout3 = (LinearLayout) this.binding.emptyStateContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "emptyStateContainer");
            linearLayout3.setVisibility(View.GONE);
            View linearLayout4 = (LinearLayout) this.binding.targetAppsListContainer;
            Intrinsics.checkNotNullExpressionValue(linearLayout4, "targetAppsListContainer");
            linearLayout4.setVisibility(View.GONE);
            // Items and selected package are both assigned before refresh so the adapter redraws
            // with both; the apps adapter is checked before the view model.
            AppListAdapter appListAdapter = this.fragment.appsAdapter;
            if (appListAdapter != null) {
                UsageViewModel usageViewModel3 = this.fragment.viewModel;
                if (usageViewModel3 != null) {
                    String str = usageViewModel3.selectedPackage;
                    Intrinsics.checkNotNullParameter(str, "selectedPackageName");
                    appListAdapter.items = arrayList;
                    appListAdapter.selectedPackage = str;
                    appListAdapter.refresh();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("appsAdapter");
            throw null;
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
