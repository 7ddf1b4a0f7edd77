/*
 * Declares a one-constant enum; ALL is its only value.
 */
package com.evlenex.inventorymanagement.cmi.data.orderdetails;

public enum OrderType {
    ALL
}
