package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

/**
 * A message of the order, label and cart services. They send the same keys as the customer
 * service, so this is the customer service message under the name these replies use.
 */
public class AppMessage
        extends com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage {
}
