/*
 * Top-level body of an order-history reply: the history object from "orderApiHistory" plus a list
 * of AppMessage entries. The order data nests below it as history, entries, header and details,
 * packing slips, then items and tracking.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.List;

public class OrderHistoryDetailsResponse implements Serializable {

    @SerializedName("orderApiHistory")
    private OrderAPIHistory mOrderAPIHistory;

    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> mAppMessages = null;

    public OrderAPIHistory getOrderAPIHistory() {
        return mOrderAPIHistory;
    }

    public void setOrderAPIHistory(OrderAPIHistory mOrderAPIHistory) {
        this.mOrderAPIHistory = mOrderAPIHistory;
    }

    public List<AppMessage> getAppMessages() {
        return mAppMessages;
    }

    public void setAppMessages(List<AppMessage> mAppMessages) {
        this.mAppMessages = mAppMessages;
    }
}
