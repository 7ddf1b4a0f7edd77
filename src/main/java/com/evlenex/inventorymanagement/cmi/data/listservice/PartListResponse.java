/*
 * Top-level wrapper for the list-service reply: Gson maps the JSON key PartListResults, whose
 * capital P is matched case-sensitively, onto the single nested results object, which is null when
 * that key is missing.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartListResponse implements Serializable {

    private final static long serialVersionUID = -3067921535593586550L;
    @SerializedName("PartListResults")
    @Expose
    private PartListResults partListResults;

    /**
     * @return The partListResults
     */
    public PartListResults getPartListResults() {
        return partListResults;
    }

    /**
     * @param partListResults The PartListResults
     */
    public void setPartListResults(PartListResults partListResults) {
        this.partListResults = partListResults;
    }

}
