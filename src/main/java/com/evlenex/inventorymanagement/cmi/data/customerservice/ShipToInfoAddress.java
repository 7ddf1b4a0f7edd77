/*
 * Ship-to address mapped by Gson, with one String field per JSON key. BillToInfoAddress extends it
 * without changes, so a field added here is read for bill-to addresses too. The type is
 * Serializable and all its fields are Strings.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address of a ship-to. The custom name can be replaced locally; every other value is kept as
 * the string the service sent.
 */
public class ShipToInfoAddress implements Serializable {

    /**
     * customName is the one field with a setter, and setCustomName replaces it in this object.
     */
    @SerializedName("customName")
    @Expose
    private String customName;
    @SerializedName("addressMatchType")
    @Expose
    private String addressMatchType;
    /**
     * Only the first street line is mapped; Gson skips any other key in the reply.
     */
    @SerializedName("streetAddress1")
    @Expose
    private String streetAddress1;
    @SerializedName("internalLocation")
    @Expose
    private String internalLocation;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    /**
     * country and countryCode are separate keys, each kept as sent, and neither is derived from
     * the other.
     */
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("taxExemptType")
    @Expose
    private String taxExemptType;

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getAddressMatchType() {
        return addressMatchType;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getInternalLocation() {
        return internalLocation;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getTaxExemptType() {
        return taxExemptType;
    }
}
