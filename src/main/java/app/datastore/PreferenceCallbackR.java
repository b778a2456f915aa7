/*
 * One-argument callback whose kind picks one of several UI or store tasks, and everything it needs
 * comes from the single captured object. Kinds 1 through 7 work on the argument directly: they set
 * a date range, fill charts, fill the excluded-apps list, set device-info text, render collection
 * elements, cut substrings or map an exception. Kind 0, kind 8 and any kind above 7 go through
 * invoke(Throwable). There, kind 0 records a failure on the DataStoreImpl and drops its file from
 * the shared cache.
 */
package app.datastore;

import android.widget.LinearLayout;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.coco.mvvm.ui.custom.ButtonFont;
import com.veldato.coco.mvvm.ui.custom.CustomTextView;
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ExcludedAppsFragmentMVVM;
import com.veldato.coco.mvvm.ui.screens.device.DeviceInfoFragmentMVVM;

import app.adapter.ExcludedAppAdapter;
import app.checks.Checks;
import app.config.AppConfig;
import app.consumption.ConsumptionHistoryFragment;
import app.lerp.LerpUtils;
import app.sync.UsageViewModel;
import app.ui.binding.DeviceInfoBinding;
import app.viewbinding.ExcludedAppsBinding;
import app.viewmodel.ExcludedAppsViewModel;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PreferenceCallbackR extends Lambda implements Function1 {
    public final int kind;
    public final Object captured;

    public PreferenceCallbackR(int kind, Object captured) {
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // fallback stays null, so kind 7 yields null whenever its transform fails.
        Object fallback = null;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                invoke((Throwable) value);
                return unit;
            case 1:
                {
                    Pair selection = (Pair) value;
                    Object first = selection.first;
                    Checks.checkNotNullExpressionValue(first, "first");
                    // Only first is null-checked. A null second fails while it is being unboxed.
                    long start = AppConfig.startOfDay(((Number) first).longValue());
                    // 86400000 ms is one day. Adding that minus 1 ms moves a day start to the last
                    // millisecond of the same day before startOfDay, so 0 becomes 86,399,999.
                    long end = AppConfig.startOfDay(((Number) selection.second).longValue() + 86400000 - 1L);
                    ((UsageViewModel) captured).getDateRangeManager().setRange(start, end);
                    return unit;
                }
            case 2:
                {
                    Map map = (Map) value;
                    ConsumptionHistoryFragment fragment = (ConsumptionHistoryFragment) captured;
                    Checks.checkNotNull(map);
                    int ignored = ConsumptionHistoryFragment.defaultValue;
                    fragment.populateCharts(map);
                    return unit;
                }
            case 3:
                {
                    List list = (List) value;
                    ExcludedAppsFragmentMVVM fragment = (ExcludedAppsFragmentMVVM) captured;
                    ExcludedAppsViewModel viewModel = fragment.viewModel;
                    // An unset field throws through throwUninitializedPropertyAccessException, so
                    // the throw null after it is never reached.
                    if (viewModel == null) {
                        Checks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Object appsValue = viewModel.apps.getValue();
                    // The view model's apps value must be non-null. It replaces the old contents
                    // of appItems.
                    Checks.checkNotNull(appsValue);
                    List apps = (List) appsValue;
                    Checks.checkNotNull(list);
                    ArrayList appItems = fragment.appItems;
                    appItems.clear();
                    appItems.addAll((Collection) apps);
                    // The old selection set is cleared before the incoming list, converted by
                    // ab.n_2.t0, replaces it.
                    fragment.selectedApps.clear();
                    fragment.selectedApps = ab.n_2.t0((Collection) list);
                    ExcludedAppsBinding binding = fragment.binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The Android visibility values used here are 0 VISIBLE, 4 INVISIBLE and 8
                    // GONE. With no items, the action button stays invisible but keeps its space,
                    // while the empty view shows in place of the list.
                    if (!appItems.isEmpty()) {
                        ((CustomTextView) binding.emptyView).setVisibility(8);
                        ((RecyclerView) binding.recyclerView).setVisibility(0);
                        ((ButtonFont) binding.actionButton).setVisibility(0);
                        ExcludedAppAdapter adapter = fragment.excludedAppAdapter;
                        if (adapter == null) {
                            Checks.throwUninitializedPropertyAccessException("excludedAppAdapter");
                            throw null;
                        }
                        adapter.refresh();
                    } else {
                        ((RecyclerView) binding.recyclerView).setVisibility(8);
                        ((CustomTextView) binding.emptyView).setVisibility(0);
                        ((ButtonFont) binding.actionButton).setVisibility(4);
                    }
                    ((LinearLayout) binding.progressLayout).setVisibility(8);
                    return unit;
                }
            case 4:
                {
                    String text = (String) value;
                    DeviceInfoBinding binding = ((DeviceInfoFragmentMVVM) captured).binding;
                    if (binding == null) {
                        Checks.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.infoText.setText(text);
                    return unit;
                }
            case 5:
                // The check is by reference, so only the captured collection itself prints as
                // "(this Collection)". An equal but different collection prints normally.
                return value == (AbstractCollection) captured ? "(this Collection)" : String.valueOf(value);
            case 6:
                {
                    IntRange range = (IntRange) value;
                    Checks.checkNotNullParameter(range, "it");
                    // The range is inclusive at both ends. For the text "abcdef", 0..2 gives
                    // "abc".
                    return StringsKt.substring((CharSequence) captured, range);
                }
            case 7:
                {
                    Throwable th = (Throwable) value;
                    Function1 transform = (Function1) captured;
                    Object outcome;
                    try {
                        // A transform that returns null makes getMessage throw
                        // NullPointerException, and the catch turns that into a failure, so the
                        // result is null.
                        Throwable transformed = (Throwable) transform.invoke(th);
                        outcome = transformed;
                        // The mapped exception is kept only if its message equals th's message or
                        // th.toString(). For th = IOException("x"), a result with message "x" is
                        // kept, while one with message "y" becomes null.
                        if (!Checks.areEqual(th.getMessage(), transformed.getMessage()) && !Checks.areEqual(transformed.getMessage(), th.toString())) {
                            outcome = null;
                        }
                    } catch (Throwable failure) {
                        outcome = Checks.createFailure(failure);
                    }
                    // A wrapped failure is replaced by fallback, which is null.
                    return (Throwable) (!(outcome instanceof Result.Failure) ? outcome : fallback);
                }
            default:
                // Kind 8 and every kind above 7 reach invoke(Throwable) here.
                invoke((Throwable) value);
                return unit;
        }
    }

    public final void invoke(Throwable th) {
        switch (kind) {
            case 0:
                {
                    // With th null, the published state is left unchanged, but the cache entry
                    // below is still removed.
                    if (th != null) {
                        ((DataStoreImpl) this.captured).messages.setValue(new FailedState(th));
                    }
                    Object lock = DataStoreImpl.LOCK;
                    DataStoreImpl dataStoreImpl = (DataStoreImpl) this.captured;
                    // FILE_CACHE is static and shared, so it is changed only while the static LOCK
                    // is held. Its key is the store file's absolute path.
                    synchronized (lock) {
                        DataStoreImpl.FILE_CACHE.remove(dataStoreImpl.getFile().getAbsolutePath());
                    }
                    return;
                }
            case 8:
                ((ac.h_2) this.captured).b();
                return;
            default:
                LerpUtils.throwOnFailure(this.captured);
                throw null;
        }
    }
}
