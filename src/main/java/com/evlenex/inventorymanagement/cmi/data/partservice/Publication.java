/*
 * Records one catalogue reference: a catalog type, a page number and whether the entry is current,
 * each mapped by Gson from the key of the same name.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Publication implements Serializable {

    @SerializedName("catalogType")
    @Expose
    private String catalogType;
    /**
     * Kept as a String, so ordering uses text order unless it is parsed first: "10" sorts before
     * "9".
     */
    @SerializedName("pageNumber")
    @Expose
    private String pageNumber;
    @SerializedName("isCurrent")
    @Expose
    private Boolean isCurrent;

    public String getCatalogType() {
        return catalogType;
    }

    public void setCatalogType(String catalogType) {
        this.catalogType = catalogType;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}
