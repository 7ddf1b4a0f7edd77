/*
 * Wraps one numeric promo-code reference read from JSON. The value is a boxed Long, so it is null
 * when the key is absent, and a fractional number in the payload makes Gson reject the parse.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromoCode implements Serializable {

    private final static long serialVersionUID = 1009865868934487286L;
    @SerializedName("promoCodeReferenceNumber")
    @Expose
    private Long promoCodeReferenceNumber;

    /**
     * @return The promoCodeReferenceNumber
     */
    public Long getPromoCodeReferenceNumber() {
        return promoCodeReferenceNumber;
    }

    /**
     * @param promoCodeReferenceNumber The promoCodeReferenceNumber
     */
    public void setPromoCodeReferenceNumber(Long promoCodeReferenceNumber) {
        this.promoCodeReferenceNumber = promoCodeReferenceNumber;
    }

}
