/*
 * Pairs a carrier with the value under the "packages" JSON key, which is exposed as the tracking
 * number.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

public class TrackingItem {

    @SerializedName("carrier")
    private String mCarrier;

    @SerializedName("packages")
    private String mTrackingNumber;

    public String getCarrier() {
        return mCarrier;
    }

    public void setCarrier(String mCarrier) {
        this.mCarrier = mCarrier;
    }

    /**
     * Returns the "packages" text as one String; it is not split into separate numbers here.
     */
    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    public void setTrackingNumber(String mTrackingNumber) {
        this.mTrackingNumber = mTrackingNumber;
    }
}
