/*
 * Immutable holder for a set of session settings, any of which may be null; equals and hashCode
 * cover all five fields, so two instances with the same values compare equal and hash alike, for
 * example as map keys.
 */
package app.sessions;

import intrinsics.Checks;

public final class SessionConfigs {
    public final Boolean sessionEnabled;
    public final Double samplingRate;
    public final Integer restartTimeout;
    public final Integer cacheDuration;
    public final Long cacheUpdatedTime;

    public SessionConfigs(
            Boolean sessionEnabled, Double samplingRate, Integer restartTimeout,
            Integer cacheDuration, Long cacheUpdatedTime
    ) {
        this.sessionEnabled = sessionEnabled;
        this.samplingRate = samplingRate;
        this.restartTimeout = restartTimeout;
        this.cacheDuration = cacheDuration;
        this.cacheUpdatedTime = cacheUpdatedTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionConfigs)) return false;
        SessionConfigs that = (SessionConfigs)other;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Checks.areEqual(sessionEnabled, that.sessionEnabled)) return false;
        if (!Checks.areEqual(samplingRate, that.samplingRate)) return false;
        if (!Checks.areEqual(restartTimeout, that.restartTimeout)) return false;
        if (!Checks.areEqual(cacheDuration, that.cacheDuration)) return false;
        if (!Checks.areEqual(cacheUpdatedTime, that.cacheUpdatedTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each null field counts as 0, and the running value is multiplied by 31 before the next
        // field is added, so with every field null the hash is 0.
        int result = sessionEnabled == null ? 0 : sessionEnabled.hashCode();
        result = result * 31 + (samplingRate == null ? 0 : samplingRate.hashCode());
        result = result * 31 + (restartTimeout == null ? 0 : restartTimeout.hashCode());
        result = result * 31 + (cacheDuration == null ? 0 : cacheDuration.hashCode());
        result = result * 31 + (cacheUpdatedTime != null ? cacheUpdatedTime.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The labels for samplingRate and restartTimeout read sessionSamplingRate and
        // sessionRestartTimeout, not the field names.
        return "SessionConfigs(sessionEnabled="+ sessionEnabled + ", sessionSamplingRate=" + samplingRate +
                ", sessionRestartTimeout=" + restartTimeout + ", cacheDuration=" + cacheDuration +
                ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
    }
}
