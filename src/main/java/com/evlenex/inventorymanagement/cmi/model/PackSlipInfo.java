/*
 * Plain holder for a pack slip's summary, namely its number, estimated delivery date and item
 * count, with one getter and setter per field and no validation.
 */
package com.evlenex.inventorymanagement.cmi.model;

public class PackSlipInfo {

    private String mEstimatedDeliverDate;

    private String mPackSlipNumber;

    /**
     * The count is kept as text, so callers parse or format it themselves.
     */
    private String mItemCount;

    /* Getter and setter definitions */

    public String getmEstimatedDeliverDate() {
        return mEstimatedDeliverDate;
    }

    public void setmEstimatedDeliverDate(String mEstimatedDeliverDate) {
        this.mEstimatedDeliverDate = mEstimatedDeliverDate;
    }

    public String getmPackSlipNumber() {
        return mPackSlipNumber;
    }

    public void setmPackSlipNumber(String mPackSlipNumber) {
        this.mPackSlipNumber = mPackSlipNumber;
    }

    public String getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(String mItemCount) {
        this.mItemCount = mItemCount;
    }
}
