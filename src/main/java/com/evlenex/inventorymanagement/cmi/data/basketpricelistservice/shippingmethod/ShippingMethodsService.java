/*
 * Holds the body of the shipping-methods reply: the ShippingMethod under the capitalized key
 * ShippingMethod, and any AppMessage entries next to it.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.List;

public class ShippingMethodsService implements Serializable {


    private static final long serialVersionUID = 1761986535405917732L;
    @SerializedName("ShippingMethod")
    @Expose
    private ShippingMethod shippingMethod;
    /**
     * appMessages stays null rather than empty when the reply has no appMessages key, so check for
     * null before iterating.
     */
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

}
