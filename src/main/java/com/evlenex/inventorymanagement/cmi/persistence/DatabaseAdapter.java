/*
 * Keeps the app's local data in one encrypted SQLCipher database: key/value settings, saved carts
 * stored as serialized CartInfo text, and order-label part rows. A caller first constructs a
 * DatabaseAdapter, which loads the native libraries and builds the shared open helper, and then
 * calls open(); every query goes through the static db handle that open() sets. Most lookups read
 * the current "userid" and "contactId" settings and check rows stored under either id. Order-label
 * data lives both in LabelItem rows and in a saved cart named "OrderLabel", which the cart
 * listings leave out.
 */
package com.evlenex.inventorymanagement.cmi.persistence;

import android.content.ContentValues;
import android.content.Context;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseCorruptException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Every piece of state is static, so all instances share one helper, one connection and one
 * context, and whichever instance a caller holds behaves the same.
 */
public class DatabaseAdapter {
    /**
     * Null until open() succeeds; every method except the constructor, open() and close() needs it
     * set.
     */
    private static SQLiteDatabase db;
    /**
     * Built once, by the first constructor call; its non-null value is also what stops later
     * constructor calls from rebuilding anything.
     */
    private static MSCSQLiteOpenHelper mMSCSQLiteOpenHelper;
    /**
     * Set inside the first constructor call, so getInstance() returns null until some caller has
     * constructed an adapter.
     */
    private static DatabaseAdapter mDatabaseAdapter;
    /**
     * Holds the context from the first construction; open() and onUpgrade use it even when a later
     * caller passes another context.
     */
    private static Context mContext;
    private String TAG = getClass().getSimpleName();

    /**
     * The inner call to new DatabaseAdapter(context) sees the helper already assigned and skips
     * the block, so the recursion stops after one level. The instance stored for getInstance() is
     * that inner one, not the caller's.
     */
    public DatabaseAdapter(Context context) {
        if (mMSCSQLiteOpenHelper == null) {
            mContext = context;
            SQLiteDatabase.loadLibs(mContext);
            mMSCSQLiteOpenHelper = new MSCSQLiteOpenHelper(mContext, "mscdb.db", 4);
            mDatabaseAdapter = new DatabaseAdapter(context);
        }
    }

    public static DatabaseAdapter getInstance() {
        return mDatabaseAdapter;
    }

    /**
     * Opens the database with a fixed passphrase. If SQLCipher reports corruption, the file is
     * closed and deleted, and the second getWritableDatabase call builds a new file through
     * onCreate. All settings, carts and labels are lost in that case, and a failure on the retry
     * reaches the caller.
     */
    public void open(Context context) {
        try {
            db = mMSCSQLiteOpenHelper.getWritableDatabase("msccmi");
        } catch (SQLiteDatabaseCorruptException e) {
            e.printStackTrace();
            close();
            mContext.deleteDatabase("mscdb.db");
            db = mMSCSQLiteOpenHelper.getWritableDatabase("msccmi");
        }
    }

    /**
     * Any error while closing is only logged. db keeps its reference, so a later open() replaces
     * it.
     */
    public void close() {
        if (db != null && db.isOpen()) {
            try {
                db.close();
            } catch (Exception e) {
                LoggerUtils.info(TAG, e.getMessage());
            }
        }
    }

    /**
     * Passes a null cursor factory to SQLCipher's open helper. The version number given by the
     * constructor decides whether onCreate or onUpgrade runs.
     */
    class MSCSQLiteOpenHelper extends SQLiteOpenHelper {
        public MSCSQLiteOpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /**
         * None of the three tables has a primary key or unique constraint, so duplicate rows are
         * possible and callers check for existing rows themselves. A new install creates LabelItem
         * with customerNumber already present.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Create the tables
            db.execSQL("CREATE TABLE IF NOT EXISTS tableSettings ( settingsKey TEXT NOT NULL, settingsValue TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS tableSavedCarts (userid TEXT NOT NULL, cartName TEXT NOT NULL, data TEXT NOT NULL )");
            db.execSQL("CREATE TABLE IF NOT EXISTS LabelItem (userId TEXT NOT NULL, partNumber TEXT NOT NULL, min INTEGER, customerNumber TEXT, max INTEGER, bin INTEGER, reorderQty INTEGER, pxNumber TEXT, stdPackQty INTEGER, labelId INTEGER)");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LoggerUtils.info(TAG, "DB onUpgrade:oldVersion:  " + oldVersion + " newVersion: " + newVersion);
            // The cases work by fall-through. Upgrading from 2 adds customerNumber and then goes
            // on into case 3, which moves the token settings. Upgrading from 3 only moves them.
            // From 1, LabelItem is created without customerNumber and the column is added right
            // after, so the result matches a fresh install.
            switch (oldVersion) {
                case 1:
                    String tableLabelItems = "CREATE TABLE IF NOT EXISTS LabelItem (userId TEXT NOT NULL, partNumber TEXT NOT NULL," +
                            " min INTEGER, max INTEGER, bin INTEGER, reorderQty INTEGER, pxNumber TEXT, stdPackQty INTEGER, labelId INTEGER)";
                    db.execSQL(tableLabelItems);
                    db.execSQL("ALTER TABLE LabelItem ADD customerNumber TEXT ");
                    // The token values must be copied into preferences before
                    // deleteAccessTokenDetails removes their rows, or they would be lost.
                    CMICryptHelper.storeAccessTokenDetailsInPreference(mContext, db);
                    deleteAccessTokenDetails(db);
                    break;
                case 2:
                    db.execSQL("ALTER TABLE LabelItem ADD customerNumber TEXT ");
                case 3:
                    CMICryptHelper.storeAccessTokenDetailsInPreference(mContext, db);
                    deleteAccessTokenDetails(db);
                    break;
            }

        }
    }

    /**
     * Finds a cart named by the default_cart string resource under either the userid or the
     * contactId. Any query error gives false.
     */
    public boolean isDefaultCartExists(Context context) {
        Cursor defaultCartCursor = null;
        boolean isExits = false;
        String defaultCart = context.getString(R.string.default_cart);
        try {
            // Both ids are read from tableSettings on every call, so this method depends on them
            // having been stored first.
            String[] selectionArgs = {defaultCart,getSettingsValue("userid"),getSettingsValue("contactId")};
            defaultCartCursor = db.query("tableSavedCarts", null, "cartName" +
                    " = ? AND (" + "userid" + " = ? OR " + "userid" + " = ?) ", selectionArgs, null, null, null);

            if (defaultCartCursor != null && defaultCartCursor.getCount() > 0) {
                isExits = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (defaultCartCursor != null) {
                defaultCartCursor.close();
            }
        }
        return isExits;
    }

    /**
     * Returns the value of the first row whose key matches, or null when there is no row or the
     * query fails. Callers such as setSettingsValue treat null as "key absent".
     */
    public String getSettingsValue(String key) {
        String value = null;

        Cursor cursor = null;
        try {
            String[] selectionArgs = {key};
            cursor = db.query("tableSettings", null, "settingsKey" + " = ?", selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(cursor.getColumnIndex("settingsValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

    /**
     * Same lookup as the one-argument form, but against a handle passed in. This lets code inside
     * onUpgrade query the database before the static db has been assigned.
     */
    public String getSettingsValue(SQLiteDatabase sqLiteDatabase, String key) {
        String value = null;

        Cursor cursor = null;
        try {
            cursor = sqLiteDatabase.query("tableSettings", null, "settingsKey" + " = ?", new String[]{key}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(cursor.getColumnIndex("settingsValue"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return value;
    }

    /**
     * tableSettings has no unique key, so CONFLICT_REPLACE cannot dedupe it. The existence check
     * picks insert or update and keeps one row per key. For example, a second call for "userid"
     * updates the existing row instead of adding another.
     */
    public void setSettingsValue(Context context, String key, String value) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("settingsKey", key);
        initialValues.put("settingsValue", value);
        if (getSettingsValue(key) == null) {
            insertToTable(context, "tableSettings", initialValues);
        } else {
            updateTable(context, "tableSettings", initialValues);
        }
    }

    /**
     * Returns the new row id, or -1 when the insert fails. saveCart and saveOrderLabel treat any
     * value above 0 as success. The context argument is not read.
     */
    public long insertToTable(Context context, String tableName, ContentValues initialValues) {
        return db.insertWithOnConflict(tableName, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The WHERE clause always filters on settingsKey, whatever tableName is given. It only works
     * for tables with that column and ContentValues that hold the key. Returns the number of rows
     * changed.
     */
    public long updateTable(Context context, String tableName, ContentValues mContentValues) {
        String[] selectionArgs = {(String) mContentValues.get("settingsKey")};
        return db.update(tableName, mContentValues, "settingsKey" + "= ?",
                selectionArgs);
    }

    /**
     * Runs both user and contact queries whenever at least one id is set, even if the other id is
     * null. getSavedCartsInfo below skips the query for a null id. "IS NOT ?" bound to
     * "OrderLabel" leaves out the order-label cart.
     */
    public List<CartInfo> getSavedCartsInfoWithNull(Context context) {
        List<CartInfo> cartInfoList = new ArrayList<CartInfo>();
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            String[] selectionArgs = {userId, "OrderLabel"};
            String[] selectionArgs1 = {contactId, "OrderLabel"};
            // With neither id stored, nothing is queried and an empty list is returned.
            if (userId != null || contactId != null) {
                cursor = db.query("tableSavedCarts", null, "userid" +
                        " = ? AND " + "cartName" + " IS NOT ? ", selectionArgs, null, null, null);
                cursor1 = db.query("tableSavedCarts", null, "userid" +
                        " = ? AND " + "cartName" + " IS NOT ? ", selectionArgs1, null, null, null);
                CartInfo cartInfo = null;
                if (cursor.moveToFirst()) {
                    do {
                        // Each row's data column is decoded back into a CartInfo. Carts under the
                        // userid come first in the list, then those under the contactId.
                        cartInfo = AppUtils.getObjectFromString(cursor.getString(cursor.getColumnIndex("data")));
                        cartInfoList.add(cartInfo);
                    } while (cursor.moveToNext());
                }
                if (cursor1.moveToFirst()) {
                    do {
                        cartInfo = AppUtils.getObjectFromString(cursor1.getString(cursor1.getColumnIndex("data")));
                        cartInfoList.add(cartInfo);
                    } while (cursor1.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (cursor1 != null && !cursor1.isClosed()) {
                cursor1.close();
            }
        }

        return cartInfoList;
    }
    /**
     * Lists every saved cart under the userid and then under the contactId. Each query runs only
     * for a non-null id, and the "OrderLabel" cart is left out. The result is empty when neither
     * id is stored or the first query fails.
     */
    public List<CartInfo> getSavedCartsInfo(Context context) {
        List<CartInfo> cartInfoList = new ArrayList<CartInfo>();
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            String[] selectionArgs = {userId, "OrderLabel"};
            String[] selectionArgs1 = {contactId, "OrderLabel"};
            if (userId != null || contactId != null) {
                if (userId != null) {
                    cursor = db.query("tableSavedCarts", null, "userid" + " = ? AND " + "cartName" + " IS NOT ?", selectionArgs, null, null, null);
                }
                if (contactId != null) {
                    cursor1 = db.query("tableSavedCarts", null, "userid" + " = ? AND " + "cartName" + " IS NOT ?", selectionArgs1, null, null, null);
                }

                CartInfo cartInfo = null;
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        cartInfo = AppUtils.getObjectFromString(cursor.getString(cursor.getColumnIndex("data")));
                        cartInfoList.add(cartInfo);
                    } while (cursor.moveToNext());
                }
                if (cursor1 != null && cursor1.moveToFirst()) {
                    do {
                        cartInfo = AppUtils.getObjectFromString(cursor1.getString(cursor1.getColumnIndex("data")));
                        cartInfoList.add(cartInfo);
                    } while (cursor1.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (cursor1 != null && !cursor1.isClosed()){
                cursor1.close();
        }
        }

        return cartInfoList;
    }

    /**
     * Matches cartName without regard to letter case. "Main" and "MAIN" count as the same cart, so
     * saveCart rejects names that differ only in case. Any query error returns false.
     */
    public boolean isSavedCartExists(Context context,String cartName) {
        Cursor cursor = null;
        Cursor cursor1 = null;
        boolean result = false;
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            String[] selectionArgs = {cartName, userId};
            String[] selectionArgs1 = {cartName, contactId};

                if (userId != null) {
                    cursor = db.query("tableSavedCarts", null, "cartName" + " =  ? COLLATE NOCASE AND " + "userid" + " = ? ", selectionArgs, null, null, null);
                }
                if (contactId != null) {
                    cursor1 = db.query("tableSavedCarts", null, "cartName" + " =  ? COLLATE NOCASE AND " + "userid" + " = ? ", selectionArgs1, null, null, null);
                }
                if ((cursor != null && cursor.getCount() > 0) || (cursor1 != null && cursor1.getCount() > 0)) {
                    result = true;
                }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }

        return result;
    }

    /**
     * Returns SAVED_CART_EXIST when the name is taken under either id, SAVED_CART_SAVED when the
     * insert gives a positive row id, and SAVED_CART_ERROR otherwise. The caller's ContentValues
     * must already hold userid, cartName and data.
     */
    public ErrorType saveCart(Context context, ContentValues values) {

        if (isSavedCartExists(context,values.getAsString("cartName"))) {
            return ErrorType.SAVED_CART_EXIST;
        }
        if (insertToTable(context, "tableSavedCarts", values) > 0) {
            return ErrorType.SAVED_CART_SAVED;
        }
        return ErrorType.SAVED_CART_ERROR;

    }

    /**
     * Unlike isSavedCartExists, the name here must match exactly, including case. Rows under the
     * contactId are deleted only when nothing matched under the userid. The return value is the
     * count from whichever delete removed rows, or 0 on failure.
     */
    public int deleteCart(Context context, String cartName) {
        int effectedRows = 0;
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");

            String[] selectionArgs = {cartName, userId};
            String[] selectionArgs1 = {cartName, contactId};
            effectedRows = db.delete("tableSavedCarts", "cartName" + " = ? AND " +
                    "userid" + " = ? ", selectionArgs);
            if (effectedRows == 0) {
                effectedRows = db.delete("tableSavedCarts", "cartName" + " = ? AND " +
                        "userid" + " = ? ", selectionArgs1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return effectedRows;

    }

    /**
     * Takes the database as a parameter because onUpgrade calls it with the handle being upgraded.
     * Removes the four token keys in one statement and logs the count, which is 0 on failure.
     */
    public int deleteAccessTokenDetails(SQLiteDatabase database) {
        int deleteRows = 0;
        try {
            deleteRows = database.delete("tableSettings", "settingsKey" + " IN (?,?,?,?)",
                    new String[]{"accessToken",
                            "expiresIn",
                            "accessTokenTimeStamp",
                            "refreshToken"});
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoggerUtils.info(TAG, "deleteAccessTokenDetails:deletedRows " + deleteRows);
        return deleteRows;
    }

    /**
     * Dropping and recreating tableSettings clears every setting, including userid and contactId.
     * Saved carts and LabelItem rows stay, but later user-scoped lookups find no ids until new
     * ones are stored.
     */
    public void handleLogout(Context context) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + "tableSettings");
            db.execSQL("CREATE TABLE IF NOT EXISTS tableSettings ( settingsKey TEXT NOT NULL, settingsValue TEXT NOT NULL)");
        } catch (Exception e) {
            LoggerUtils.exception(e);
        }

    }

    /**
     * Returns the part details of the cart with this name. In the userid loop each row replaces
     * the result with its own part list, so only the last matching row counts; rows under the
     * contactId are then added on. The userid query always runs, and the contactId query only runs
     * when that id is set.
     */
    public List<ScannedItemDetails> getCmiOrderLabel(String orderLabel) {
        String userId = getSettingsValue("userid");
        String contactId = getSettingsValue("contactId");
        String[] selectionArg = {orderLabel, userId};
        String[] selectionArg2 = {orderLabel, contactId};
        Cursor cursorOrder = db.query("tableSavedCarts", null, "cartName" + " = ?  AND " + "userid" + " = ? ", selectionArg, null, null, null);
        Cursor cursorOrder1 = contactId == null ? null : db.query("tableSavedCarts", null, "cartName" + " = ?  AND " + "userid" + " = ? ", selectionArg2, null, null, null);
        List<ScannedItemDetails> cmiDataModelClass = new ArrayList<ScannedItemDetails>();
        CartInfo cartInfo = null;
        if (cursorOrder.moveToFirst()) {
            do {
                cartInfo = AppUtils.getObjectFromString(cursorOrder.getString(cursorOrder.getColumnIndex("data")));
                cmiDataModelClass = cartInfo.getPartDetails();
            } while (cursorOrder.moveToNext());
        }
        cursorOrder.close();
        if (cursorOrder1 != null && cursorOrder1.moveToFirst()) {
            do {
                cartInfo = AppUtils.getObjectFromString(cursorOrder1.getString(cursorOrder1.getColumnIndex("data")));
                cmiDataModelClass.addAll(cartInfo.getPartDetails());
            } while (cursorOrder1.moveToNext());
        }
        if (cursorOrder1 != null) {
            cursorOrder1.close();
        }
        return cmiDataModelClass;
    }

    /**
     * Updates the part's LabelItem row when one exists under either id, trying the contactId row
     * first and the userid row only if that changed nothing. When neither row exists, the part is
     * inserted. Matching on both columns ignores case.
     */
    public ErrorType saveOrderLabel(Context context, String orderLabel, ContentValues values) {
        String userId = getSettingsValue("userid");
        String contactId = getSettingsValue("contactId");
        boolean isSaved;
        if (isPartNumberExistForUser(orderLabel, userId, contactId)) {
            String[] selectionArgs = {orderLabel, contactId};
            String[] selectionArgs1 = {orderLabel, userId};
            isSaved = contactId != null && db.update("LabelItem", values, "partNumber" + " = ? COLLATE NOCASE AND " +
                    "userId" + " = ? COLLATE NOCASE", selectionArgs) > 0;
            if (!isSaved && userId != null) {
                isSaved = db.update("LabelItem", values, "partNumber" + " = ? COLLATE NOCASE AND " +
                        "userId" + " = ? COLLATE NOCASE", selectionArgs1) > 0;
            }
        } else {
            isSaved = insertToTable(context, "LabelItem", values) > 0;
        }

        if (isSaved) {
            return ErrorType.SAVED_CART_SAVED;
        } else {
            return ErrorType.SAVED_CART_ERROR;
        }

    }

    /**
     * Returns true when either id has a LabelItem row for this part number, ignoring case. A null
     * id skips its query, and any error returns false.
     */
    private boolean isPartNumberExistForUser(String orderLabel, String userId, String contactId) {
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            String[] selectionArgs = {orderLabel, userId};
            String[] selectionArgs1 = {orderLabel, contactId};
            if (userId != null) {
                cursor = db.query("LabelItem", null, "partNumber" + " = ? COLLATE NOCASE AND " +
                        "userId" + " = ? COLLATE NOCASE", selectionArgs, null, null, null);
            }
            if (contactId != null) {
                cursor1 = db.query("LabelItem", null, "partNumber" + " = ? COLLATE NOCASE AND " +
                        "userId" + " = ? COLLATE NOCASE", selectionArgs1, null, null, null);
            }
            if ((cursor != null && cursor.getCount() > 0) || ((cursor1 != null && cursor1.getCount() > 0))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (cursor1 != null) {
                cursor1.close();
            }
        }
        return false;
    }

    /**
     * get order label from local database and create a MAP
     * map contains partNumber as key and OrderLabelPart Object as values
     *
     * @return Map<String,OrderLabelPart> orderLabelPartMap
     * */
    public Map<String, OrderLabelPart> getOrderLabelFromDatabase() {
        OrderLabelPart orderLabelPart = null;
        Map<String, OrderLabelPart> orderLabelPartMap = new HashMap<String, OrderLabelPart>();
        Cursor cursor = null, cursor1 = null;
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            // cursor1 reads the rows under the userid and cursor reads those under the contactId,
            // so the variable names do not follow the order of the queries.
            String[] args = {userId};
            String[] args1 = {contactId};
            cursor1 = db.query("LabelItem", null, "userId" + " = ? COLLATE NOCASE  ", args, null, null, null);
            cursor = db.query("LabelItem", null, "userId" + " = ? COLLATE NOCASE  ", args1, null, null, null);
            cursor1.moveToFirst();
            int count = cursor1.getCount();
            // Only bin, min, max, reorderQty, customerNumber and partNumber are copied. pxNumber,
            // stdPackQty and labelId are not read.
            while (!cursor1.isAfterLast()) {
                orderLabelPart = new OrderLabelPart();
                String bin = cursor1.getString(cursor1.getColumnIndex("bin"));
                int min = cursor1.getInt(cursor1.getColumnIndex("min"));
                int max = cursor1.getInt(cursor1.getColumnIndex("max"));
                int reorderQty = cursor1.getInt(cursor1.getColumnIndex("reorderQty"));
                String labeluserId = cursor1.getString(cursor1.getColumnIndex("userId"));
                String customerNumber = cursor1.getString(cursor1.getColumnIndex("customerNumber"));
                String partNumber = cursor1.getString(cursor1.getColumnIndex("partNumber"));
                orderLabelPart.setBinName(bin);
                orderLabelPart.setMin(min);
                orderLabelPart.setMax(max);
                orderLabelPart.setReOrderQty(reorderQty);
                orderLabelPart.setCustomerNumber(customerNumber);
                orderLabelPart.setPartNumber(partNumber);
                // The map key is the exact partNumber string, so parts that differ only in case
                // become separate entries.
                orderLabelPartMap.put(partNumber, orderLabelPart);
                cursor1.moveToNext();
            }
            // Contact rows are read second and replace user rows with the same part number. If
            // part "P1" exists under both ids, the map keeps the contactId row's values.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                orderLabelPart = new OrderLabelPart();
                String bin = cursor.getString(cursor.getColumnIndex("bin"));
                int min = cursor.getInt(cursor.getColumnIndex("min"));
                int max = cursor.getInt(cursor.getColumnIndex("max"));
                int reorderQty = cursor.getInt(cursor.getColumnIndex("reorderQty"));
                String labeluserId = cursor.getString(cursor.getColumnIndex("userId"));
                String customerNumber = cursor.getString(cursor.getColumnIndex("customerNumber"));
                String partNumber = cursor.getString(cursor.getColumnIndex("partNumber"));
                orderLabelPart.setBinName(bin);
                orderLabelPart.setMin(min);
                orderLabelPart.setMax(max);
                orderLabelPart.setReOrderQty(reorderQty);
                orderLabelPart.setCustomerNumber(customerNumber);
                orderLabelPart.setPartNumber(partNumber);
                orderLabelPartMap.put(partNumber, orderLabelPart);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor1 != null) {
                cursor1.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return orderLabelPartMap;
    }

    /**
     * Removes the LabelItem rows first and then the "OrderLabel" saved cart, trying the userid
     * before the contactId. Any exception stops the remaining steps and is not passed to the
     * caller.
     */
    public void deleteOrderLabelTable() {
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            String[] selectionArgs = {"OrderLabel", userId};
            String[] selectionArgs1 = {"OrderLabel", contactId};
            deleteOderLabelDataForUser();
            int effectedRows = db.delete("tableSavedCarts", "cartName" + " = ? AND " + "userid" + " = ? ", selectionArgs);
            if (effectedRows == 0) {
                db.delete("tableSavedCarts", "cartName" + " = ? AND " + "userid" + " = ? ", selectionArgs1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rows under the contactId are deleted only when no LabelItem row was found under the userid.
     * Both sets are kept when both ids have rows.
     */
    public void deleteOderLabelDataForUser() {
        try {
            String userId = getSettingsValue("userid");
            String contactId = getSettingsValue("contactId");
            String[] selectionArgs = {userId};
            String[] selectionArgs1 = {contactId};

            int effectedRows = db.delete("LabelItem", "userId" + " = ? ", selectionArgs);
            if (effectedRows == 0) {
                db.delete("LabelItem", "userId" + " = ? ", selectionArgs1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * orderLabelList goes straight into each NOT IN clause, so the caller must pass a ready-made
     * comma-separated list of SQL literals such as 'A','B'. Only SQLCipher's SQLException is
     * caught.
     */
    public void deleteOrderLabelNotInList(String orderLabelList) {
        try {
            String userId = getSettingsValue("userid");
            String customerMd5HashId = getSettingsValue("contactId");
            // Parts without a customer number are kept only if their partNumber is in the list.
            // Parts with a customer number are kept only if that customer number is in the list.
            // With the list 'A','B': part C with no customer number is deleted, part A with
            // customer X is deleted, and part Z with customer A is kept.
            String query1 = "delete from LabelItem where partNumber not in ( " + orderLabelList + " )  and " + "(customerNumber IS NULL  or customerNumber='') and " + "userId" + " = ?";
            String query2 = "delete from LabelItem where partNumber NOT NULL  and " + "customerNumber" + " IS NOT NULL  and " + "customerNumber" + " not in (" + orderLabelList + " ) and " + "userId" + " = ?";
            String query3 = "delete from LabelItem where partNumber not in ( " + orderLabelList + " )  and " + "(customerNumber IS NULL  or customerNumber='') and " + "userId" + " = ?";
            String query4 = "delete from LabelItem where partNumber NOT NULL  and " + "customerNumber" + " IS NOT NULL  and " + "customerNumber" + " not in (" + orderLabelList + " ) and " + "userId" + " = ?";
            // The first two statements remove rows under the contactId and the last two remove
            // rows under the userid. The query strings are the same in pairs; only the bound id
            // changes.
            db.execSQL(query1, new Object[]{customerMd5HashId});
            db.execSQL(query2, new Object[]{customerMd5HashId});
            db.execSQL(query3, new Object[]{userId});
            db.execSQL(query4, new Object[]{userId});
        } catch (net.sqlcipher.SQLException e) {
            e.printStackTrace();
        }
    }
}
