/*
 * A single-method callback that receives an AppsAdapter, so it can be written as a lambda.
 */
package events.callback;

public interface Listener {
    void accept(AppsAdapter adapter);
}
