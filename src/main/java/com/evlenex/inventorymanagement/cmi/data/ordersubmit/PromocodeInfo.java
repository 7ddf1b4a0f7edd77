/*
 * Carries promo code data for an order submit: the codes and their reference numbers, a
 * description of the applied code, and a promo code message, each as one String. Nothing here
 * splits, joins or checks the csv values, so their format is whatever the sender wrote.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromocodeInfo implements Serializable {

    @SerializedName("csvPromoCodes")
    @Expose
    private String csvPromoCodes;
    @SerializedName("csvPromoCodesReferenceNumber")
    @Expose
    private String csvPromoCodesReferenceNumber;
    @SerializedName("appliedPromoCodeDescription")
    @Expose
    private String appliedPromoCodeDescription;
    @SerializedName("promocodeMsg")
    @Expose
    private String promocodeMsg;

    public String getCsvPromoCodes() {
        return csvPromoCodes;
    }

    public void setCsvPromoCodes(String csvPromoCodes) {
        this.csvPromoCodes = csvPromoCodes;
    }

    public String getCsvPromoCodesReferenceNumber() {
        return csvPromoCodesReferenceNumber;
    }

    public void setCsvPromoCodesReferenceNumber(String csvPromoCodesReferenceNumber) {
        this.csvPromoCodesReferenceNumber = csvPromoCodesReferenceNumber;
    }

    public String getAppliedPromoCodeDescription() {
        return appliedPromoCodeDescription;
    }

    public void setAppliedPromoCodeDescription(String appliedPromoCodeDescription) {
        this.appliedPromoCodeDescription = appliedPromoCodeDescription;
    }

    /**
     * Returns null when the JSON held no promocodeMsg key, because no empty-string default is set.
     */
    public String getPromocodeMsg() { return promocodeMsg; }

    public void setPromocodeMsg(String promocodeMsg) { this.promocodeMsg = promocodeMsg; }
}
