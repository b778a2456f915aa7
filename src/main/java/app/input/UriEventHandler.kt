/*
 * Suspending call passing a URI and a nullable input event to the holder source's handler.
 */
package app.input

import android.net.Uri
import android.view.InputEvent

internal class UriEventHandler(
    private val owner: PrefsHolder,
    private val uri: Uri,
    private val event: InputEvent?,
) {
    suspend operator fun invoke() {
        owner.source.handleUriEvent(uri, event)
    }
}
