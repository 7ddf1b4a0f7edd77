/*
 * Request body for basket pricing. It identifies the customer, ship-to and contact, carries promo
 * codes as one string and lists the parts to price. Gson writes each field under its annotated
 * key, and by default it leaves null fields out, so unset values do not appear in the JSON.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.PartDetail;

import java.io.Serializable;
import java.util.List;

public class BasketPriceRequest implements Serializable {

    /**
     * Integer rather than int, so an unset ship-to number is null instead of zero and is left out
     * of the output.
     */
    @SerializedName("shipToNumber")
    @Expose
    private Integer shipToNumber;
    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * contactId is a Long while customerId and shipToNumber are Integer, so contact ids above
     * 2,147,483,647 still fit.
     */
    @SerializedName("contactId")
    @Expose
    private Long contactId;
    /**
     * One string holds all the promo codes; this class does no splitting or trimming.
     */
    @SerializedName("csvPromoCodes")
    @Expose
    private String csvPromoCodes;
    @SerializedName("partSourceType")
    @Expose
    private String partSourceType;
    /**
     * Stays null until setPartDetails is called, because nothing in this class creates the list.
     */
    @SerializedName("partDetails")
    @Expose
    private List<PartDetail> partDetails = null;
    @SerializedName("consolidateLocation")
    @Expose
    private String consolidateLocation;

    public List<PartDetail> getPartDetails() {
        return partDetails;
    }

    public void setPartDetails(List<PartDetail> partDetails) {
        this.partDetails = partDetails;
    }

    public Integer getShipToNumber() {
        return shipToNumber;
    }

    public void setShipToNumber(Integer shipToNumber) {
        this.shipToNumber = shipToNumber;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public String getCsvPromoCodes() {
        return csvPromoCodes;
    }

    public void setCsvPromoCodes(String csvPromoCodes) {
        this.csvPromoCodes = csvPromoCodes;
    }

    public String getPartSourceType() {
        return partSourceType;
    }

    public void setPartSourceType(String partSourceType) {
        this.partSourceType = partSourceType;
    }

    public String getConsolidateLocation() {
        return consolidateLocation;
    }

    public void setConsolidateLocation(String consolidateLocation) {
        this.consolidateLocation = consolidateLocation;
    }

}
