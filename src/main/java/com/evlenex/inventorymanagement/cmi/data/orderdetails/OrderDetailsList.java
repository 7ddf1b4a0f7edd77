/*
 * Gson fills each field from the JSON key its annotation names; the getters return the values
 * unchanged, so a key missing from the reply yields null.
 */
package com.evlenex.inventorymanagement.cmi.data.orderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One order row of the orders list. The date is a yyyy-MM-dd string.
 */
public class OrderDetailsList implements Serializable {

    @SerializedName("orderNo")
    @Expose
    private String orderNo;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("orderDate")
    @Expose
    private String orderDate;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * No parsing happens here, so callers get the date text as sent.
     */
    public String getOrderDate() {
        return orderDate;
    }
}
