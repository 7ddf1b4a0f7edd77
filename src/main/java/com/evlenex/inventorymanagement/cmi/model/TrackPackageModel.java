package com.evlenex.inventorymanagement.cmi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the track-package call: the tracking numbers to look up, comma-separated.
 */
public class TrackPackageModel {

    @Expose
    @SerializedName("InquiryNumber1")
    private String mEnquiryNumber;

    public void setEnquiryNumber(String enquiryNumber) {
        this.mEnquiryNumber = enquiryNumber;
    }
}
