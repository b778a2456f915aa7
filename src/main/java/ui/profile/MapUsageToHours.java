/*
 * Coroutine body that turns a successful result, mapping each key to a list of usage entries, into
 * a map from that key to the hours of its "total" entry. It then sets that map on the view model's
 * usageByApp. invoke builds a fresh instance through create and runs invokeSuspend.
 */
package ui.profile;

import androidx.lifecycle.MutableLiveData;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.util.RequestResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MapUsageToHours implements Function2 {
    public final UsageViewModel viewModel;
    public final RequestResult result;

    public MapUsageToHours(UsageViewModel usageViewModel, RequestResult requestResult, Continuation continuation) {
        this.viewModel = usageViewModel;
        this.result = requestResult;
    }

    public final MapUsageToHours create(Object obj, Continuation continuation) {
        return new MapUsageToHours(viewModel, result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MapUsageToHours) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        MutableLiveData usageByApp = viewModel.usageByApp;
        // The result must be a Success; any other RequestResult fails here with a
        // ClassCastException.
        Map data = (Map) ((RequestResult.Success) result).getData();
        // A LinkedHashMap keeps the source map's iteration order, which the chart later uses as
        // its bar order.
        Map linkedHashMap = new LinkedHashMap(data.size());

        // Each entry keeps the "total" usage converted from milliseconds to hours
        entries:
        for (Object key : data.entrySet()) {
            Map.Entry entry = (Map.Entry) key;
            for (AppUsageEntity usage : (Iterable<AppUsageEntity>) entry.getValue()) {
                if (Intrinsics.areEqual(usage.getAppEntity().getPackageName(), "total")) {
                    // For example, 5,400,000 ms divided by 3,600,000 gives 1.5 hours, stored as a
                    // float.
                    linkedHashMap.put(entry.getKey(), usage.getTotalForegroundTime() / 3600000f);
                    continue entries;
                }
            }
            // A key whose list has no "total" entry throws here, and in that case usageByApp is
            // not updated at all.
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }

        // setValue must be called on the main thread, unlike the postValue used for averageTime.
        usageByApp.setValue(linkedHashMap);
        return Unit.INSTANCE;
    }
}
