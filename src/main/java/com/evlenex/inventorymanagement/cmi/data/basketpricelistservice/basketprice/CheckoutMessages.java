package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One checkout notice of the basket price reply. The type is REGULAR, BO, DS or DSLEADTIME.
 */
public class CheckoutMessages implements Serializable {

    @SerializedName("messageType")
    @Expose
    private String messageType;
    @SerializedName("header")
    @Expose
    private String header;
    @SerializedName("description")
    @Expose
    private String description;

    public String getMessageType() {
        return messageType;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }
}
