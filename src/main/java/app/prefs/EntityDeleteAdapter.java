package app.prefs;

import s1.h0_2;
import s1.p0_2;

public final class EntityDeleteAdapter extends p0_2 {
    public final int kind;
    public EntityDeleteAdapter(h0_2 database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // There is no WHERE clause. Kind 0 empties connectivity_table and any other kind empties
        // excluded_apps_table.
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
