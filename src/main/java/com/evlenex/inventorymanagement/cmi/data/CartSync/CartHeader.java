/*
 * Holds one cart's header data as a Gson-mapped bean. Each field binds to the JSON key in its
 * @SerializedName, so renaming a Java field leaves the wire format unchanged. All five values,
 * including the total and the modified time, stay strings exactly as received or set, with no
 * parsing or validation here.
 */
package com.evlenex.inventorymanagement.cmi.data.CartSync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartHeader implements Serializable {

    @SerializedName("cartName")
    @Expose
    private String cartName;
    @SerializedName("cartTotal")
    @Expose
    private String cartTotal;
    @SerializedName("cartId")
    @Expose
    private String cartId;
    @SerializedName("cartLastModifiedTime")
    @Expose
    private String cartLastModifiedTime;
    /**
     * The JSON key is "crtUrl", matching the field; changing the annotation would stop this field
     * from binding to payloads that use that key.
     */
    @SerializedName("crtUrl")
    @Expose
    private String crtUrl;

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    public String getCartTotal() {
        return cartTotal;
    }

    public void setCartTotal(String cartTotal) {
        this.cartTotal = cartTotal;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getCartLastModifiedTime() {
        return cartLastModifiedTime;
    }

    public void setCartLastModifiedTime(String cartLastModifiedTime) {
        this.cartLastModifiedTime = cartLastModifiedTime;
    }

    public String getCrtUrl() {
        return crtUrl;
    }

    public void setCrtUrl(String crtUrl) {
        this.crtUrl = crtUrl;
    }
}
