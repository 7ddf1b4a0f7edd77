package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One part number in an order label request.
 */
public class Part {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
}
