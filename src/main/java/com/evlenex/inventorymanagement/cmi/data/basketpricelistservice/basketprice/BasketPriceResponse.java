/*
 * Top-level basket pricing reply holding a single BasketPricingService object under the JSON key
 * "BasketPricingService"; every other value in the reply sits inside that object.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasketPriceResponse implements Serializable {

    @SerializedName("BasketPricingService")
    @Expose
    private BasketPricingService basketPricingService;

    public BasketPricingService getBasketPricingService() {
        return basketPricingService;
    }

    public void setBasketPricingService(BasketPricingService basketPricingService) {
        this.basketPricingService = basketPricingService;
    }
}
