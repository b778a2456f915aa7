/*
 * Screen where the user marks apps from a list of app consumptions as excluded. onCreate styles
 * the window and binds the layout by checking each required child. It then creates the presenter,
 * the two lists and the RecyclerView adapter before asking the presenter to load apps.
 * onConsumptionsLoaded refills the consumption list and replaces the checked list. The adapter
 * reports toggles through onAppToggled, which edits the checked list that getCheckedApps exposes,
 * and closeScreen ends the activity.
 */
package com.veldato.coco.views.excludedApps;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.views.customViews.ButtonFont;
import com.veldato.coco.views.customViews.CustomTextView;
import com.veldato.mx.R;
import com.veldato.treconesdk.api.model.AppConsumption;

import h.g_2;

import presentation.ExcludedAppsPresenterImpl;
import presentation.PackageNamePredicate;
import presentation.UiUpdateRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapter.ExcludeAppAdapter;

import contract.ExcludedAppsPresenter;
import contract.ExcludedAppsView;

import model.CheckedAppDto;
import model.ExcludedAppsViewModel;

import databinding.ExcludedAppsBinding;

import xa.k_2;

public final class ExcludedAppsActivity extends g_2 implements ExcludeAppAdapter.OnAppToggleListener, ExcludedAppsView {

    /**
     * Assigned in onCreate only after every required child view has been found.
     */
    public ExcludedAppsBinding binding;
    public ExcludedAppsPresenter presenter;
    public ExcludeAppAdapter excludeAppAdapter;
    /**
     * The list object handed to the adapter; it is refilled in place and never reassigned after
     * onCreate.
     */
    public List<AppConsumption> appConsumptions;
    /**
     * Reassigned on every onConsumptionsLoaded, unlike appConsumptions.
     */
    public List<CheckedAppDto> checkedAppDTOS;
    /**
     * Both containers are looked up inside this activity's own layout and are null if it lacks
     * those ids, which the guarded title setup in onCreate tolerates.
     */
    public LinearLayout layMenuContainer;
    public LinearLayout layMenuContainerDefault;

    @Override
    public void onConsumptionsLoaded(List<AppConsumption> appConsumptions, List<CheckedAppDto> excludedApps) {
        // Clearing and refilling keeps the same list object the adapter was built with.
        this.appConsumptions.clear();
        this.appConsumptions.addAll(appConsumptions);
        this.checkedAppDTOS.clear();
        // The previous list is emptied first, so a reference that an earlier getCheckedApps caller
        // still holds ends up empty, while the field moves to the list returned by k_2.E.
        this.checkedAppDTOS = k_2.E(excludedApps);

        Runnable uiUpdateRunnable;
        // With apps, the placeholder is hidden and the list shown right away. Both branches then
        // post a UiUpdateRunnable to the UI thread, with mode 0 when there are apps and 1 when
        // there are none.
        if (!this.appConsumptions.isEmpty()) {
            this.binding.placeholderView.setVisibility(View.GONE);
            this.binding.rvAppList.setVisibility(View.VISIBLE);
            uiUpdateRunnable = new UiUpdateRunnable(this, 0);
        } else {
            uiUpdateRunnable = new UiUpdateRunnable(this, 1);
        }
        this.runOnUiThread(uiUpdateRunnable);

    }

    @Override
    public void onAppToggled(String packageName, boolean excluded) {
        // Unchecking removes every entry the PackageNamePredicate accepts for this package;
        // checking appends, so checking the same package twice adds two entries.
        if (!excluded) {
            this.checkedAppDTOS.removeIf(new PackageNamePredicate(packageName));
        } else {
            // The id is size plus one, so ids can repeat after removals: with entries 1, 2 and 3,
            // removing one leaves size 2 and the next entry gets 3 again. In this branch excluded
            // is always true, so the last argument is always 1.
            CheckedAppDto checkedAppDTO = new CheckedAppDto(this.checkedAppDTOS.size() + 1, packageName, 0L, excluded ? 1 : 0);
            this.checkedAppDTOS.add(checkedAppDTO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // setStatusBarColor only takes effect when translucent status is off and the window draws
        // system bar backgrounds, so these flags come before the colors are set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Context context = window.getContext();
        // value unused; the read only loads the class
        Object ignored = e0.a_2.a;
        window.setStatusBarColor(e0.a_2.c_2.a(context, R.color.color_fondo_main));
        window.setNavigationBarColor(e0.a_2.c_2.a(window.getContext(), R.color.color_fondo_main));
        // Passing true lets AppThemePreferences override attributes the current theme already
        // sets.
        getTheme().applyStyle(R.style.AppThemePreferences, true);

        View view = getLayoutInflater().inflate(R.layout.activity_excluded_apps, null, false);
        // id of the child that is checked next, reported if it is missing
        int missingId = R.id.btnAcceptExcludedApps;
        ButtonFont btnAccept = (ButtonFont) a.g_2.f(view, R.id.btnAcceptExcludedApps);
        if (btnAccept != null) {
            // Each check first stores the id it is about to look for, so a failed lookup leaves
            // missingId naming the first absent child. For example, a layout without guideline12
            // reaches the throw below with missingId equal to R.id.guideline12.
            missingId = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = (ConstraintLayout) a.g_2.f(view, R.id.constraintLayout8);
            if (constraintLayout8 != null) {
                missingId = R.id.guideline12;
                Guideline guideline12 = (Guideline) a.g_2.f(view, R.id.guideline12);
                if (guideline12 != null) {
                    missingId = R.id.guideline13;
                    Guideline guideline13 = (Guideline) a.g_2.f(view, R.id.guideline13);
                    if (guideline13 != null) {
                        missingId = R.id.headerInclude;
                        View headerView = a.g_2.f(view, R.id.headerInclude);
                        if (headerView != null) {
                            com.google.android.material.datepicker.c_2 headerBinding = com.google.android.material.datepicker.c_2.a(headerView);
                            missingId = R.id.linearLayout3;
                            LinearLayout linearLayout3 = (LinearLayout) a.g_2.f(view, R.id.linearLayout3);
                            if (linearLayout3 != null) {
                                missingId = R.id.llLoading;
                                LinearLayout llLoading = (LinearLayout) a.g_2.f(view, R.id.llLoading);
                                if (llLoading != null) {
                                    missingId = R.id.progress_loading;
                                    ProgressBar progressLoading = (ProgressBar) a.g_2.f(view, R.id.progress_loading);
                                    if (progressLoading != null) {
                                        missingId = R.id.rv_app_list;
                                        RecyclerView rvAppList = (RecyclerView) a.g_2.f(view, R.id.rv_app_list);
                                        if (rvAppList != null) {
                                            missingId = R.id.tv_info_data;
                                            CustomTextView tvInfoData = (CustomTextView) a.g_2.f(view, R.id.tv_info_data);
                                            if (tvInfoData != null) {
                                                missingId = R.id.tv_no_data;
                                                CustomTextView tvNoData = (CustomTextView) a.g_2.f(view, R.id.tv_no_data);
                                                if (tvNoData != null) {
                                                    // The inflated root itself must be a
                                                    // ConstraintLayout for this cast to succeed.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                    this.binding = new ExcludedAppsBinding(rootLayout, btnAccept, constraintLayout8,
                                                            guideline12, guideline13, headerBinding, linearLayout3, llLoading,
                                                            progressLoading, rvAppList, tvInfoData, tvNoData);
                                                    setContentView(rootLayout);

                                                    this.presenter = new ExcludedAppsPresenterImpl(this, this);
                                                    // The lists are created before the adapter and
                                                    // before loadApps, because the adapter takes
                                                    // appConsumptions, and onConsumptionsLoaded and
                                                    // onAppToggled call methods on both lists.
                                                    this.appConsumptions = new ArrayList<>();
                                                    this.checkedAppDTOS = new ArrayList<>();

                                                    ExcludedAppsViewModel excludedAppsViewModel = new ViewModelProvider(this).get(ExcludedAppsViewModel.class);
                                                    this.layMenuContainer = this.binding.rootLayout.findViewById(R.id.main_activity_content_id_b);
                                                    this.layMenuContainerDefault = this.binding.rootLayout.findViewById(R.id.main_activity_content_id);

                                                    this.excludeAppAdapter = new ExcludeAppAdapter(this, this.appConsumptions, this);
                                                    // The layout is vertical and not reversed; fixed
                                                    // size tells RecyclerView that content changes do
                                                    // not alter its own size.
                                                    this.binding.rvAppList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                                                    this.binding.rvAppList.setHasFixedSize(true);
                                                    this.binding.rvAppList.setAdapter(this.excludeAppAdapter);

                                                    try {
                                                        // A null container from the earlier lookups, or a
                                                        // missing mainTitle2, throws here and is only
                                                        // logged; the remaining header changes are then
                                                        // skipped.
                                                        TextView tvTitle = (CustomTextView) this.layMenuContainer.findViewById(R.id.mainTitle2);
                                                        // Locale.ROOT keeps the uppercasing independent of
                                                        // the device language.
                                                        String title = this.getResources().getString(R.string.config_plan_config_excluded_apps_title).toUpperCase(Locale.ROOT);
                                                        tvTitle.setText(title);
                                                        this.layMenuContainer.setVisibility(View.VISIBLE);
                                                        this.layMenuContainerDefault.setVisibility(View.INVISIBLE);
                                                    } catch (Exception ex) {
                                                        Log.d("CocoLogDebug", "Exception: " + ex.getMessage());
                                                    }

                                                    // This runs after the binding, the lists and the
                                                    // adapter exist, so the view methods this activity
                                                    // implements have their state ready.
                                                    this.presenter.loadApps();

                                                    this.binding.btnAcceptExcludedApps.setOnClickListener(new com.amplifyframework.devmenu.a_2(this));
                                                    return;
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
        // Reached only when one of the lookups above returned null; the message carries the full
        // resource name of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    @Override
    public List<CheckedAppDto> getCheckedApps() {
        // Returns the field itself, not a copy, so callers see and can change later toggles until
        // onConsumptionsLoaded replaces the list.
        return this.checkedAppDTOS;
    }
}
