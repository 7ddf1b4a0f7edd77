/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseCorruptException: thrown by the
 * stand-in SQLiteOpenHelper when android.database.sqlite finds the database file corrupt.
 */
package net.sqlcipher.database;

import net.sqlcipher.SQLException;

public class SQLiteDatabaseCorruptException extends SQLException {

    public SQLiteDatabaseCorruptException(String message, Throwable cause) {
        super(message, cause);
    }
}
