/*
 * Wraps the reply to an order submit: Gson puts the object found under the capitalised key
 * OrderServiceResult into one field, which stays null when that key is absent.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderSubmitResponse implements Serializable {

    @SerializedName("OrderServiceResult")
    @Expose
    private OrderServiceResult orderServiceResult;

    public OrderServiceResult getOrderServiceResult() {
        return orderServiceResult;
    }

    public void setOrderServiceResult(OrderServiceResult orderServiceResult) {
        this.orderServiceResult = orderServiceResult;
    }

}
