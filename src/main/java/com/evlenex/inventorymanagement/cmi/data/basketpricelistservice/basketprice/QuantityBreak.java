package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.evlenex.inventorymanagement.cmi.data.partservice.QuantityBreakPriceList;

/**
 * One price tier of a basket line; the same tier the part service sends in its price list.
 */
public class QuantityBreak extends QuantityBreakPriceList {
}
