package com.evlenex.inventorymanagement.cmi.data.listservice;

import java.io.Serializable;

/**
 * One ship note of a list's shipping info. Nothing reads its values, so no key is mapped.
 */
public class ShipNote implements Serializable {
}
