/*
 * Holds one shared Marker labelled "NULL", published as NULL_MARKER.
 */
package app.flow;

import cyratra.Marker;

public abstract class SentinelValues {
    public static final Marker NULL_MARKER = new Marker("NULL", 2);
}
