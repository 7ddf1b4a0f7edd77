/*
 * Holds one part search response as Gson maps it from JSON, with each field bound to the key in
 * its @SerializedName. Lists of found parts, categories, search terms and app messages sit beside
 * flags and an item count. The getters and setters only read and replace field references, and
 * nothing here derives one field from another. Any key missing from the JSON leaves its field
 * null, so callers must null-check every list and boxed value before use.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so Java serialization of an instance also walks into its AppMessage,
 * AvailableCategory, Part and SearchTerm elements, and each of those must be serializable or
 * writing fails with NotSerializableException.
 */
public class PartSearchResult implements Serializable {

    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;
    /**
     * With Object as the element type, Gson picks natural types: a JSON string stays a String, a
     * number becomes a Double and a nested object becomes a Map, so casts on these elements must
     * match that.
     */
    @SerializedName("autoCorrectionSearchTerm")
    @Expose
    private List<Object> autoCorrectionSearchTerm = null;
    @SerializedName("availableCategories")
    @Expose
    private List<AvailableCategory> availableCategories = null;
    @SerializedName("didYouMeanThisSearchTerm")
    @Expose
    private List<Object> didYouMeanThisSearchTerm = null;
    /**
     * Boxed Boolean, so an absent key gives null, and auto-unboxing it in an if or a boolean
     * assignment throws NullPointerException; Boolean.TRUE.equals(value) reads it without that
     * risk.
     */
    @SerializedName("hasMoreAvailableRefinements")
    @Expose
    private Boolean hasMoreAvailableRefinements;
    @SerializedName("hasRestrictedParts")
    @Expose
    private Boolean hasRestrictedParts;
    @SerializedName("isLeaf")
    @Expose
    private Boolean isLeaf;
    /**
     * Integer count taken as sent; nothing here ties it to the size of parts or customerParts, so
     * the two are read separately.
     */
    @SerializedName("numberOfItems")
    @Expose
    private Integer numberOfItems;
    @SerializedName("parentCategories")
    @Expose
    private List<Object> parentCategories = null;
    /**
     * Gson builds an ArrayList for this field, and the getter hands back that same instance, so a
     * caller that edits the returned list changes this result.
     */
    @SerializedName("customerParts")
    @Expose
    private ArrayList<Part> customerParts = null;
    /**
     * Filled from the parts key independently of customerParts, so either list can be null while
     * the other holds entries.
     */
    @SerializedName("parts")
    @Expose
    private ArrayList<Part> parts = null;
    @SerializedName("responseTimes")
    @Expose
    private List<Object> responseTimes = null;
    @SerializedName("searchandizedContents")
    @Expose
    private List<Object> searchandizedContents = null;
    @SerializedName("searchTerms")
    @Expose
    private List<SearchTerm> searchTerms = null;
    @SerializedName("selectedRefinements")
    @Expose
    private List<Object> selectedRefinements = null;

    /**
     * Returns the stored list itself: null means the key was absent or null in the JSON, while an
     * empty JSON array gives an empty list.
     */
    public List<AppMessage> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<AppMessage> appMessages) {
        this.appMessages = appMessages;
    }

    public List<Object> getAutoCorrectionSearchTerm() {
        return autoCorrectionSearchTerm;
    }

    public void setAutoCorrectionSearchTerm(List<Object> autoCorrectionSearchTerm) {
        this.autoCorrectionSearchTerm = autoCorrectionSearchTerm;
    }

    public List<AvailableCategory> getAvailableCategories() {
        return availableCategories;
    }

    public void setAvailableCategories(List<AvailableCategory> availableCategories) {
        this.availableCategories = availableCategories;
    }

    public List<Object> getDidYouMeanThisSearchTerm() {
        return didYouMeanThisSearchTerm;
    }

    public void setDidYouMeanThisSearchTerm(List<Object> didYouMeanThisSearchTerm) {
        this.didYouMeanThisSearchTerm = didYouMeanThisSearchTerm;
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

    public Integer getNumberOfItems() {
        return numberOfItems;
    }

    public void setNumberOfItems(Integer numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    public List<Object> getParentCategories() {
        return parentCategories;
    }

    public void setParentCategories(List<Object> parentCategories) {
        this.parentCategories = parentCategories;
    }

    public ArrayList<Part> getCustomerParts() {
        return customerParts;
    }

    public void setCustomerParts(ArrayList<Part> customerParts) {
        this.customerParts = customerParts;
    }

    public ArrayList<Part> getParts() {
        return parts;
    }

    public void setParts(ArrayList<Part> parts) {
        this.parts = parts;
    }

    public List<Object> getResponseTimes() {
        return responseTimes;
    }

    public void setResponseTimes(List<Object> responseTimes) {
        this.responseTimes = responseTimes;
    }

    public List<Object> getSearchandizedContents() {
        return searchandizedContents;
    }

    public void setSearchandizedContents(List<Object> searchandizedContents) {
        this.searchandizedContents = searchandizedContents;
    }

    public List<SearchTerm> getSearchTerms() {
        return searchTerms;
    }

    public void setSearchTerms(List<SearchTerm> searchTerms) {
        this.searchTerms = searchTerms;
    }

    public List<Object> getSelectedRefinements() {
        return selectedRefinements;
    }

    public void setSelectedRefinements(List<Object> selectedRefinements) {
        this.selectedRefinements = selectedRefinements;
    }

}
