/*
 * Reads session settings from the app's manifest metadata, which the constructor loads once into
 * bundle; each getter returns null when its key is absent, and fetchConfigs has nothing to fetch.
 */
package app.sessions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import core.Unit;
import cb.Continuation;
import coroutinesupport.CoroutineContexts;
import time.Duration;
import time.TimeUnit;

/**
 * Utility class to read the configuration data from the application info metadata
 */
public final class MetaDataConfig implements SessionConfigProvider {
    public final Bundle bundle;

    public MetaDataConfig(Context context) {
        android.content.pm.ApplicationInfo appInfo;
        try {
            // Without GET_META_DATA the returned ApplicationInfo carries no metaData, so every
            // getter would report null.
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metadata = appInfo.metaData;
            // With no metadata the empty bundle is used, so the getters treat every key as missing
            // and return null instead of failing.
            if (metadata == null) {
                metadata = Bundle.EMPTY;
            }
            this.bundle = metadata;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException leaves the constructor unwrapped; the throw keyword only tells
            // the compiler this path ends, so bundle needs no value here.
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * See: [SessionConfigProvider.getSessionEnabled].
     */
    @Override
    public Boolean getSessionEnabled() {
        String str = "firebase_sessions_enabled";
        // The containsKey check separates an unset key, which gives null, from one set to false,
        // since getBoolean alone returns false for both.
        if (!bundle.containsKey(str)) {
            return null;
        }
        return bundle.getBoolean(str);
    }

    /**
     * See: [SessionConfigProvider.getSamplingRate].
     */
    @Override
    public Double getSamplingRate() {
        String str = "firebase_sessions_sampling_rate";
        if (bundle.containsKey(str)) {
           return bundle.getDouble(str);
        }
        return null;
    }

    @Override
    public Object fetchConfigs(Continuation continuation) {
        // Metadata is stored on the device and does not need to be fetched.
        return Unit.INSTANCE;
    }

    /**
     * See: [SessionConfigProvider.getRestartTimeout].
     */
    @Override
    public Duration getRestartTimeout() {
        String str = "firebase_sessions_sessions_restart_timeout";
        if (bundle.containsKey(str)) {
            // The stored int counts seconds, so 1800 becomes a 30-minute Duration.
            return new Duration(CoroutineContexts.toDuration(bundle.getInt(str), TimeUnit.SECONDS));
        }
        return null;
    }
}
