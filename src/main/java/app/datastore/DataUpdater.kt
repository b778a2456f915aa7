/*
 * Runs a suspending transform on the current held value and returns whatever is held afterwards.
 * Each call is bracketed by d() and e(null) on the scope. The e(null) call sits in finally, so it
 * runs even when the initializer check or collect throws.
 */
package app.datastore

import ac.a_2
import ac.d_2
import kb.p_2
import kb.r_2

class DataUpdater<T>(
    val scope: a_2,
    val initializer: p_2,
    val valueHolder: r_2<T>,
    val storage: DataStore<T>
) {
    suspend fun update(collect: suspend (T) -> T): T {
        (scope as d_2).d()
        try {
            if (initializer.n) {
                throw IllegalStateException(
                    "InitializerApi.updateData should not be called after " +
                            "initialization is complete."
                )
            }

            val currentState = valueHolder.n
            val newState = collect(currentState)

            // Uses equals; an equal result skips the storage write and keeps the old value.
            if (newState != valueHolder.n) {
                storage.j(newState)
                valueHolder.n = newState
            }
            return valueHolder.n
        } finally {
            (scope as d_2).e(null)
        }
    }
}
