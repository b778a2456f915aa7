/*
 * Room shared statement that clears a whole table chosen by kind: 0 empties connectivity_table,
 * and any other value empties excluded_apps_table.
 */
package app.prefs;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class EntityDeleteAdapter extends SharedSQLiteStatement {
    public final int kind;
    public EntityDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0 -> {
                return "DELETE FROM connectivity_table";
            }
            default -> {
                return "DELETE FROM excluded_apps_table";
            }
        }
    }
}
