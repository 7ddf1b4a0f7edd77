/*
 * Holds a response built from a subset of the keys PartSearchResult reads: app messages,
 * refinement and restriction flags, a leaf flag, an item count, the customer part list and
 * response times. Gson binds each field to the JSON key in its @SerializedName. The accessors only
 * read or replace field references, and any key absent from the JSON leaves its field null.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QIACPNResponse implements Serializable {

    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;
    @SerializedName("hasMoreAvailableRefinements")
    @Expose
    private Boolean hasMoreAvailableRefinements;
    @SerializedName("hasRestrictedParts")
    @Expose
    private Boolean hasRestrictedParts;
    @SerializedName("isLeaf")
    @Expose
    private Boolean isLeaf;
    @SerializedName("numberOfItems")
    @Expose
    private Integer numberOfItems;
    /**
     * Gson writes this field directly by reflection when it reads the JSON, and code outside the
     * class reads it through getCustomerParts.
     */
    @SerializedName("customerParts")
    @Expose
    private ArrayList<Part> customerParts = null;
    /**
     * Elements are typed Object, so Gson yields a Double for each JSON number and a Map for each
     * JSON object in this list.
     */
    @SerializedName("responseTimes")
    @Expose
    private List<Object> responseTimes = null;

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

    public Boolean getHasMoreAvailableRefinements() {
        return hasMoreAvailableRefinements;
    }

    public void setHasMoreAvailableRefinements(Boolean hasMoreAvailableRefinements) {
        this.hasMoreAvailableRefinements = hasMoreAvailableRefinements;
    }

    public Boolean getHasRestrictedParts() {
        return hasRestrictedParts;
    }

    public void setHasRestrictedParts(Boolean hasRestrictedParts) {
        this.hasRestrictedParts = hasRestrictedParts;
    }

    public Boolean getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(Boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    /**
     * Boxed Integer: null when numberOfItems is absent, and unboxing that null into an int throws
     * NullPointerException.
     */
    public Integer getNumberOfItems() {
        return numberOfItems;
    }

    public void setNumberOfItems(Integer numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    public ArrayList<Part> getCustomerParts() {
        return customerParts;
    }

    public List<Object> getResponseTimes() {
        return responseTimes;
    }

    public void setResponseTimes(List<Object> responseTimes) {
        this.responseTimes = responseTimes;
    }
}
