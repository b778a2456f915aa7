package app.prefs;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Callback of the app database, one per kind: 1 reports its creation, 2 each opening, 3 a
 * destructive migration (the tables were dropped and made anew, for example over the older
 * database kept in the same file).
 */
public final class DatabaseCallback extends RoomDatabase.Callback {
    public final int kind;

    public DatabaseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (kind == 1) {
            Log.d("CocoLogDebug", "Base de datos creada (v" + db.getVersion() + "): " + db.getPath());
        }
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        if (kind == 2) {
            Log.d("CocoLogDebug", "Base de datos abierta (v" + db.getVersion() + "): " + db.getPath());
        }
    }

    @Override
    public void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
        if (kind == 3) {
            Log.d("CocoLogDebug", "Base de datos recreada sin migración (v" + db.getVersion() + ")");
        }
    }
}
