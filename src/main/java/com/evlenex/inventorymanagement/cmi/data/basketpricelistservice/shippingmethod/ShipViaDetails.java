package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One shipping method offered for the basket; the chosen one is sent back as "shipViaInfo" with
 * the order. Method "M1" is the need-it-soon option.
 */
public class ShipViaDetails implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("description")
    @Expose
    private String description;

    public String getCode() {
        return code;
    }

    public String getMethod() {
        return method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
