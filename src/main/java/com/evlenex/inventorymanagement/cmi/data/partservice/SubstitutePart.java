/*
 * Links a substitute entry to a base part number and a substitute type string, both mapped by Gson
 * from JSON keys of the same names; either is null when its key is absent.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubstitutePart implements Serializable {

    @SerializedName("substituteType")
    @Expose
    private String substituteType;
    @SerializedName("basePartNumber")
    @Expose
    private String basePartNumber;

    public String getSubstituteType() {
        return substituteType;
    }

    public void setSubstituteType(String substituteType) {
        this.substituteType = substituteType;
    }

    public String getBasePartNumber() {
        return basePartNumber;
    }

    public void setBasePartNumber(String basePartNumber) {
        this.basePartNumber = basePartNumber;
    }
}
