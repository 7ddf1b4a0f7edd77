/*
 * Pairs one order's header, read from the "header" key, with its shipment details from the
 * "details" key. Each half is a separate object, and either one is null when its key is missing
 * from the JSON.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

public class OrderAPIHistoryItem {

    /**
     * Java field names differ from the JSON keys; only the annotation string decides which key
     * fills which field.
     */
    @SerializedName("header")
    private OrderAPIHistoryItemHeader mOrderAPIHistoryItemHeader;

    @SerializedName("details")
    private OrderAPIHistoryItemDetails mOrderAPIHistoryItemDetails;

    public OrderAPIHistoryItemHeader getOrderAPIHistoryItemHeader() {
        return mOrderAPIHistoryItemHeader;
    }

    public void setOrderAPIHistoryItemHeader(OrderAPIHistoryItemHeader mOrderAPIHistoryItemHeader) {
        this.mOrderAPIHistoryItemHeader = mOrderAPIHistoryItemHeader;
    }

    public OrderAPIHistoryItemDetails getOrderAPIHistoryItemDetails() {
        return mOrderAPIHistoryItemDetails;
    }

    public void setOrderAPIHistoryItemDetails(OrderAPIHistoryItemDetails mOrderAPIHistoryItemDetails) {
        this.mOrderAPIHistoryItemDetails = mOrderAPIHistoryItemDetails;
    }
}
