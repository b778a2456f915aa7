/*
 * Handles one store message. A read triggers a disk read unless the store already holds a value, a
 * transaction goes to the store, and any other message is ignored.
 */
package app.datastore

class ReadMessageCoroutine(private val store: DataStoreImpl<*>) {
    suspend fun run(message: StoreMessage) {
        when (message) {
            is ReadMessage -> {
                when (val currentState = store.state.value) {
                    is ValueState -> {}
                    is ErrorState -> {
                        // The store reads again only when the error is the very instance the
                        // requester saw; a different instance means the state changed after the
                        // request.
                        if (currentState === message.expected) {
                            store.readFromDisk()
                        }
                    }
                    UninitializedState -> {
                        store.readFromDisk()
                    }
                    is FailedState -> {
                        throw IllegalStateException("Can't read in final state.")
                    }
                }
            }

            is TransactionMessage -> store.handleTransaction(message)
            else -> return
        }
    }
}
