/*
 * Plain enum naming six app screens. It carries no data or behaviour beyond the order of its
 * constants.
 */
package com.evlenex.inventorymanagement.cmi.data;

public enum AppFragments {
    HOME_FRAGMENT,
    LOGIN_FRAGMENT,
    CARTS_FRAGMENT,
    ORDER_FRAGMENT,
    INVENTORY_FRAGMENT,
    SETTING_FRAGMENT
}
