package com.evlenex.inventorymanagement.cmi.data.customerservice;

import java.io.Serializable;

/**
 * One carrier of a customer. Nothing reads its values, so no key is mapped.
 */
public class Carrier implements Serializable {
}
