package app.datastore;

import com.veldato.coco.mvvm.data.model.usage.AppUsageEntity;
import com.veldato.treconesdk.api.model.AppConsumption;

import java.util.concurrent.CancellationException;

import app.checks.Checks;
import app.keys.CoroutineKeys;
import app.lerp.LerpUtils;
import kotlin.Unit;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CompletedExceptionally;
import tb.g1_2;

/**
 * Two-argument function selected by kind. It covers message cancellation, app comparators and
 * folding steps over coroutine context elements.
 */
public final class PreferenceSorter extends Lambda implements Function2 {
    public static final PreferenceSorter UNDELIVERED_MESSAGE = new PreferenceSorter(0);
    public static final PreferenceSorter BY_MOBILE_BYTES = new PreferenceSorter(1);
    public static final PreferenceSorter BY_WIFI_BYTES = new PreferenceSorter(2);
    public static final PreferenceSorter BY_NAME = new PreferenceSorter(3);
    public static final PreferenceSorter BY_FOREGROUND_TIME = new PreferenceSorter(4);
    public static final PreferenceSorter CONTEXT_TO_STRING = new PreferenceSorter(5);
    public static final PreferenceSorter CONTEXT_PLUS = new PreferenceSorter(6);
    public static final PreferenceSorter CONTEXT_ACCUMULATE = new PreferenceSorter(7);
    public static final PreferenceSorter KEEP_FLAG = new PreferenceSorter(8);
    public static final PreferenceSorter COUNT_ELEMENTS = new PreferenceSorter(9);
    public static final PreferenceSorter KEEP_ACCUMULATOR = new PreferenceSorter(10);
    public static final PreferenceSorter FIND_NONE = new PreferenceSorter(11);
    public static final PreferenceSorter KEEP_STATE = new PreferenceSorter(12);
    public final int kind;

    public PreferenceSorter(int kind) {
        super(2);
        this.kind = kind;
    }

    public final CoroutineContext combine(CoroutineContext.Element element, CoroutineContext acc) {
        CoroutineContext combined = element;
        switch (this.kind) {
            case 6:
                {
                    Checks.checkNotNullParameter(acc, "acc");
                    Checks.checkNotNullParameter(element, "element");
                    // Any element with the same key as element is removed first, so the new
                    // element replaces it instead of appearing twice.
                    CoroutineContext removed = acc.minusKey(element.getKey());
                    EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                    // When nothing else remains, element alone is the result.
                    if (removed != empty) {
                        // Keep the continuation interceptor as the outermost element.
                        CoroutineKeys interceptorKey = CoroutineKeys.KEY;
                        ContinuationInterceptor interceptor = (ContinuationInterceptor) removed.get(interceptorKey);
                        if (interceptor == null) {
                            combined = new cb.c_2(element, removed);
                        } else {
                            CoroutineContext left = removed.minusKey(interceptorKey);
                            // Example: acc [Job, Dispatcher] plus Name gives cb.c_2(Dispatcher,
                            // cb.c_2(Name, Job)).
                            combined = left == empty ? new cb.c_2(interceptor, element) : new cb.c_2(interceptor, new cb.c_2(element, left));
                        }
                    }
                    return combined;
                }
            default:
                // Kind 7 reaches this branch and uses plain plus.
                return acc.plus(element);
        }
    }

    public final Integer compare(AppUsageEntity appUsageEntity, AppUsageEntity appUsageEntity2) {
        switch (this.kind) {
            case 3:
                // Name order uses String.compareTo, so it is case-sensitive, with uppercase before
                // lowercase.
                return Integer.valueOf(appUsageEntity.getAppEntity().getName().compareTo(appUsageEntity2.getAppEntity().getName()));
            default:
                {
                    long totalForegroundTime = appUsageEntity2.getTotalForegroundTime();
                    long totalForegroundTime2 = appUsageEntity.getTotalForegroundTime();
                    // The operands are swapped so larger times come first. With times 10 and 5,
                    // the 10 sorts before the 5. Comparing longs avoids the overflow that
                    // subtraction could cause.
                    return Integer.valueOf(totalForegroundTime < totalForegroundTime2 ? -1 : totalForegroundTime == totalForegroundTime2 ? 0 : 1);
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int zero = 0;
        switch (this.kind) {
            case 0:
                {
                    StoreMessage storeMessage = (StoreMessage) obj;
                    Throwable th = (Throwable) obj2;
                    Checks.checkNotNullParameter(storeMessage, "msg");
                    // Messages other than TransactionMessage need no completion and are ignored.
                    if (storeMessage instanceof TransactionMessage) {
                        TransactionMessage transactionMessage = (TransactionMessage) storeMessage;
                        // With no cause given, the waiting caller still fails, with a
                        // CancellationException instead of hanging.
                        Throwable cause = th == null
                                ? new CancellationException("DataStore scope was cancelled before updateData could complete")
                                : th;
                        g1_2 data = (tb.p_2) transactionMessage.data;
                        // getClass throws NullPointerException if data is null, before completion
                        // is attempted.
                        data.getClass();
                        data.P(new CompletedExceptionally(cause, false));
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                return compare((AppConsumption) obj, (AppConsumption) obj2);
            case 2:
                return compare((AppConsumption) obj, (AppConsumption) obj2);
            case 3:
                return compare((AppUsageEntity) obj, (AppUsageEntity) obj2);
            case 4:
                return compare((AppUsageEntity) obj, (AppUsageEntity) obj2);
            case 5:
                {
                    String str = (String) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    Checks.checkNotNullParameter(str, "acc");
                    Checks.checkNotNullParameter(element, "element");
                    // The first element gets no separator. "" plus A gives "A", then "A" plus B
                    // gives "A, B".
                    return (str.length() == 0 ? 1 : zero) != 0 ? element.toString() : str + ", " + element;
                }
            case 6:
                {
                    CoroutineContext acc = (CoroutineContext) obj;
                    return combine((CoroutineContext.Element) obj2, acc);
                }
            case 7:
                {
                    CoroutineContext acc = (CoroutineContext) obj;
                    return combine((CoroutineContext.Element) obj2, acc);
                }
            case 8:
                {
                    // Folding steps: kind 8 keeps the flag, kind 9 counts elements, and kinds 10
                    // and 12 return the accumulator unchanged.
                    boolean booleanValue = (Boolean) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    return booleanValue;
                }
            case 9:
                {
                    int intValue = ((Number) obj).intValue();
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    // Counting example: starting from 0 over three elements gives 3.
                    return intValue + 1;
                }
            case 10:
                {
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    return obj;
                }
            case 11:
                {
                    LerpUtils.throwOnFailure(obj);
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    return null;
                }
            default:
                {
                    yb.c0_2 state = (yb.c0_2) obj;
                    CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                    return state;
                }
        }
    }

    public final Integer compare(AppConsumption appConsumption, AppConsumption appConsumption2) {
        int kind = this.kind;
        int i = 0;
        switch (kind) {
            case 1:
                {
                    // The swapped operands sort mobile bytes in descending order. Long comparison
                    // avoids overflow.
                    long totalBytes = appConsumption2.getMobileConsumption().totalBytes();
                    long totalBytes2 = appConsumption.getMobileConsumption().totalBytes();
                    if (totalBytes < totalBytes2) {
                        i = -1;
                    } else if (totalBytes != totalBytes2) {
                        i = 1;
                    }
                    return Integer.valueOf(i);
                }
            default:
                {
                    // Wi-Fi bytes use the same descending rule as mobile bytes.
                    long totalBytes = appConsumption2.getWifiConsumption().totalBytes();
                    long totalBytes2 = appConsumption.getWifiConsumption().totalBytes();
                    if (totalBytes < totalBytes2) {
                        i = -1;
                    } else if (totalBytes != totalBytes2) {
                        i = 1;
                    }
                    return Integer.valueOf(i);
                }
        }
    }
}
