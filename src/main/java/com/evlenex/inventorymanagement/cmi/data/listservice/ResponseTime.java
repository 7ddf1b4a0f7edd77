package com.evlenex.inventorymanagement.cmi.data.listservice;

import java.io.Serializable;

/**
 * One timing entry the list service reports. Nothing reads its values, so no key is mapped.
 */
public class ResponseTime implements Serializable {
}
