package app.crashlytics;

import apps.TargetAppsAdapter;

/**
 * Registers Firebase Crashlytics breadcrumbs handlers.
 */
public interface BreadcrumbHandlerRegistrar {

    /**
     * Registers a handler to receive Firebase Crashlytics breadcrumbs events.
     */
    void registerHandler(TargetAppsAdapter breadcrumbHandler);
}
