package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One stored payment card of a contact; it is also sent back inside the order's payment info.
 * The expiry month and year are numeric strings.
 */
public class CreditCardInfo implements Serializable {

    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("cardTypeDisplayValue")
    @Expose
    private String cardTypeDisplayValue;
    @SerializedName("maskedNumber")
    @Expose
    private String maskedNumber;
    @SerializedName("expiryMonth")
    @Expose
    private String expiryMonth;
    @SerializedName("expiryYear")
    @Expose
    private String expiryYear;
    /**
     * Boxed, so null when the key is absent.
     */
    @SerializedName("isDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("xrefRecordId")
    @Expose
    private Integer xrefRecordId;

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardTypeDisplayValue() {
        return cardTypeDisplayValue;
    }

    public String getMaskedNumber() {
        return maskedNumber;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public Integer getXrefRecordId() {
        return xrefRecordId;
    }
}
