// Library kinds (DataStore, Room, lifecycle, sessions) that the shrinker had merged into
// app.datastore.FactoryLambda. No app code asks for them; the app's kinds 7-9 stay in
// app/datastore/FactoryLambda.kt. This copy stays out of the build with the rest of app/datastore.
package app.datastore

import analytics.Analytics
import analytics.ComponentType
import analytics.EventParam
import analytics.EventType
import androidx.lifecycle.c1_2
import com.bumptech.glide.c_2
import com.veldato.coco.mvvm.ui.main.MainActivityMVVM
import com.veldato.coco.mvvm.ui.screens.consumption.plan.ConfiguratorPlanFragmentMVVM
import com.veldato.mx.R
import consumption.ConsumptionFragment
import database.DatabaseHelper
import database.DatabaseHelperConfig
import holder.ValueHolder
import navigation.navigateTo
import repository.DataStoreRepository
import route.RouteSource
import route.RouteTarget
import sessions.SessionProvider
import support.LifecycleOwners
import ui.HostedFragment
import java.io.File

/**
 * The kind selects one factory, and owner must have the type that kind casts to, or a
 * ClassCastException is thrown. Unknown kinds return owner itself.
 */
class FactoryLambda<T>(
    private val kind: Int,
    private val owner: Any
) : () -> T {
    override fun invoke(): T {
        when (kind) {
            0 -> {
                val dataStore = owner as DataStoreImpl<*>
                val file = dataStore.fileProvider.invoke()
                val canonicalPath = file.absolutePath
                // Only one DataStore may be active for a given file
                synchronized(DataStoreImpl.activeFilesLock) {
                    val fileNames = DataStoreImpl.activeFiles
                    // The check and the add run under one lock, so two stores opening the same
                    // path at once cannot both register it.
                    if (!fileNames.contains(canonicalPath)) {
                        fileNames.add(canonicalPath)
                        @Suppress("UNCHECKED_CAST")
                        return file as T
                    } else {
                        throw java.lang.IllegalStateException(
                            "There are multiple DataStores active for the same file: $file. You should either " +
                            "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                            "active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                }
            }
            1 -> {
                val create = owner as () -> File
                val file = create.invoke()
                val fileExt = file.extension
                // Extension is the text after the last dot: "settings.preferences_pb" passes,
                // while "settings.pb" or a name without a dot throws.
                if (fileExt == "preferences_pb") {
                    @Suppress("UNCHECKED_CAST")
                    return file as T
                } else {
                    throw java.lang.IllegalStateException(
                        "File extension for file: $file does not match required extension for Preferences " +
                            "file: preferences_pb"
                    )
                }
            }
            2 -> {
                return LifecycleOwners.resolve(owner as c1_2) as T
            }
            3 -> {
                val routeSource = owner as RouteSource
                return RouteTarget(routeSource.origin, routeSource.destination) as T
            }
            4 -> {
                return (owner as SessionProvider).provide() as T
            }
            5 -> {
                val config = owner as DatabaseHelperConfig
                // Only a named database is placed in the no-backup directory; otherwise the name
                // is passed on unchanged, even when it is null.
                val helper = if (config.name != null && config.useNoBackupDirectory) {
                    val dbFile = File(config.context.getNoBackupFilesDir(), config.name)
                    DatabaseHelper(
                        config.context,
                        dbFile.getAbsolutePath(),
                        ValueHolder(11, null),
                        config.migrations,
                        config.fallback
                    )
                } else {
                    DatabaseHelper(
                        config.context,
                        config.name,
                        ValueHolder(11, null),
                        config.migrations,
                        config.fallback
                    )
                }
                // Write-ahead logging follows the config flag for both construction paths.
                helper.setWriteAheadLoggingEnabled(config.walEnabled)
                @Suppress("UNCHECKED_CAST")
                return helper as T
            }
            6 -> {
                return DataStoreRepository(owner as DataStoreAccess) as T
            }
            10 -> {
                // Each call asks the iterable for a new iterator.
                return (owner as Iterable<*>).iterator() as T
            }
            else -> {
                return owner as T
            }
        }
    }
}
