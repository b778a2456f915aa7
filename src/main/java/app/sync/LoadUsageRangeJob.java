/*
 * Loads app usage for a date range and passes the result to the view model's screens. loadUsage
 * launches it on the IO dispatcher. invokeSuspend updates the view model's dateRange, refreshes
 * the stored apps and requests usage from UsageStatsLoader. It then reads the overall time from
 * the "total" entry, filters the list and launches PostTotalTimeJob to post both values. A failed
 * request is only logged, so usageListLiveData keeps its old list.
 */
package app.sync;

import android.util.Log;

import com.veldato.coco.mvvm.data.model.DateRange;
import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import consumption.PredicateAdapter;

import kotlin.coroutines.Continuation;

import core.UsageFilter;

import kotlin.jvm.functions.Function2;

import app.service.UsageStatsLoader;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class LoadUsageRangeJob implements Function2 {
    public final DateRange range;
    public final UsageViewModel viewModel;

    public LoadUsageRangeJob(DateRange range, UsageViewModel viewModel, Continuation continuation) {
        this.range = range;
        this.viewModel = viewModel;
    }

    /**
     * The value argument is ignored; the copy carries the same range and view model.
     */
    public final LoadUsageRangeJob create(Object value, Continuation continuation) {
        return new LoadUsageRangeJob(this.range, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs to completion inside this call, and Unit is returned whatever
        // invokeSuspend yields.
        LoadUsageRangeJob job = (LoadUsageRangeJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object state) {
        UsageViewModel viewModel = this.viewModel;
        DateRange range = this.range;
        // A null range, as passed by loadUsage(), keeps the view model's current dateRange, so the
        // period already shown is loaded again.
        if (range != null) {
            viewModel.dateRange = range;
        }
        // Apps installed since the last load join apps_table before their usage is counted.
        viewModel.appRepository.refreshApps();
        RequestResult result = UsageStatsLoader.getAppsUsage(viewModel.dateRange);
        boolean isSuccess = result instanceof RequestResult.Success;
        Unit unit = Unit.INSTANCE;
        if (isSuccess) {
            // The data is copied into a new ArrayList, so the removeIf below changes only this
            // list and not the collection held by the result.
            ArrayList usages = new ArrayList((Collection) ((RequestResult.Success) result).getData());
            Iterator iterator = usages.iterator();
            AppUsageEntity entity;
            // The entry named "total" carries the overall foreground time.
            do {
                if (!iterator.hasNext()) {
                    // A successful result with no "total" entry ends the job here, and nothing is
                    // posted to the LiveData.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                entity = (AppUsageEntity) iterator.next();
            } while (!Intrinsics.areEqual(entity.getAppEntity().getPackageName(), "total"));
            long totalForegroundTime = entity.getTotalForegroundTime();
            UsageFilter filter = UsageFilter.ELIGIBLE;
            // removeIf drops every entry that the adapter built from UsageFilter.ELIGIBLE accepts;
            // the total was read before this, so filtering cannot change it.
            usages.removeIf(new PredicateAdapter(2, filter));
            // LiveData.setValue must run on the main thread, so posting goes through the view
            // model scope, whose default dispatcher is the main one, while this job runs on IO.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PostTotalTimeJob(viewModel, totalForegroundTime, usages, null));
            new RequestResult.Success<>(unit);
        } else if (result instanceof RequestResult.Failure) {
            Log.e("SAMPLE_SDK_API", ((RequestResult.Failure) result).getError());
        }
        return unit;
    }
}
