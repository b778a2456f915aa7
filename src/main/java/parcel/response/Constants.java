package parcel.response;

import registry.Registry;

import shared.Handle;

public abstract class Constants {
    /**
     * Assigned in the static block, which also makes Registry initialize along with this class.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Read only so that Registry gets initialized together with this class.
        Handle handle = Registry.DEFAULT;
    }
}
