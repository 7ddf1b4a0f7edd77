/*
 * Holds the order-level fields of one history entry: identifiers, date, status, totals, item
 * count, a shipping address object and ship-to data. Every scalar is kept as a String, so Gson
 * accepts either a JSON string or a JSON number for it, and nothing is parsed or checked here; a
 * total of 12.5 in the JSON reads back as "12.5". Several field names differ from their JSON keys,
 * and only the @SerializedName string decides the mapping.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

public class OrderAPIHistoryItemHeader {

    /**
     * Order number
     */
    @SerializedName("orderNumber")
    private String mOrderNumber;

    /**
     * Order number created by the web app
     */
    @SerializedName("appOrderID")
    private String mWebOrderNumber;

    /**
     * Ordered date
     */
    @SerializedName("orderedDate")
    private String mOrderedDate;

    /**
     * Status of the order like Cancelled, Pending, Closed, etc
     */
    @SerializedName("orderStatus")
    private String mOrderStatus;

    /**
     * Description of the order status
     */
    @SerializedName("orderStatusDesc")
    private String mOrderStatusDesc;

    /**
     * Total Ordered item amount
     */
    @SerializedName("orderGrandTotalAmount")
    private String mOrderTotalAmount;


    /**
     * Purchase order number
     */
    @SerializedName("purchaseOrderNumber")
    private String mPurchaseOrderNumber;


    /**
     * Total item count
     */
    @SerializedName("itemCount")
    private String mItemCount;

    /**
     * Shipping address for the delivery
     */
    @SerializedName("address")
    private OrderAPIHistoryItemAddress mShippingAddress;

    /**
     * Tax exempt for ship to Id
     */
    @SerializedName("shipToTaxExem")
    private String mShipToTaxExempt;

    /**
     * Ship to Id
     */
    @SerializedName("legacyShipTo")
    private String mShipToId;

    /**
     * Returns the value read from the "appOrderID" key, which is held apart from the one behind
     * getOrderNumber.
     */
    public String getWebOrderNumber() {
        return mWebOrderNumber;
    }

    public void setWebOrderNumber(String mWebOrderNumber) {
        this.mWebOrderNumber = mWebOrderNumber;
    }

    public String getOrderedDate() {
        return mOrderedDate;
    }

    public void setOrderedDate(String mOrderedDate) {
        this.mOrderedDate = mOrderedDate;
    }

    public String getOrderStatus() {
        return mOrderStatus;
    }

    public void setOrderStatus(String mOrderStatus) {
        this.mOrderStatus = mOrderStatus;
    }

    /**
     * Returns the text under "orderGrandTotalAmount", or null when the key is absent; callers
     * doing arithmetic must parse it themselves.
     */
    public String getOrderTotalAmount() {
        return mOrderTotalAmount;
    }

    public void setOrderTotalAmount(String mOrderTotalAmount) {
        this.mOrderTotalAmount = mOrderTotalAmount;
    }

    public String getPurchaseOrderNumber() {
        return mPurchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String mPurchaseOrderNumber) {
        this.mPurchaseOrderNumber = mPurchaseOrderNumber;
    }

    /**
     * The count stays text, so a JSON 3 comes back as "3" and must be parsed before any numeric
     * comparison.
     */
    public String getItemCount() {
        return mItemCount;
    }

    public void setItemCount(String mItemCount) {
        this.mItemCount = mItemCount;
    }

    /**
     * Returns null when the JSON has no "address" object.
     */
    public OrderAPIHistoryItemAddress getShippingAddress() {
        return mShippingAddress;
    }

    public void setShippingAddress(OrderAPIHistoryItemAddress mShippingAddress) {
        this.mShippingAddress = mShippingAddress;
    }

    /**
     * Reads the "shipToTaxExem" key and returns the value as sent, with no conversion to a
     * boolean.
     */
    public String getShipToTaxExempt() {
        return mShipToTaxExempt;
    }

    public void setShipToTaxExempt(String mShipToTaxExempt) {
        this.mShipToTaxExempt = mShipToTaxExempt;
    }

    /**
     * The id comes from the "legacyShipTo" key, not from a key named after this getter.
     */
    public String getShipToId() {
        return mShipToId;
    }

    public void setShipToId(String mShipToId) {
        this.mShipToId = mShipToId;
    }

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String mOrderNumber) {
        this.mOrderNumber = mOrderNumber;
    }

    public String getOrderStatusDesc() {
        return mOrderStatusDesc;
    }

    public void setOrderStatusDesc(String mOrderStatusDesc) {
        this.mOrderStatusDesc = mOrderStatusDesc;
    }
}
