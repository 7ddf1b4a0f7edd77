/*
 * Groups the campaigns priced for a basket as a list under "BasketPricingCampaign", plus a message
 * and a count for invalid promo codes.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BasketPricingCampaigns implements Serializable {

    private String invalidPromosMesssage = null;
    private Integer invalidPromosCount = null;
    @SerializedName("BasketPricingCampaign")
    @Expose
    private List<BasketPricingCampaign> basketPricingCampaign = null;

    public List<BasketPricingCampaign> getBasketPricingCampaign() {
        return basketPricingCampaign;
    }

    public void setBasketPricingCampaign(List<BasketPricingCampaign> basketPricingCampaign) {
        this.basketPricingCampaign = basketPricingCampaign;
    }

    public String getInvalidPromosMesssage() {
        return invalidPromosMesssage;
    }

    public void setInvalidPromosMesssage(String invalidPromosMesssage) {
        this.invalidPromosMesssage = invalidPromosMesssage;
    }

    public Integer getInvalidPromosCount() {
        return invalidPromosCount;
    }

    public void setInvalidPromosCount(Integer invalidPromosCount) {
        this.invalidPromosCount = invalidPromosCount;
    }
}
