package ui.profile;

import androidx.lifecycle.f0_2;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import cb.d_2;
import db.a_2;
import eb.h_2;
import jb.p_2;
import tb.w_2;
import w7.s;
import za.k_2;

/**
 * Turns a day-key to usage-list result into a day-key to hours map of the "total" usage. The keys
 * keep their order. The map is then posted to usageByApp.
 */
public final class MapUsageToHours extends h_2 implements p_2 {
    public final UsageViewModel viewModel;
    public final RequestResult result;

    public MapUsageToHours(UsageViewModel usageViewModel, RequestResult requestResult, d_2 continuation) {
        super(2, continuation);
        this.viewModel = usageViewModel;
        this.result = requestResult;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new MapUsageToHours(viewModel, result, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((MapUsageToHours) create((w_2) obj, (d_2) obj2)).invokeSuspend(k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        s.y(obj);
        f0_2 usageByApp = viewModel.usageByApp;
        // The caller must pass a Success result. Any other kind fails this cast.
        Map data = (Map) ((RequestResult.Success) result).getData();
        Map linkedHashMap = new LinkedHashMap(s.u(data.size()));

        // Each entry keeps the "total" usage converted from milliseconds to hours
        entries:
        for (Object key : data.entrySet()) {
            Map.Entry entry = (Map.Entry) key;
            for (AppUsageEntity usage : (Iterable<AppUsageEntity>) entry.getValue()) {
                if (s.b(usage.getAppEntity().getPackageName(), "total")) {
                    // For example, 5,400,000 ms / 3,600,000 = 1.5 h.
                    linkedHashMap.put(entry.getKey(), usage.getTotalForegroundTime() / 3600000f);
                    continue entries;
                }
            }
            // A single day without a "total" entry aborts the whole mapping, so nothing is posted.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        usageByApp.k(linkedHashMap);
        return k_2.a;
    }
}
