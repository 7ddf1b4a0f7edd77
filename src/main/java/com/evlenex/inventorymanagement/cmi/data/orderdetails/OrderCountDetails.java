package com.evlenex.inventorymanagement.cmi.data.orderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The orders of the chosen type and time span; the list is null when the key is absent.
 */
public class OrderCountDetails implements Serializable {

    @SerializedName("orderDetailsList")
    @Expose
    private List<OrderDetailsList> orderDetailsList = null;

    public List<OrderDetailsList> getOrderDetailsList() {
        return orderDetailsList;
    }
}
