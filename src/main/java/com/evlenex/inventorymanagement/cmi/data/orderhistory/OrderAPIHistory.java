/*
 * Holds a reported order count beside the list of order entries read from the "order" key; nothing
 * here ties the count to the list size.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderAPIHistory {

    /**
     * Stays 0 when the key is absent, and a non-numeric value makes Gson fail the whole parse.
     */
    @SerializedName("orderCount")
    private int mOrderCount;

    @SerializedName("order")
    private List<OrderAPIHistoryItem> mOrderAPIHistoryItemList;

    public int getOrderCount() {
        return mOrderCount;
    }

    public void setOrderCount(int mOrderCount) {
        this.mOrderCount = mOrderCount;
    }

    public List<OrderAPIHistoryItem> getOrderAPIHistoryItemList() {
        return mOrderAPIHistoryItemList;
    }

    public void setOrderAPIHistoryItemList(List<OrderAPIHistoryItem> mOrderAPIHistoryItemList) {
        this.mOrderAPIHistoryItemList = mOrderAPIHistoryItemList;
    }
}
