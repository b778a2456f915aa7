/*
 * Streams a store's state values to a collector, first asking the store to read when it holds no
 * value yet.
 */
package app.datastore

import common.StateTransformFlow
import kotlinx.coroutines.flow.FlowCollector

class CollectStateCoroutine<T>(private val store: DataStoreImpl<T>) {
    suspend fun run(collector: FlowCollector<T>) {
        val currentState = store.state.value
        // The read carries the observed state, so the handler can tell whether it changed since.
        if (currentState !is ValueState) {
            store.messages.trySend(ReadMessage(currentState))
        }
        val valueFlow = StateTransformFlow(store.state, StaleStateFilter(currentState, null), 1)
        SafeCollectFlow<T>(valueFlow).collect(collector)
    }
}
