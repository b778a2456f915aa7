package app.crmsync

/**
 * Why MainActivityMVVM.handleEntryPoint runs: HOME on every resume of the main screen, ALERT and
 * BLOCK when a usage alert or block is switched.
 */
enum class NotificationType {
    HOME,
    ALERT,
    BLOCK,
    PERSISTENT_NOTIFICATION
}
