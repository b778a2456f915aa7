/*
 * Coroutine body, started from the view model's constructor, that loads app usage for the view
 * model's date range and derives the average from it. On success it scans for the entry whose
 * package name is "total", takes its foreground time and launches ComputeAverageUsage with it. On
 * failure it only logs. invoke creates a new instance through create and runs invokeSuspend.
 */
package ui.profile;

import android.util.Log;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.service.UsageStatsLoader;
import kotlin.coroutines.Continuation;
import consumption.PredicateAdapter;
import kotlin.jvm.functions.Function2;
import core.UsageFilter;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class LoadTotalUsage implements Function2 {
    public final UsageViewModel viewModel;

    public LoadTotalUsage(UsageViewModel viewModel, Continuation continuation) {
        this.viewModel = viewModel;
    }

    public final LoadTotalUsage create(Object obj, Continuation continuation) {
        return new LoadTotalUsage(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadTotalUsage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        UsageViewModel usageViewModel = viewModel;
        // The range was fixed when the view model was built, so every run uses the same start and
        // end.
        RequestResult appsUsage = UsageStatsLoader.getAppsUsage(usageViewModel.range);
        if (appsUsage instanceof RequestResult.Success) {
            // The data is copied into a new ArrayList, so the removeIf below changes only this
            // copy.
            ArrayList usageList = new ArrayList((Collection) ((RequestResult.Success) appsUsage).getData());
            Iterator it = usageList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end without a "total" entry, which includes an empty list,
                    // throws and ends the coroutine with that exception, so no average is posted.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                AppUsageEntity appUsageEntity = (AppUsageEntity) it.next();

                // The scan stops at the first match, and any later entry named "total" is ignored.
                if (Intrinsics.areEqual(appUsageEntity.getAppEntity().getPackageName(), "total")) {
                    long totalForegroundTime = appUsageEntity.getTotalForegroundTime();

                    usageList.removeIf(new PredicateAdapter(3, UsageFilter.ELIGIBLE));
                    // With EmptyCoroutineContext the child runs on viewModelScope's own dispatcher
                    // rather than the IO one, and it is cancelled together with the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(usageViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComputeAverageUsage(usageViewModel, totalForegroundTime, null));
                    new RequestResult.Success<>(Unit.INSTANCE);

                    break;
                }
            }
        } else if (appsUsage instanceof RequestResult.Failure) {
            // A failure is only logged, and averageTime keeps its previous value, which is 0 at
            // start.
            Log.e("VELDATO_SDK_API", ((RequestResult.Failure) appsUsage).getError());
        }

        return Unit.INSTANCE;
    }
}
