package com.evlenex.inventorymanagement.cmi.data.partservice;

import java.io.Serializable;

/**
 * Supplier of a part. Nothing reads its values, so no key is mapped. It is
 * Serializable because it travels inside a Part.
 */
public class Supplier implements Serializable {
}
