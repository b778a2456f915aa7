package app.database;

import androidx.room.Dao;

/**
 * DAO of connectivity_table. ConnectivityRepository runs its reads and writes on the statements
 * and the database its ConnectivityDao_Impl holds (clearStatement, insertAdapter, updateAdapter).
 */
@Dao
public interface ConnectivityDao {
}
