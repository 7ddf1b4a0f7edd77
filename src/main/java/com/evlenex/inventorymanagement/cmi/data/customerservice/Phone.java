package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone entry of a ship-to or bill-to; the number is kept as text.
 */
public class Phone implements Serializable {

    @SerializedName("number")
    @Expose
    private String number;

    public String getNumber() {
        return number;
    }
}
