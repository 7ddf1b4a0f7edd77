/*
 * Carries a default ship-to location as bound by Gson: address, phones, numbers, tax-exempt type
 * and a same-day flag. Its fields repeat part of ShipToInfo, but the two classes share no
 * supertype, so code cannot pass one where the other is expected.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DefaultShipToInfo implements Serializable {

    @SerializedName("address")
    @Expose
    private ShipToInfoAddress address;

    @SerializedName("phones")
    @Expose
    private List<Phone> phones = null;

    /**
     * The ship-to number is parsed as an Integer, so a JSON value with a fraction or outside int
     * range fails deserialization. The cross-reference number is kept as a String as received.
     */
    @SerializedName("shipToNumber")
    @Expose
    private Integer shipToNumber;

    @SerializedName("taxExemptType")
    @Expose
    private String taxExemptType;

    @SerializedName("xrefShipToNumber")
    @Expose
    private String xrefShipToNumber;

    @SerializedName("isSameDayDeliveryAvailable")
    @Expose
    private Boolean isSameDayDeliveryAvailable;

    public ShipToInfoAddress getAddress() {
        return address;
    }

    public void setAddress(ShipToInfoAddress address) {
        this.address = address;
    }

    /**
     * Returns a boxed Boolean that is null when the key is absent. Unboxing it in a condition then
     * throws NullPointerException.
     */
    public Boolean getIsSameDayDeliveryAvailable() {
        return isSameDayDeliveryAvailable;
    }

    public void setIsSameDayDeliveryAvailable(Boolean isSameDayDeliveryAvailable) {
        this.isSameDayDeliveryAvailable = isSameDayDeliveryAvailable;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public Integer getShipToNumber() {
        return shipToNumber;
    }

    public void setShipToNumber(Integer shipToNumber) {
        this.shipToNumber = shipToNumber;
    }

    public String getTaxExemptType() {
        return taxExemptType;
    }

    public void setTaxExemptType(String taxExemptType) {
        this.taxExemptType = taxExemptType;
    }

    public String getXrefShipToNumber() {
        return xrefShipToNumber;
    }

    public void setXrefShipToNumber(String xrefShipToNumber) {
        this.xrefShipToNumber = xrefShipToNumber;
    }
}
