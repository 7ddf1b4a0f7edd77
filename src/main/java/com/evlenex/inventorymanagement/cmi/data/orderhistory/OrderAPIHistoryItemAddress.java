/*
 * Gson sets each field from the JSON key its annotation names, and the getters hand back those
 * values unchanged, null for any key the reply omits.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

/**
 * Shipping address of one history order, all kept as the raw strings from the JSON.
 */
public class OrderAPIHistoryItemAddress {

    /**
     * Renaming a field is harmless; changing an annotation's key breaks its mapping to the reply.
     */
    @SerializedName("locationName")
    private String mLocationName;

    @SerializedName("address1")
    private String mAddress1;

    @SerializedName("address2")
    private String mAddress2;

    @SerializedName("city")
    private String mCity;

    @SerializedName("state")
    private String mState;

    @SerializedName("zip")
    private String mZip;

    public String getLocationName() {
        return mLocationName;
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getCity() {
        return mCity;
    }

    public String getState() {
        return mState;
    }

    public String getZip() {
        return mZip;
    }
}
