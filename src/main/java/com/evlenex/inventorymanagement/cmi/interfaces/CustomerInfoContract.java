/*
 * Callbacks signalling an order count and that customer info has arrived.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

public interface CustomerInfoContract {
    void onOrderCountReceived(int count);
    void onCustomerInfoReceived();
}
