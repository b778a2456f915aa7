/*
 * A flow built in one of two ways. It either unwraps store states from a state flow for its
 * collector, or runs a suspending block against a SafeCollector wrapped around the collector.
 */
package app.datastore

import common.StateTransformFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class SafeCollectFlow<T> private constructor(
    private val kind: Int,
    private val source: Any
) : Flow<T> {
    constructor(flow: StateTransformFlow) : this(0, flow)
    constructor(block: suspend (FlowCollector<T>) -> Unit) : this(1, block)

    override suspend fun collect(collector: FlowCollector<T>) {
        if (kind == 0) {
            // Maps each store state to its value before it reaches the collector
            (source as Flow<*>).collect(CollectorAdapter<Any?>(0, collector))
        } else {
            @Suppress("UNCHECKED_CAST")
            val block = source as suspend (FlowCollector<T>) -> Unit
            // SafeCollector checks that emissions come from the collecting coroutine's context,
            // and the finally block releases its intercepted continuation even when the block
            // throws.
            val safeCollector = SafeCollector(collector, coroutineContext)
            try {
                block(safeCollector)
            } finally {
                safeCollector.releaseIntercepted()
            }
        }
    }
}
