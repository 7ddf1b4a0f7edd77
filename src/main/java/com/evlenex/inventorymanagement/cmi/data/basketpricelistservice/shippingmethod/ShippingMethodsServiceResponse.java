/*
 * Top-level wrapper that matches the outer JSON object. Its only key, ShippingMethodsService, is
 * capitalized, so the @SerializedName is needed to map it onto the lowercase Java field.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingMethodsServiceResponse implements Serializable {

    private static final long serialVersionUID = -2656915605001339527L;
    @SerializedName("ShippingMethodsService")
    @Expose
    private ShippingMethodsService shippingMethodsService;

    /**
     * Returns null when the outer key is missing.
     */
    public ShippingMethodsService getShippingMethodsService() {
        return shippingMethodsService;
    }

    public void setShippingMethodsService(ShippingMethodsService shippingMethodsService) {
        this.shippingMethodsService = shippingMethodsService;
    }

}
