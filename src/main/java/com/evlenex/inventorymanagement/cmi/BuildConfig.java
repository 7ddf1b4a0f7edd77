package com.evlenex.inventorymanagement.cmi;

/**
 * Build flags of the app. Gradle would generate this class; the Maven build keeps it as a source.
 */
public final class BuildConfig {
    /** Writes a debug log file to external storage. */
    public static final boolean ENABLE_LOG_FILE = false;
    /** Tapping an order row opens the order history on the web. */
    public static final boolean ENABLE_ORDER_HISTORY = true;
    /** Ship-to level restricted items are checked in review and checkout. */
    public static final boolean ENABLE_RESTRICTED_ITEMS = true;
    /** The order filter offers the my/all orders choice. */
    public static final boolean ENABLE_ORDER_INFO = true;

    private BuildConfig() {
    }
}
