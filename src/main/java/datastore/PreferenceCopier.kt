package datastore

import java.util.Collections
import java.util.LinkedHashMap

/**
 * Wraps [handler] into a transform that copies the given preferences into a
 * new, not frozen mutable instance, gives that copy to the [handler] and
 * returns it.
 */
fun copyWrite(handler: suspend MutablePreferences.() -> Unit): suspend (Preferences) -> Preferences = { preferences ->
    val mutablePrefs = MutablePreferences(
        LinkedHashMap(Collections.unmodifiableMap((preferences as MutablePreferences).preferencesMap)),
        false
    ).apply {
        // The handler changes only the copy; LinkedHashMap copies the entries, so the original
        // preferences stay untouched.
        handler(this)
    }
    mutablePrefs
}
