/*
 * Holds the application's shared compile-time constants: preference and filter keys, request codes
 * for screens, date patterns, HTTP header names, keys for values passed between screens, SQL text
 * for the local database, and numeric codes that select a server request or a background task.
 * Nested classes group related values, and two enums give fixed sets of states; nothing here holds
 * mutable state or runs logic. Every field is a static final primitive or String built from
 * literals, so the compiler copies its value into each class that uses it, and a changed value
 * reaches a caller only when that caller is recompiled.
 */
package com.evlenex.inventorymanagement.cmi;

/**
 * Declares no instance members and serves only as a namespace; its nested classes are inner
 * classes, yet their static constants are read as AppConstants.DatabaseConstants.NAME without
 * creating any instance.
 */
public class AppConstants {

    public static final boolean DUMMY_RESPONSE = false;
    public static final boolean SHOW_ALL_ORDER_FLAG = false;
    public static final String SHOW_MY_ORDERS = "show_my_orders";
    /**
     * Holds the same text as SHOW_ALL_ORDER_SELECTED, so a stored "SELECTED" does not show which
     * option it marks; only the key it sits under, SHOW_MY_ORDERS or SHOW_ALL_ORDERS, tells them
     * apart.
     */
    public static final String SHOW_MY_ORDER_SELECTED = "SELECTED";
    public static final boolean SHOW_MY_ORDER_DEFAULT = false;
    public static final String SHOW_ALL_ORDERS = "show_all_order";
    public static final String SHOW_ALL_ORDER_SELECTED = "SELECTED";
    public static final int ORDER_TIMELINE_DEFAULT = 30;
    public static final int ORDER_TIMELINE_90 = 90;
    public static final int ORDER_TIMELINE_180 = 180;
    public static final int ORDER_TIMELINE_365 = 365;
    // Order type filters
    public static final String DEFAULT_ORDER_TYPE_ALL = "ALL";
    public static final String ORDER_TYPE_DELIVERED = "DELIVERED";
    public static final String ORDER_TYPE_INPROCESS = "INPROCESS";
    public static final String ORDER_TYPE_OPEN = "OPEN";
    public static final int SHOW_ALL_OREDR = 500;
    public static final String BACK_ORDERED = "Back Ordered";
    public static final String DROP_SHIP_FROM_MFR = "Drop Ship from Mfr.";
    public static final String VALUE_COLLECTION = "Value Collection";
    public static final String PROMOTION = "PROMOTION";
    public static final String ICON = "ICON";
    public static final String NO_SPECS = "NO_SPECS";
    public static final String CUT_TO_LENGTH = "CUT_TO_LENGTH";
    public static final String PHASED_OUT = "PHASED_OUT";
    public static final String TAXABLE_FLAG_YES = "Y";
    public static final String TAXABLE_FLAG_NO = "N";

    public static final String CUSTOMER = "CUSTOMER";
    /**
     * Equals DOLLAR_SYMBOL followed by 0.00, which is how ZERO_PRICE reads when formatted with a
     * leading dollar sign and two decimals.
     */
    public static final String ZERO_PRICE_DISPLAY_TEXT = "$0.00";


    public static final int CREDIT_CARD_DETAILS_SELECTION = 207;
    public static final int SHIPPING_ADDRESS_SELECTION = 206;
    public static final int REQ_CODE_PRODUCT_DETAILS_COUNT = 101;
    /**
     * Shares the value 201 with REQ_CODE_ORDER_FILTER, and REQ_CHECK_OUT shares 202 with
     * REQ_CODE_SCAN_LABEL, so one switch statement cannot list both codes of a pair as separate
     * case labels; Java rejects duplicate constant labels at compile time.
     */
    public static final int REQ_EDIT_CART = 201;
    public static final int REQ_CHECK_OUT = 202;
    public static final int REQ_PART_DETAIL_SELECTION = 204;
    public static final double ZERO_PRICE = 0.0;
    public static final int MAX_SCANNING_ALLOWED = 300;
    public static final int MAX_SCANNING_ALLOWED_FOR_ORDER_LABEL = 175;
    public static final String EXT_IMG_GIF = ".gif";

    public static final int REQ_SHIP_TO_LEVEL_RESTRICTED = 208;


    /**
     * Both schemes include the :// separator, so a host can be appended directly, and a startsWith
     * test on either one checks the whole prefix rather than just the scheme word.
     */
    public static final String SCHEME_HTTPS = "https://";
    public static final String SCHEME_HTTP = "http://";
    public static final String BASKET_PRICE_MODE = "cmi";
    /**
     * Sits one below MIN_ITEM_QTY_VALUE, just outside the inclusive range that MIN_ITEM_QTY_VALUE
     * and MAX_ITEM_QTY_VALUE bound.
     */
    public static final int MIN_ITEM_QTY_VALUE_INVALID = 0;
    public static final String SHIPPING_COUNTRY_CODE = "US";

    public static final String BEEP_ON_SCAN = "BEEP_ON_SCAN";
    public static final String VIBRATE_ON_SCAN = "VIBRATE_ON_SCAN";
    public static final int MIN_ITEM_QTY_VALUE = 1;
    /**
     * 9999 is the largest four-digit number, so any quantity up to this bound fits in four
     * characters when shown or typed.
     */
    public static final int MAX_ITEM_QTY_VALUE = 9999;

    public static final String ECO_FRIENDLY_IMG_NAME_ENER = "ENER";
    public static final int ECO_FRIENDLY_IMG_NAME_COUNT = 44;

    // Barcode Hazardous types
    public static final String HAZARDOUS_TYPE_CODE_LQ = "LQ";
    public static final String HAZARDOUS_TYPE_CODE_CA = "CA";
    public static final String HAZARDOUS_TYPE_CODE_MM = "MM";
    public static final String HAZARDOUS_TYPE_CODE_DO = "DO";
    public static final String HAZARDOUS_TYPE_CODE_LI = "LI";
    public static final String HAZARDOUS_TYPE_CODE_LM = "LM";
    public static final String HAZARDOUS_TYPE_CODE_DT = "DT";
    public static final String HAZARDOUS_TYPE_CODE_MI = "MI";
    public static final String HAZARDOUS_TYPE_CODE_RZ = "RZ";
    public static final String HAZARDOUS_TYPE_CODE_HZ = "HZ";
    public static final String HAZARDOUS_TYPE_CODE_OK = "OK";

    /**
     * In Java date pattern letters, MMM yields a month abbreviation that depends on the locale and
     * HH a 24-hour hour, so text built with DATE_FORMAT varies with the device language, while the
     * two numeric patterns below do not.
     */
    public static final String DATE_FORMAT = "dd-MMM-yyyy HH:mm:ss";
    /**
     * Yields 13 characters: six date digits, an underscore, then six time digits; because the
     * month comes first, such strings sort by month before year.
     */
    public static final String DATE_FORMAT_DEFAULT_CART = "MMddyy_HHmmss";
    public static final String DATE_FORMAT_IN_ORDER_DISPLAY = "dd-MMM-yyyy";
    /**
     * Year-first with zero-padded fields, so values formatted with this pattern sort in date order
     * even when compared as plain strings.
     */
    public static final String DATE_FORMAT_IN_ORDER_RESPONSE = "yyyy-MM-dd";
    public static final String HAS_USER_ACCEPTED = "userAccepted";
    public static final String KEY_ENQUIRY_NUMBER = "InquiryNumber1";
    public static final String SCENARIO = "scenario";

    /**
     * DIR_MSC_LOGS is a bare name with no path separator, and MSC_LOG_FILE_EXT already carries its
     * leading dot, so a log file name is the base name plus the extension, with no extra dot
     * added.
     */
    public static final String DIR_MSC_LOGS = "MSC_LOGS";
    public static final String MSC_LOG_FILE_EXT = ".txt";

    public static final String MSG_TYPE_BO = "BO";    // Back order
    public static final String MSG_TYPE_DS = "DS";    // drop ship
    /**
     * Begins with the same text as MSG_TYPE_DS, so a startsWith test on DS matches both; equals is
     * needed to tell them apart.
     */
    public static final String MSG_TYPE_DSLEADTIME =    "DSLEADTIME";
    public static final String MSG_TYPE_REGULAR =   "REGULAR";
    public static final String DOLLAR_SYMBOL = "$";
    public static final String MINUS_SIGN = "-";
    public static final String SPACE = " ";
    public static final String TOKEN_REVOKE_IN_PROGRESS = "TOKEN_REVOKE_IN_PROGRESS";
    /**
     * Starts with a space so it can be appended straight after an item name, giving a part number,
     * a space, then removed from list!.
     */
    public static final String REMOVED_FROM_LIST = " removed from list!";
    /**
     * Lowercase yes, unlike the single-letter Y and N values of the taxable and pagination flags;
     * a case-sensitive comparison such as String.equals treats these as different text.
     */
    public static final String TAX_EXEMPTED_TYPE_YES = "yes";
    public static final String PAGINATION_MODE_YES = "Y";
    public static final String PAGINATION_MODE_NO = "N";

    // Codes
    public static final int REQ_CODE_SAVE = 100;
    public static final int REQ_CODE_SCAN = 200;
    public static final int RES_CODE_CLOSE = 300;
    public static final int REQ_CODE_PACKSLIP_DETAILS = 301;
    public static final int EXTERNAL_STORAGE_PERMISSION_REQUEST = 100;
    public static final int CART_INFO_EXPIRED_DAYS_90 = 90;
    public static final int CART_INFO_EXPIRED_DAYS_30 = 30;
    public static final int CART_INFO_EXPIRED_DAYS_15 = 15;
    public static final int CART_INFO_EXPIRED_DAYS_1 = 1;

    public static final int DELAY_TIME = 5000;
    public static final String CONSOLIDATELOCATION = "consolidateLocation";
    public static final int CART_INFO_LIST_SIZE_ZERO = 0;

    // Network timeouts and access token expiry buffer (seconds)
    public static final long MSC_CONNECT_TIMEOUT = 30L;
    public static final long MSC_READ_TIMEOUT = 30L;
    /**
     * Given in seconds, as the comment above states, so it must be multiplied by 1000 before it is
     * compared with millisecond clock values such as System.currentTimeMillis.
     */
    public static final int ACCESS_TOKEN_BUFFER_SECS = 60;

    // Constants for Order label
    public static final int REQ_CODE_SCAN_LABEL = 202;

    public static final double INITIAL_TOTAL_PRICE = 0.0;

    // Package tracking
    public static final String UNDO_BUTTON = "UNDO";
    /**
     * Ends with a question mark, so query parameters can be appended directly without adding one.
     */
    public static final String TRACK_PACKAGE_URL = "https://wwwapps.ups.com/WebTracking/processRequest?";
    public static final String UPS = "UPS";

    // Activity class names
    public static final String DASHBOARD_ACTIVITY = "com.evlenex.inventorymanagement.cmi.view.DashBoardActivity";

    /**
     * Like DASHBOARD_ACTIVITY, these are fully qualified class names held as plain strings:
     * renaming or moving those classes does not update them, and the compiler reports nothing, so
     * they must be edited by hand to match.
     */
    public static final String SCANBARCODE_ACTIVITY = "com.evlenex.inventorymanagement.cmi.view.ScanBarcodeActivity";
    public static final String REVIEW_CART_ACTIVITY = "com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity";

    /**
     * Has the same value as REQ_EDIT_CART.
     */
    public static final int REQ_CODE_ORDER_FILTER = 201;

    // Shared preferences file name
    public static final String MSC_SHARED_PREF = "msc_shared_pref";

    /**
     * Each of the three CREATE statements uses IF NOT EXISTS, so running one against a database
     * that already has the table leaves that table and its current columns unchanged; a later
     * column has to arrive through an ALTER statement such as ADD_CPN_COLUMN.
     */
    public class DatabaseConstants {

        // Table Labels
        public static final String TABLE_SETTINGS = "tableSettings";
        public static final String TABLE_ORDER_LABEL = "LabelItem";

        // Table Columns names for Order Label
        public static final String COLUMN_USER_ID = "userId";
        public static final String COLUMN_PART_NUMBER = "partNumber";
        public static final String COLUMN_MIN = "min";
        public static final String COLUMN_MAX = "max";
        public static final String COLUMN_BIN = "bin";
        public static final String COLUMN_CPN_NUMBER = "customerNumber";
        public static final String COLUMN_REORDER_QTY = "reorderQty";
        public static final String COLUMN_PX_NO = "pxNumber";
        public static final String COLUMN_STD_PACK_QTY = "stdPackQty";
        public static final String COLUMN_LABEL_ID = "labelId";

        // Table Labels
        public static final String TABLE_SAVED_CARTS = "tableSavedCarts";

        // Table Columns names for Saved Carts
        public static final String COLUMN_SAVED_CART_USER = "userid";
        public static final String COLUMN_SAVED_CART_NAME = "cartName";
        public static final String COLUMN_SAVED_CART_DATA = "data";

        // Table Columns names for Settings
        public static final String COLUMN_SETTINGS_KEY = "settingsKey";
        public static final String COLUMN_SETTINGS_VALUE = "settingsValue";

        // Cart name for Order Label
        public static final String CMI_ORDER_LABEL_CART_NAME = "OrderLabel";

        // Create table SQL query
        public static final String CREATE_TABLE_SAVED_CARTS = "CREATE TABLE IF NOT EXISTS "
                + TABLE_SAVED_CARTS + " (" + COLUMN_SAVED_CART_USER + " TEXT NOT NULL, "
                + COLUMN_SAVED_CART_NAME + " TEXT NOT NULL, " + COLUMN_SAVED_CART_DATA + " TEXT NOT NULL )";

        // Create table SQL query
        public static final String CREATE_TABLE_SETTINGS = "CREATE TABLE IF NOT EXISTS "
                + TABLE_SETTINGS + " ( " + COLUMN_SETTINGS_KEY + " TEXT NOT NULL, "
                + COLUMN_SETTINGS_VALUE + " TEXT NOT NULL)";

        /**
         * Full Order Label schema, with customerNumber as the fourth column, right after min. Only
         * userId and partNumber are NOT NULL, so any other column of a row may hold null.
         */
        public static final String CREATE_TABLE_ORDER_LABEL = "CREATE TABLE IF NOT EXISTS "
                + TABLE_ORDER_LABEL + " (" + COLUMN_USER_ID + " TEXT NOT NULL, " + COLUMN_PART_NUMBER
                + " TEXT NOT NULL, " + COLUMN_MIN + " INTEGER, " + COLUMN_CPN_NUMBER + " TEXT, " +
                COLUMN_MAX + " INTEGER, " + COLUMN_BIN + " INTEGER, " + COLUMN_REORDER_QTY
                + " INTEGER, " + COLUMN_PX_NO + " TEXT, " + COLUMN_STD_PACK_QTY
                + " INTEGER, " + COLUMN_LABEL_ID + " INTEGER)";

        // Adds CPN column to the Order Label table
        public static final String ADD_CPN_COLUMN = "ALTER TABLE " + TABLE_ORDER_LABEL + " ADD "
                + COLUMN_CPN_NUMBER + " TEXT ";

        /**
         * Same table without customerNumber. After ADD_CPN_COLUMN runs on it, the table has the
         * same columns as CREATE_TABLE_ORDER_LABEL, but customerNumber comes last instead of
         * fourth, so rows should be read by column name, since positions differ between the two
         * build paths. ADD_CPN_COLUMN has no existence guard, so running it on a table that
         * already has customerNumber fails with a duplicate column error.
         */
        public static final String CREATE_TABLE_ORDER_LABEL_WITHOUT_CPN = "CREATE TABLE IF NOT EXISTS "
                + TABLE_ORDER_LABEL + " (" + COLUMN_USER_ID + " TEXT NOT NULL, " + COLUMN_PART_NUMBER
                + " TEXT NOT NULL, " + COLUMN_MIN + " INTEGER, " +
                COLUMN_MAX + " INTEGER, " + COLUMN_BIN + " INTEGER, " + COLUMN_REORDER_QTY
                + " INTEGER, " + COLUMN_PX_NO + " TEXT, " + COLUMN_STD_PACK_QTY + " INTEGER, " + COLUMN_LABEL_ID
                + " INTEGER)";

        public static final String DATABASE_NAME = "mscdb.db";
        public static final int DATABASE_VERSION = 4;
        public static final String DATABASE_KEY = "DATABASE_KEY_PLACEHOLDER";

        /* Service keys*/
        public class SettingsKeys {/*service keys*/
            /**
             * All eleven values are distinct, so no two keys collide; the value of USERID, userid,
             * differs only in case from COLUMN_USER_ID's userId, and a String.equals match treats
             * them as different.
             */
            public static final String USERID = "userid";
            public static final String EXPIRES_IN = "expiresIn";
            public static final String FIRST_NAME = "firstName";
            public static final String LAST_NAME = "lastName";
            public static final String ACCESS_TOKEN = "accessToken";
            public static final String REFRESH_TOKEN = "refreshToken";
            public static final String ACCESS_TOKEN_TIMESTAMP = "accessTokenTimeStamp";
            public static final String XREF_CONTACT_ID = "xRefContactId";
            public static final String CONTACT_ID = "contactId";
            public static final String XREF_CUSTOMER_ID = "xrefCustomerId";
            public static final String BILL_ACCOUUNT = "billAccount";
        }
    }

    public class HeaderConstants {

        /**
         * Standard media type for a body of key=value pairs joined by ampersands, with reserved
         * characters percent-encoded.
         */
        public static final String APPLICATION_X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";

        public static final String KEY_CONTENT_TYPE = "Content-Type";
        /**
         * HTTP header field names are case-insensitive under the HTTP standard, so this lowercase
         * key matches an Authorization header; values are still sent exactly as written.
         */
        public static final String KEY_AUTHORIZATION = "authorization";
        public static final String KEY_SHIP_TO_ID = "shipToId";
        public static final String KEY_DEVICE_TYPE = "deviceType";
        public static final String KEY_ORDER_VISIBILITY = "orderVisibility";
        public static final String KEY_ORDER_NUMBER = "orderNumber";
        public static final String KEY_X_FORWARDED_FOR = "X-Forwarded-For";
        public static final String KEY_CUSTOMER_ID = "customerId";

        public static final String APP_PHONE = "APP_PHONE";
    }

    /**
     * Keys are matched as exact strings, and some values do not follow their constant's name
     * (SELECTED_POSITION holds selected_poisition, Payment holds Payment_Method, CARD_INFORMATION
     * holds CARD_DETAILS_OF_PAYMENT), so the sender and the reader should both refer to the
     * constant rather than retype the text. All values in this class are distinct.
     */
    public class IntentKeys {
        public static final String PART_OBJECT = "PartObject";
        public static final String PART_DETAILS_LIST = "partDetailsList";
        public static final String ITEM_POSITION_IN_LIST = "itemPositionInList";
        public static final String SCANNED_ITEM_LIST = "SCANNED_ITEM_LIST";
        public static final String SHIP_TO_NUMBER = "shipToNum";
        public static final String CHECKOUT_MSG = "checkout_message";
        public static final String TOTAL_ITEM_PRICE = "TotalItemPrice";
        public static final String FRAGMENT_NUMBER = "fragmentNumber";
        public static final String PART_LIST = "PartList";
        public static final String CART_NAME = "cartName";
        public static final String PART_NUMBER = "PartNumber";
        public static final String ITEM_QUANTITY = "ItemQuantity";
        public static final String ITEM_POSITION = "ItemPosition";
        public static final String IS_WEB_PAGE_REFRESH_REQUIRED = "IS_WEB_PAGE_REFRESH_REQUIRED";
        public static final String WEB_PAGE_URL = "WEB_PAGE_URL";
        public static final String WEB_PAGE_TITLE = "WEB_PAGE_TITLE";
        public static final String CARD_INFORMATION = "CARD_DETAILS_OF_PAYMENT";
        public static final String IS_PAYMENT_SCREEN = "IS_PAYMENT_SCREEN";
        public static final String IS_UPDATE = "IS_UPDATE";
        public static final String ADDRESS = "address";
        public static final String CARD_DETAILS = "cardDetailsAfterSelection";
        public static final String CART_INFO = "CART_INFO";
        public static final String IS_WEB_PAGE_VIEW_PORT_REQUIRED = "IS_WEB_PAGE_VIEW_PORT_REQUIRED";
        public static final String IS_WEB_PAGE_SCROLL_REQUIRED = "IS_WEB_PAGE_SCROLL_REQUIRED";
        public static final String WEB_PAGE_DATA = "WEB_PAGE_DATA";
        public static final String SELECTED_CARD = "selectedCard";
        public static final String ORDER_TIMELINE_SELECTED  = "OrderTimeline";
        public static final String ORDER_TYPE_SELECTED = "OrderType";
        public static final String ORDER_VISIBILITY = "OrderVisibility";
        public static final String SEARCH_SAME_AS_SELECTED  = "SEARCH_SAME_AS_SELECTED";
        public static final String IS_LIST_CHANGED  = "IS_LIST_CHANGED";
        public static final String DEFAULT_ADDRESS_POSITION  = "DEFAULT_ADDRESS_POSITION";
        public static final String SHIP_TO_LEVEL_RESTRICTED_ITEM  = "SHIP_TO_LEVEL_RESTRICTED_ITEM";

        public static final String AUTO_SAVE_CART  = "autoSaveCart";
        public static final String SELECTED_POSITION  = "selected_poisition";
        public static final String ORDER_NO = "ORDER_NO";
        public static final String Payment = "Payment_Method";
        public static final String HAS_DS_BO_TEMS = "hasBackOrderedItems";
        public static final String CART_RENAMED = "cartRenamed";
        public static final String CALLER = "caller";
        /** Keys required for Order Label Screen. */
        public static final String IS_ORDER_LABEL_SCREEN = "IS_ORDER_LABEL_SCREEN";
        public static final String IS_ORDER_LABEL_SCREEN_FROM_SETTINGS = "IS_ORDER_LABEL_SCREEN_FROM_SETTINGS";

        public static final String CART_SYNC_ENABLED = "CartSyncEnabled";
    }

    /**
     * Codes 1 through 20 are each used once, though not in file order: REQ_METHOD_GET_ORDER_LABEL
     * takes 20 while REQ_METHOD_PUT_ORDER_LABEL and the codes after it take 15 to 19, so the next
     * unused code is 21.
     */
    public class RequestMethod {
        public static final int REQ_METHOD_LOGIN = 1;
        public static final int REQ_METHOD_ORDERS = 2;
        public static final int REQ_METHOD_SEARCH = 3;
        public static final int REQ_METHOD_SHIPTO = 4;
        public static final int REQ_METHOD_SHIPPING_METHOD = 5;
        public static final int REQ_METHOD_PAYMENT_INFO = 6;
        public static final int REQ_METHOD_BP = 7;
        public static final int REQ_METHOD_SUBMIT_ORDER = 8;
        public static final int REQ_METHOD_LOGIN_ACCESS_TOKEN = 9;
        public static final int REQ_METHOD_REFRESH_ACCESS_TOKEN = 10;
        public static final int REQ_METHOD_USER_INFO = 11;
        public static final int REQ_METHOD_REVOKE_TOKEN = 12;
        public static final int REQ_METHOD_QIA_CPN = 13;
        public static final int REQ_METHOD_ORDER_INFO = 14;
        public static final int REQ_METHOD_GET_ORDER_LABEL = 20;
        public static final int REQ_METHOD_PUT_ORDER_LABEL = 15;
        public static final int REQ_METHOD_TRACK_PACKAGE = 16;
        public static final int REQ_METHOD_GET_ORDER_HISTORY = 17;
        public static final int REQ_METHOD_SUBMIT_TO_WEB = 18;
        public static final int REQ_METHOD_SUBMIT_TO_PING = 19;

    }

    /**
     * Five distinct codes from 1 to 5, so each value maps back to exactly one state.
     */
    public class PartItemsOrder {
        public static final int PART_ITEM_ORDER_RESOLVED = 1;
        public static final int PART_ITEM_RESTRICTED = 2;
        public static final int PART_ITEM_ORDER_CLICK_TO_RESOLVE = 3;
        public static final int PART_ITEM_ORDER_INVALID = 4;
        public static final int PART_ITEM_ORDER_NOT_RESOLVED = 5;
    }

    /**
     * Mixes status words, some containing a space, with numeric codes held as strings; because
     * they are Strings, "5" does not match "05" or the int 5, so incoming values must match this
     * text exactly.
     */
    public class OrderStatus {

        public static final String SUBMITTED = "SUBMITTED";
        public static final String IN_PROCESS = "IN PROCESS";
        public static final String IN_VOICED = "IN VOICED";
        public static final String SHIPPED = "SHIPPED";
        public static final String CREDIT_REVIEWED = "40";
        public static final String EC_PENDING_CODE1 = "5";
        public static final String EC_PENDING_CODE2 = "10";
    }

    public class OrderHistoryError {

        public static final String ERROR_NO_RECORDS_FOUND = "No records found";
    }

    /**
     * ordinal() and compareTo follow declaration order, so inserting or reordering constants
     * changes those results for any code that stores or compares them.
     */
    public enum SelectAllCheckBoxStatus {

        SELECT_ALL,
        UN_SELECT_ALL,
        PARTIALLY_SELECTED
    }

    /**
     * The same ordering rule as SelectAllCheckBoxStatus applies, and name() returns the constant's
     * identifier, so renaming a constant also changes any text saved from it.
     */
    public enum UserOptInState {

        USER_OPT_IN_STATE_UNKNOWN,
        USER_OPT_IN_STATE_ALLOWED,
        USER_OPT_IN_STATE_NOT_ALLOWED
    }


    /**
     * Values 1 to 7 are each used once, so a dispatcher can switch on them; a new key needs 8 or
     * higher to stay unique.
     */
    public class AsyncTaskKeys {
        /**
         * Keys in order to call respective function/method in Async Task.
         */
        public static final int ASYNC_FETCH_SAVED_CARTS_COUNT = 1;
        public static final int ASYNC_FETCH_DB_DATA = 2;
        public static final int ASYNC_SHIPPING_INFO = 3;
        public static final int ASYNC_ORDER_INFO = 4;
        public static final int ASYNC_USER_INFO = 5;
        public static final int ASYNC_USER_LOGOUT = 6;
        public static final int ASYNC_USER_OPTOUT = 7;
    }

    public class Validator {

        public static final int MIN_CHAR_USERNAME = 1;
        public static final int MIN_CHAR_PASSWORD = 3;
    }

    /**
     * Human-readable labels with spaces and mixed case, separate from the fully qualified class
     * names in DASHBOARD_ACTIVITY and SCANBARCODE_ACTIVITY, so renaming a screen class changes
     * neither label.
     */
    public class AnalyticsScreen {

        public static final String DASHBOARD_SCREEN = "Dashboard Screen";
        public static final String SCANBARCODE_SCREEN = "Scan Barcodes Screen";
        public static final String SETTINGS_SCREEN = "Settings Screen";
        public static final String ORDERS_SCREEN = "Orders Screen";
    }
}
