package com.evlenex.inventorymanagement.cmi.data.listservice;

/**
 * One entry of an order header's promo code list: a promo code reference.
 */
public class PromoCodeList extends PromoCode {
}
