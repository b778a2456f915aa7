/*
 * Four permission states, declared from NO_PERMISSION through LOCATION and USAGE_STATS to FULL.
 */
package app.permission2;

public enum PermissionType {
    NO_PERMISSION,
    LOCATION,
    USAGE_STATS,
    FULL
}
