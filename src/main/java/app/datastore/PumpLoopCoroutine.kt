package app.datastore

import actor.WebFragmentBinding
import kotlinx.coroutines.ensureActive

class PumpLoopCoroutine<T>(private val store: WebFragmentBinding<T>) {
    // Hands queued messages to the handler until no pending message is left
    suspend fun run() {
        // Callers start this loop only after raising pending above zero; each pass consumes
        // exactly one message.
        check(store.pending.get() > 0)

        do {
            store.scope.ensureActive()
            store.handler(store.collector.receive())
        } while (store.pending.decrementAndGet() != 0)
    }
}
