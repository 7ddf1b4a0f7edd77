package com.evlenex.inventorymanagement.cmi.data.partservice;

import java.io.Serializable;

/**
 * One level of a part's category path. Nothing reads its values, so no key is mapped. It is
 * Serializable because it travels inside a Part.
 */
public class CategoryHierarchy implements Serializable {
}
