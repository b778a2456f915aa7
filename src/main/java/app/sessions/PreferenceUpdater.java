package app.sessions;

import core.Unit;
import coroutineimpl.SuspendLambdaBase;
import cb.Continuation;
import datastore.MutablePreferences;
import datastore.PreferencesKey;
import functions.SuspendBlock2;
import intrinsics.Checks;

/**
 * Lambda function used to update the Datastore.
 *
 * @param <T> The type of the value we're storing.
 */
public final class PreferenceUpdater<T> extends SuspendLambdaBase implements SuspendBlock2 {
    /** The value that we're storing. */
    public final T value;
    /** The key we're storing the value at. */
    public final PreferencesKey key;
    /** The repository we are updating. */
    public final PreferenceStore store;
    /** The preferences being edited. */
    public Object preferences;

    /**
     * Constructor for PreferenceUpdater.
     *
     * @param  key    The key we're storing the value at.
     * @param  repo   The repository we are updating.
     * @param  value  The value that we're setting.
     * @param  continuation  The continuation.
     */
    public PreferenceUpdater(
            PreferencesKey key,
            PreferenceStore repo,
            T value,
            Continuation continuation
    ) {
        // Arity 2 means the preferences being edited plus the continuation.
        super(2, continuation);
        this.value = value;
        this.key = key;
        this.store = repo;
    }

    /**
     * Creates a copy of this lambda bound to the given preferences.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps key, store and value and is bound to the given preferences. This instance
        // stays unbound.
        PreferenceUpdater<T> updater = new PreferenceUpdater<T>(key, store, value, continuation);
        updater.preferences = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A new instance per call, so one preferences object is never shared between runs.
        PreferenceUpdater<T> updater = (PreferenceUpdater<T>) create((MutablePreferences) obj, (Continuation) continuation);
        updater.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Set or remove the value at the given key.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        Checks.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        PreferencesKey key = this.key;
        T value = this.value;
        // Throws NullPointerException if this instance was never bound to preferences through
        // create.
        mutablePreferences.getClass();
        // A null value removes the key, so a key can never be set to null through this lambda.
        if (value != null) {
            Checks.checkNotNullParameter(key, "key");
            mutablePreferences.set(key, value);
        } else {
            Checks.checkNotNullParameter(key, "key");
            // Removal edits the map directly instead of going through set, so the frozen check is
            // made here first.
            mutablePreferences.checkNotFrozen();
            mutablePreferences.map.remove(key);
        }
        // Runs after both branches, so a removal is committed just like a write.
        PreferenceStore.commit(store, mutablePreferences);
        return Unit.INSTANCE;
    }
}
