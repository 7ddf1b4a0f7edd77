/*
 * Holds the array of part lists from the reply, with Gson building each element as a PartList. An
 * absent key leaves the field null and an empty array gives an empty list, so callers must handle
 * both before iterating.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartListResults implements Serializable {

    private final static long serialVersionUID = -5660805949165340327L;
    @SerializedName("partLists")
    @Expose
    private List<PartList> partLists = null;

    /**
     * @return The partLists
     */
    public List<PartList> getPartLists() {
        return partLists;
    }

    /**
     * @param partLists The partLists
     */
    public void setPartLists(List<PartList> partLists) {
        this.partLists = partLists;
    }

}
