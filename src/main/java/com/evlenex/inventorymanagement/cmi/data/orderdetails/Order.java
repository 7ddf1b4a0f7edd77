/*
 * Carries a user id, an OrderCountDetails object and a list of AppMessage entries, each filled by
 * Gson from the JSON key named in its @SerializedName. Every field also carries @Expose, so all
 * three are kept even by a Gson set to skip unexposed fields.
 */
package com.evlenex.inventorymanagement.cmi.data.orderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("orderCntDtls")
    @Expose
    private OrderCountDetails orderCountDetails;
    /**
     * Starts as null and stays null when the JSON has no appMessages key, so callers check for
     * null before iterating.
     */
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public OrderCountDetails getOrderCountDetails() {
        return orderCountDetails;
    }

    public void setOrderCountDetails(OrderCountDetails orderCountDetails) {
        this.orderCountDetails = orderCountDetails;
    }

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

}
