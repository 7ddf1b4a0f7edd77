/*
 * Plain data holder for an order's number, order date, delivery date and status, each kept as a
 * String with a getter and setter and no checks or formatting.
 */
package com.evlenex.inventorymanagement.cmi.model;

public class OrdersInfo {

    /**
     * Every field stays null until its setter runs.
     */
    private String mOrderNumber;
    private String mOrderDate, mDeliverDate;
    private String mStatus;

    public String getmDeliverDate() {
        return mDeliverDate;
    }

    public void setmDeliverDate(String mDeliverDate) {
        this.mDeliverDate = mDeliverDate;
    }

    public String getmOrderDate() {
        return mOrderDate;
    }

    public void setmOrderDate(String mOrderDate) {
        this.mOrderDate = mOrderDate;
    }

    public String getmOrderNumber() {
        return mOrderNumber;
    }

    public void setmOrderNumber(String mOrderNumber) {
        this.mOrderNumber = mOrderNumber;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
