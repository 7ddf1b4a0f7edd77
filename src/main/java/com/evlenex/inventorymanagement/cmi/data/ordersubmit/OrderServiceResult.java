package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Result of an order submission. The first message carries the outcome; its code is
 * "order_success" when the order went through.
 */
public class OrderServiceResult implements Serializable {

    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }
}
