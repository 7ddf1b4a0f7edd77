/*
 * Wraps the list of basket lines that Gson reads from the JSON array under the key
 * BasketPricingLine.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BasketPricingLines implements Serializable {

    /**
     * Starts null and stays null when the key is missing, so check before iterating.
     */
    @SerializedName("BasketPricingLine")
    @Expose
    private List<BasketPricingLine> basketPricingLine = null;

    public List<BasketPricingLine> getBasketPricingLine() {
        return basketPricingLine;
    }

    public void setBasketPricingLine(List<BasketPricingLine> basketPricingLine) {
        this.basketPricingLine = basketPricingLine;
    }

}
