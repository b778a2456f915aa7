package datastore

/**
 * Wraps [transform] so that the preferences it returns are frozen before
 * they are handed back.
 */
fun transformMutate(
    transform: suspend (Preferences) -> Preferences
): suspend (Preferences) -> Preferences = { preferences ->
    val mutablePreferences = transform(preferences)
    (mutablePreferences as MutablePreferences).frozen.set(true)
    mutablePreferences
}
