package app.sessions;

import cb.Continuation;
import time.Duration;

/**
 * Defines the requirements for a Firebase Sessions configuration source.
 */
public interface SessionConfigProvider {

    /**
     * @return Whether sessions are enabled, or null if not configured.
     */
    Boolean getSessionEnabled();

    /**
     * @return The session sampling rate, or null if not configured.
     */
    Double getSamplingRate();

    /**
     * Fetches the latest session configuration data.
     */
    Object fetchConfigs(Continuation continuation);

    /**
     * @return The session restart timeout, or null if not configured.
     */
    Duration getRestartTimeout();
}
