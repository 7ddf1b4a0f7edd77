package com.evlenex.inventorymanagement.cmi.data.partservice;

import java.io.Serializable;

/**
 * Page metadata of a part or category. Nothing reads its values, so no key is mapped. It is
 * Serializable because it travels inside a Part.
 */
public class MetaData implements Serializable {
}
