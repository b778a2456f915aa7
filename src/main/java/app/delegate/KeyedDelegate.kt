package app.delegate

/**
 * Base of the preference delegates: holds the key the value is stored under. A null key means the
 * property name is used.
 */
open class KeyedDelegate(val prefKey: String?)
