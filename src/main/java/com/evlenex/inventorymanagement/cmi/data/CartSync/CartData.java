/*
 * Gson maps each field to its SerializedName key. Only the header has a getter, so the other
 * fields are written before the cart is sent.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A cart as sent to the web store, and as returned in SaveCPCartResponce.
 */
public class CartData implements Serializable {

    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("cartType")
    @Expose
    private String cartType;
    @SerializedName("cartHeader")
    @Expose
    private CartHeader cartHeader;
    /**
     * Stays null until setCartItems is called.
     */
    @SerializedName("cartItems")
    @Expose
    private List<CartItems> cartItems = null;

    public void setAction(String action) {
        this.action = action;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public CartHeader getCartHeader() {
        return cartHeader;
    }

    public void setCartHeader(CartHeader cartHeader) {
        this.cartHeader = cartHeader;
    }

    public void setCartItems(List<CartItems> cartItems) {
        this.cartItems = cartItems;
    }
}
