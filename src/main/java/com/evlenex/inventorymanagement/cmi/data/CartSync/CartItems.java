/*
 * Describes one cart line as four string fields that Gson binds to the keys named in their
 * annotations. Nothing here checks or converts the values, so a non-numeric quantity passes
 * through unchanged.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItems implements Serializable {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("orderedAs")
    @Expose
    private String orderedAs;
    /**
     * Kept as a String, so any arithmetic needs an explicit parse such as Integer.parseInt, which
     * throws NumberFormatException on null, empty or malformed text.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getOrderedAs() {
        return orderedAs;
    }

    public void setOrderedAs(String orderedAs) {
        this.orderedAs = orderedAs;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }
}
