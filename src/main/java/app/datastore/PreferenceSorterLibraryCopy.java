// Library kinds (DataStore message cancellation, coroutine-context folds) that the shrinker had
// merged into app.datastore.PreferenceSorter. No app code uses them; the app's comparators (kinds
// 1-4) stay in app/datastore/PreferenceSorter.java. This copy stays out of the build with the rest
// of app/datastore.
package app.datastore;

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
}
