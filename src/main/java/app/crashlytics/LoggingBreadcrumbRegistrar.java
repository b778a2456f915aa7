/*
 * Implements the registrar by dropping the handler it is given; registerHandler only writes a
 * debug message, and only when debug logging is on for the FirebaseCrashlytics tag.
 */
package app.crashlytics;

import android.util.Log;

import apps.TargetAppsAdapter;

public final class LoggingBreadcrumbRegistrar implements BreadcrumbHandlerRegistrar {

    @Override
    public final void registerHandler(TargetAppsAdapter breadcrumbHandler) {

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }

    }

}
