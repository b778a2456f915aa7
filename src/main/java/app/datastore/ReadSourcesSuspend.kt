/*
 * Passes the sources and updater to CoroutineKeys.runAll with the app-wide keys.
 */
package app.datastore

import app.migration.CoroutineKeys
import loader.dynamite.AppScope

suspend fun readSources(data: DataUpdater<Any?>, sources: List<Any?>) {
    CoroutineKeys.runAll(AppScope.coroutineKeys, sources, data)
}
