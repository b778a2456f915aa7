package scheduling

import coroutines.CoroutineContexts

// Suspend block that, depending on [mode], runs the fixed-period or the fixed-delay loop on its scope.
internal fun PeriodicRunner(
    initialDelay: Long,
    delay: Long,
    mode: Periodicity
): suspend CancellableScope.() -> Unit = {
    when (mode) {
        // Both branches cast the scope to CancellableScopeImpl, so any other CancellableScope
        // implementation throws ClassCastException.
        Periodicity.FIXED_PERIOD -> CoroutineContexts.runFixedPeriod(
            initialDelay,
            delay,
            this as CancellableScopeImpl
        )

        Periodicity.FIXED_DELAY -> CoroutineContexts.runFixedDelay(
            initialDelay,
            delay,
            this as CancellableScopeImpl
        )
    }
}
