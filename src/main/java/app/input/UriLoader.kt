/*
 * Suspending call that has the holder source load the given URI.
 */
package app.input

import android.net.Uri

internal class UriLoader(
    private val owner: PrefsHolder,
    private val uri: Uri,
) {
    suspend operator fun invoke() {
        owner.source.loadUri(uri)
    }
}
