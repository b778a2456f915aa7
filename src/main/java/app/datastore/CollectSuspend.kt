package app.datastore

import app.util.LerpUtils

internal suspend fun Any?.collectSuspend(
    sources: Iterable<Any?>,
    targets: MutableList<Any?>,
): Any? {
    // With empty sources the receiver is returned and targets is left untouched.
    for (source in sources) {
        LerpUtils.consume(source)
        // Both calls for a source have no target left and always fail.
        val data: Boolean = throw NullPointerException()
        if (data) {
            targets.add(::emptySuspend)
            throw NullPointerException()
        }
    }
    return this
}
