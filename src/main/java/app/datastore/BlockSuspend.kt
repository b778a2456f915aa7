/*
 * Calls a suspending one-argument function on a value and returns its result.
 */
package app.datastore

suspend fun <T, R> (suspend (T) -> R).blockSuspend(receiver: T): R {
    return this(receiver)
}
