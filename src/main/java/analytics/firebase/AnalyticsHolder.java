/*
 * Holds a FirebaseAnalytics reference in a volatile static field, plus a shared object to
 * synchronize on.
 */
package analytics.firebase;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsHolder {
    public static volatile FirebaseAnalytics analytics;
    public static final Object lock = new Object();
}
