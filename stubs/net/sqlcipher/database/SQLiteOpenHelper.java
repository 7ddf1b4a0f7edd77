/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper. It opens the database with
 * android.database.sqlite.SQLiteOpenHelper (the file under the context's database path) and runs
 * the subclass's onCreate and onUpgrade there. The passphrase is not used: no encryption here.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

public abstract class SQLiteOpenHelper {
    private final android.database.sqlite.SQLiteOpenHelper mHelper;

    public SQLiteOpenHelper(Context context, String name, CursorFactory factory, int version) {
        mHelper = new android.database.sqlite.SQLiteOpenHelper(context, name, factory, version) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase(String password) {
        try {
            return new SQLiteDatabase(mHelper.getWritableDatabase());
        } catch (android.database.sqlite.SQLiteDatabaseCorruptException e) {
            throw new SQLiteDatabaseCorruptException(e.getMessage(), e);
        }
    }
}
