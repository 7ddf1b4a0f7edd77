/*
 * Stores app settings as key/value rows and saved carts as text rows in an unencrypted SQLite file
 * named mscdb.db. Each read or write helper opens the database through the shared helper, runs one
 * query or write, and closes it again, so no connection stays open between calls. Settings writes
 * try an update keyed on settingsKey and fall back to an insert. Saving a cart first checks for an
 * existing row with the same cartName. The nested helper creates both tables and, when the version
 * changes, rebuilds only the settings table.
 */
package com.evlenex.inventorymanagement.cmi.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Database Helper class Normal database not encrypted. To save app data
 */
public class DatabaseAdapterNormal {
    //table names
    private static final String TABLE_NAME_SETTINGS = "tableSettings";
    /**
     * Public so other code can name the table; getSavedCartsInfo builds its raw query from this
     * constant.
     */
    public static final String TABLE_NAME_SAVED_CARTS = "tableSavedCarts";
    /**
     * Static, so all adapters share one helper, and each constructor call replaces it with a new
     * helper built on that instance's context.
     */
    private static MSCSQLiteOpenHelper mMSCSQLiteOpenHelper;
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade on databases created with an older
     * version.
     */
    private final static int DATABASE_VERSION = 4;
    private String TAG = getClass().getSimpleName();
    /**
     * Connection used by every query; it is set by open and released by close, so each method must
     * call open before touching it.
     */
    private SQLiteDatabase db;
    private Context mContext;

    /**
     * Constructor
     */
    public DatabaseAdapterNormal(Context context) {
        mContext = context;
        mMSCSQLiteOpenHelper = new MSCSQLiteOpenHelper(mContext, "mscdb.db", DATABASE_VERSION);
    }

    /**
     * The context argument is ignored; the shared helper decides which database file opens. On
     * corruption the database file is deleted and opened again empty.
     */
    public void open(Context context) {
        try {
            // Creates the file and runs onCreate on first use, or runs onUpgrade when the stored
            // version is below DATABASE_VERSION.
            db = mMSCSQLiteOpenHelper.getWritableDatabase();
        } catch (SQLiteDatabaseCorruptException e) {
            close();
            mContext.deleteDatabase("mscdb.db");
            // This second attempt is not inside the try, so a further error here reaches the
            // caller.
            db = mMSCSQLiteOpenHelper.getWritableDatabase();
        }
    }

    public void close() {
        // Skips the close when open never ran or the connection is already closed, so calling
        // close twice does nothing.
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (Exception e) {
                LoggerUtils.info(TAG, e.getMessage());
            }
        }
    }


    /**
     * From Settings table.
     */
    public String getSettingsValue(String key) {
        // Stays null both when the key has no row and when the query fails, so callers cannot tell
        // "unset" from "error".
        String sReturnValue = null;
        Cursor cur = null;
        try {
            open(mContext);
            cur = db.query(TABLE_NAME_SETTINGS, null, "settingsKey = ?", new String[]{String.valueOf(key)}, null, null, null);
            if (cur != null && cur.getCount() > 0) {
                // Only the first matching row is read; setSettingsValue updates before it inserts,
                // so it never adds a second row for the same key.
                cur.moveToFirst();
                sReturnValue = cur.getString(cur.getColumnIndex("settingsValue"));
            }
        } catch (Exception e) {
            LoggerUtils.info(TAG, e.getMessage());
        } finally {
            if (cur != null)
                cur.close();
            close();
        }
        return sReturnValue;
    }

    /**
     * Update it to settings table.
     */
    public void setSettingsValue(Context context, String configCode, String configValue) {
        ContentValues tmpValues = new ContentValues();
        tmpValues.put("settingsKey", configCode);
        tmpValues.put("settingsValue", configValue);
        // Only the row with this key is updated; a new row is inserted when none matched.
        if (updateTable(context, TABLE_NAME_SETTINGS, tmpValues) == 0) {
            insertToTable(context, TABLE_NAME_SETTINGS, tmpValues);
        }
    }

    /**
     * Insert it to table.
     */
    public long insertToTable(Context context, String tableName, ContentValues values) {
        open(context);
        /**
         * Inserting Row
         */
        long kid = db.insert(tableName, null, values);
        close();
        return kid;
    }

    /**
     * Update the table's row with the settings key of the values
     */
    public long updateTable(Context context, String tableName, ContentValues values) {
        open(context);
        /**
         * Updating Row
         */
        long count = db.update(tableName, values, "settingsKey = ?", new String[]{values.getAsString("settingsKey")});
        close();
        return count;
    }


    /**
     * Get the saved carts info from the local data tables.
     */
    public List<CartInfo> getSavedCartsInfo(Context context) {
        // Stays null when the table has no rows or any read fails, so callers must check for null
        // rather than for an empty list.
        List<CartInfo> listPartDetails = null;
        Cursor cursor = null;
        try {
            open(context);
            String selectQuery = "select * from " + DatabaseAdapterNormal.TABLE_NAME_SAVED_CARTS;
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                listPartDetails = new ArrayList<>();
                while (!(cursor.isAfterLast())) {
                    // Each row's data column is turned back into an object by
                    // AppUtils.getObjectFromString, in the order the rows come back.
                    listPartDetails.add(AppUtils.getObjectFromString(cursor.getString(cursor.getColumnIndex("data"))));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            //nothing
        } finally {
            close();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return listPartDetails;
    }


    /**
     * Checks if a saved cart exist with the supplied cart name.
     */
    private boolean isSavedCartExists(Context context, String cartName) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            // Opens with the stored mContext; the context parameter is not used.
            open(mContext);
            cursor = db.query(TABLE_NAME_SAVED_CARTS, null, "cartName = ?", new String[]{String.valueOf(cartName)}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                isExist = true;
            }
        } catch (Exception ignored) {
            // Rethrown as IllegalStateException so saveCart can tell a failed check from a missing
            // cart and report SAVED_CART_ERROR.
            throw new IllegalStateException(ignored);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return isExist;
    }


    /**
     * Saves a cart in local data.
     */
    public ErrorType saveCart(Context context, ContentValues tmpValues) {
        ErrorType errorType;
        boolean exists;
        try {
            exists = isSavedCartExists(context, tmpValues.getAsString("cartName"));
        } catch (IllegalStateException e) {
            return ErrorType.SAVED_CART_ERROR;
        }
        if (exists) {
            errorType = ErrorType.SAVED_CART_EXIST;
        } else {
            // Only a positive row id counts as saved; the -1 that insert returns on failure maps
            // to SAVED_CART_ERROR.
            if (insertToTable(context, TABLE_NAME_SAVED_CARTS, tmpValues) > 0) {
                errorType = ErrorType.SAVED_CART_SAVED;
            } else {
                errorType = ErrorType.SAVED_CART_ERROR;
            }
        }
        return errorType;
    }


    /**
     * Open Helper class.
     */
    class MSCSQLiteOpenHelper extends SQLiteOpenHelper {
        public MSCSQLiteOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // No primary key or unique constraint; one row per key is kept only by
            // setSettingsValue's update-then-insert order.
            String tableMSCMS_SETTINGS = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_SETTINGS
                    + " ( settingsKey TEXT NOT NULL, "
                    + "settingsValue TEXT NOT NULL)";
            db.execSQL(tableMSCMS_SETTINGS);
            String tableMSCMS_SAVED_CART = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_SAVED_CARTS
                    + " (userid TEXT NOT NULL, "
                    + "cartName TEXT NOT NULL, "
                    + "data TEXT NOT NULL )";
            db.execSQL(tableMSCMS_SAVED_CART);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only the settings table is dropped. onCreate then skips the saved carts table
            // through IF NOT EXISTS, so settings are cleared on a version change while saved carts
            // are kept.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_NAME_SETTINGS));
            onCreate(db);
        }
    }

}
