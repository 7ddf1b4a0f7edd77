/*
 * Wraps the top-level JSON object, whose key PartSearchResult (capitalised, unlike the field) Gson
 * maps into the nested search result; a missing key leaves getPartSearchResult() null.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartServiceResponse implements Serializable {

    @SerializedName("PartSearchResult")
    @Expose
    private PartSearchResult partSearchResult;

    public PartSearchResult getPartSearchResult() {
        return partSearchResult;
    }

    public void setPartSearchResult(PartSearchResult partSearchResult) {
        this.partSearchResult = partSearchResult;
    }
}
