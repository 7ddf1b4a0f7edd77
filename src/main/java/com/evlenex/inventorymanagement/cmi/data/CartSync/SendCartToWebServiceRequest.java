/*
 * Outgoing request body that nests the cart under the capitalised JSON key "CartData", which Gson
 * writes exactly as annotated.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendCartToWebServiceRequest implements Serializable {

    @SerializedName("CartData")
    @Expose
     private CartData CartData;

    public CartData getCartData() {
        return CartData;
    }

    public void setCartData(CartData CartData) {
        this.CartData = CartData;
    }

}
