package app.datastore

// Always fails.
suspend fun emptySuspend() {
    // Throws without suspending, so the caller sees it at the call site.
    throw NullPointerException()
}
