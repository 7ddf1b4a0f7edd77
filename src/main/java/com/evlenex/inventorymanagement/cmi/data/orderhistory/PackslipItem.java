/*
 * Describes one packing slip of an order: its number, status, item count, expected delivery date,
 * the ordered items it contains and the carrier tracking entries. Counts and dates stay as the
 * text sent, and each list is null rather than empty when its key is missing, so callers that
 * iterate must check first.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackslipItem {

    /**
     * Packing slip number
     */
    @SerializedName("packingSlipNumber")
    private String mPackingSlipNumber;

    /**
     * Packing slip status
     */
    @SerializedName("packingSlipStatus")
    private String mPackingSlipStatus;

    /**
     * Total no. of items in the packslip item
     */
    @SerializedName("itemsCount")
    private String mItemsCount;

    /**
     * Packslip items are added here
     */
    @SerializedName("items")
    private List<PackslipOrderItem> mPackslipOrderItems;

    /**
     * Expected delivery date
     */
    @SerializedName("expectedDelDate")
    private String mExpectedDeliveryDate;

    /**
     * Tracking numbers are added in this list
     */
    @SerializedName("trackingNumbrs")
    private List<TrackingItem> mTrackingNumbers;

    public String getPackingSlipNumber() {
        return mPackingSlipNumber;
    }

    public void setPackingSlipNumber(String mPackingSlipNumber) {
        this.mPackingSlipNumber = mPackingSlipNumber;
    }

    public String getPackingSlipStatus() {
        return mPackingSlipStatus;
    }

    public void setPackingSlipStatus(String mPackingSlipStatus) {
        this.mPackingSlipStatus = mPackingSlipStatus;
    }

    /**
     * The count is the text from "itemsCount" and is not derived from the items list, so nothing
     * here keeps the two in step.
     */
    public String getItemsCount() {
        return mItemsCount;
    }

    public void setItemsCount(String mItemsCount) {
        this.mItemsCount = mItemsCount;
    }

    public List<PackslipOrderItem> getPackslipOrderItems() {
        return mPackslipOrderItems;
    }

    public void setPackslipOrderItems(List<PackslipOrderItem> mPackslipOrderItems) {
        this.mPackslipOrderItems = mPackslipOrderItems;
    }

    /**
     * The date is the raw string from "expectedDelDate"; no format is parsed or enforced here.
     */
    public String getExpectedDeliveryDate() {
        return mExpectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(String mExpectedDeliveryDate) {
        this.mExpectedDeliveryDate = mExpectedDeliveryDate;
    }

    /**
     * Reads the "trackingNumbrs" key, whose spelling must stay exactly as written for Gson to fill
     * this list.
     */
    public List<TrackingItem> getTrackingNumbers() {
        return mTrackingNumbers;
    }

    public void setTrackingNumbers(List<TrackingItem> mTrackingNumbers) {
        this.mTrackingNumbers = mTrackingNumbers;
    }
}
