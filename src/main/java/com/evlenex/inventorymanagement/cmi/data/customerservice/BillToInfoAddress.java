package com.evlenex.inventorymanagement.cmi.data.customerservice;

/**
 * Address of the bill-to account. The service sends it with the same keys as a ship-to address.
 */
public class BillToInfoAddress extends ShipToInfoAddress {
}
