/*
 * Wraps a cart under the JSON key "CartData" alongside an "appMessages" list of AppMessage.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AppMessage;

import java.io.Serializable;
import java.util.List;

public class SaveCPCartResponce implements Serializable {

    @SerializedName("CartData")
    @Expose
    private CartData CartData;
    /**
     * The explicit null means a reply that omits this key leaves the list null rather than empty.
     */
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;

    public CartData getCartData() {
        return CartData;
    }

    public void setCartData(CartData CartData) {
        this.CartData = CartData;
    }

}
