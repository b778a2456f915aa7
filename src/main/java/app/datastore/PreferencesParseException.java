/*
 * IOException for preferences data that cannot be read. One constructor wraps a protobuf parse
 * failure under a fixed message, and the other carries only a message with no cause.
 */
package app.datastore;

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class PreferencesParseException extends IOException {
    public PreferencesParseException(InvalidProtocolBufferException cause) {
        super("Unable to parse preferences proto.", cause);
    }

    public PreferencesParseException(String message) {
        super(message, null);
    }
}
