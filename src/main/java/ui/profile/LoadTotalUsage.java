package ui.profile;

import android.util.Log;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.service.UsageStatsLoader;
import cb.d_2;
import consumption.PredicateAdapter;
import db.a_2;
import eb.h_2;
import jb.p_2;
import predicates.UsagePredicates;
import tb.w_2;
import tb.z_2;
import w7.s;
import za.k_2;

/**
 * Coroutine body that loads app usage for the view model's range and reads the foreground time of
 * the "total" entry. It then launches ComputeAverageUsage with that time. A failed request is only
 * logged.
 */
public final class LoadTotalUsage extends h_2 implements p_2 {
    public final UsageViewModel viewModel;

    public LoadTotalUsage(UsageViewModel viewModel, d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new LoadTotalUsage(viewModel, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((LoadTotalUsage) create((w_2) obj, (d_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s.y(obj);
        UsageViewModel usageViewModel = viewModel;
        RequestResult appsUsage = UsageStatsLoader.getAppsUsage(usageViewModel.range);
        if (appsUsage instanceof RequestResult.Success) {
            ArrayList usageList = ab.n_2.t0((Collection) ((RequestResult.Success) appsUsage).getData());
            Iterator it = usageList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A list without a "total" entry, including an empty one, throws
                    // NoSuchElementException out of the coroutine, and no average is computed.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                AppUsageEntity appUsageEntity = (AppUsageEntity) it.next();

                if (s.b(appUsageEntity.getAppEntity().getPackageName(), "total")) {
                    long totalForegroundTime = appUsageEntity.getTotalForegroundTime();

                    // Runs only after the total has been read, so this filter cannot remove it
                    // first.
                    usageList.removeIf(new PredicateAdapter(3, UsagePredicates.ENTRY_FILTER));
                    s.t(z_2.z(usageViewModel), null, new ComputeAverageUsage(usageViewModel, totalForegroundTime, null), 3);
                    new RequestResult.Success<>(k_2.a);

                    break;
                }
            }
        } else if (appsUsage instanceof RequestResult.Failure) {
            Log.e("VELDATO_SDK_API", ((RequestResult.Failure) appsUsage).getError());
        }

        return k_2.a;
    }
}
