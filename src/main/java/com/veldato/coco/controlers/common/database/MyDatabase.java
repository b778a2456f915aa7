/*
 * Room database for the app with one process-wide instance, which Companion.getInstance builds
 * lazily behind double-checked locking on the volatile field. The builder is given a
 * DatabaseCallback that keeps the TaskScope passed in, and the DAO is reached through getDao.
 */
package com.veldato.coco.controlers.common.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.ArrayList;

import concurrency.TaskScope;
import dao.AppDataDao;
import markers.ConstructorMarker;

public abstract class MyDatabase extends RoomDatabase {

    /**
     * Volatile, so the unlocked first read in getInstance sees a fully built database that another
     * thread has published.
     */
    public static volatile MyDatabase instance;

    public static final Companion Companion = new Companion(null);

    public abstract AppDataDao getDao();
    public static final class Companion {
        public Companion(ConstructorMarker marker) {
        }

        /**
         * The first caller's context and scope build the database, and later calls get that same
         * instance back with their arguments ignored. The re-read under the lock stops two threads
         * from both building.
         */
        public final MyDatabase getInstance(Context context, TaskScope seeder) {
            MyDatabase instance = MyDatabase.instance;
            if (instance == null) {
                synchronized(this) {
                    instance = MyDatabase.instance;
                    if (instance != null) return instance;
                    // The application context is used, so the database never keeps the caller's
                    // shorter-lived context.
                    RoomDatabase.Builder<MyDatabase> builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            MyDatabase.class,
                            "coco_database"
                    );

                    builder.j = false;
                    builder.k = true;
                    DatabaseCallback callback = new DatabaseCallback(seeder);
                    // The builder's callback list is created on demand before the callback is
                    // added.
                    if (builder.d == null) {
                        builder.d = new ArrayList<RoomDatabase.Callback>();
                    }
                    builder.d.add(callback);
                    instance = builder.build();
                    // The field is written only after build returns, so readers never see a
                    // half-built database.
                    MyDatabase.instance = instance;
                }
            }
            return instance;
        }

        // Database callback that keeps the scope handed to getInstance.
        public static final class DatabaseCallback extends RoomDatabase.Callback {

            public final TaskScope seeder;

            public DatabaseCallback(TaskScope seeder) {
                super();
                this.seeder = seeder;
            }
        }
    }
}
