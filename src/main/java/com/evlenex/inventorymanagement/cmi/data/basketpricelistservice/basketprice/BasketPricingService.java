/*
 * Models a basket pricing response as Gson reads it: application messages, the priced basket and
 * checkout messages, each under its own JSON key. The accessors only read or replace these
 * references.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.List;

public class BasketPricingService implements Serializable {

    /**
     * Both lists start null, and an absent key leaves them null rather than empty, so check before
     * looping.
     */
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;
    /**
     * The keys BasketPricingBasket and CheckoutMessages start upper-case while appMessages does
     * not, and Gson matches each one exactly.
     */
    @SerializedName("BasketPricingBasket")
    @Expose
    private BasketPricingBasket basketPricingBasket;
    @SerializedName("CheckoutMessages")
    @Expose
    private List<CheckoutMessages> checkoutMessages = null;

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

    public BasketPricingBasket getBasketPricingBasket() {
        return basketPricingBasket;
    }

    public void setBasketPricingBasket(BasketPricingBasket basketPricingBasket) {
        this.basketPricingBasket = basketPricingBasket;
    }

    public List<CheckoutMessages> getCheckoutMessages() {
        return checkoutMessages;
    }

    public void setCheckoutMessages(List<CheckoutMessages> checkoutMessages) {
        this.checkoutMessages = checkoutMessages;
    }
}
