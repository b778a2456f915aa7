package excluded;

/**
 * The screen that owns the excluded-apps checklist (AppsListAdapter mode 1); the adapter reads the
 * apps checked so far from it.
 */
public interface ExcludeAppListener {
}
