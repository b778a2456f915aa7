/*
 * Suspending call that runs the holder source's startup load.
 */
package app.input

internal class StartupLoader(private val owner: PrefsHolder) {
    suspend operator fun invoke() = owner.source.loadStartup()
}
