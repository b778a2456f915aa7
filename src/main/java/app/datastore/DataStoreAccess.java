/*
 * Contract for a store that exposes its data as a Flow and applies suspending transforms through
 * update.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface DataStoreAccess {
    Object update(Function2 transform, Continuation continuation);

    Flow getData();
}
