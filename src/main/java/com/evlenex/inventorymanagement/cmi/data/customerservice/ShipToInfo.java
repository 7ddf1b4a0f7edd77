/*
 * Describes one ship-to location from the customer JSON. It has the same address, phone, number,
 * tax and same-day fields as DefaultShipToInfo, plus a status type and a list of ultimate
 * addresses. Instances are plain data: each setter stores its argument and each getter returns the
 * stored reference unchanged.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipToInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after recompiling, as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = -4345124840027953004L;

    @SerializedName("address")
    @Expose
    private ShipToInfoAddress address;

    @SerializedName("phones")
    @Expose
    private List<Phone> phones = null;

    @SerializedName("shipToNumber")
    @Expose
    private Integer shipToNumber;

    /**
     * The status type stays a raw string, and no set of allowed values is checked here.
     */
    @SerializedName("shipToStatusType")
    @Expose
    private String shipToStatusType;

    @SerializedName("taxExemptType")
    @Expose
    private String taxExemptType;

    @SerializedName("xrefShipToNumber")
    @Expose
    private String xrefShipToNumber;

    @SerializedName("isSameDayDeliveryAvailable")
    @Expose
    private Boolean isSameDayDeliveryAvailable;

    /**
     * Ultimate addresses are untyped, so Gson yields a map, list, string, Double or boolean for
     * each element, and callers must cast or convert each one.
     */
    @SerializedName("ultimateAddresses")
    @Expose
    private List<Object> ultimateAddresses = null;

    public ShipToInfoAddress getAddress() {
        return address;
    }

    public void setAddress(ShipToInfoAddress address) {
        this.address = address;
    }

    /**
     * Null when the key is missing, so compare against Boolean.TRUE instead of unboxing.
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

    public String getShipToStatusType() {
        return shipToStatusType;
    }

    public void setShipToStatusType(String shipToStatusType) {
        this.shipToStatusType = shipToStatusType;
    }

    public String getTaxExemptType() {
        return taxExemptType;
    }

    public void setTaxExemptType(String taxExemptType) {
        this.taxExemptType = taxExemptType;
    }

    public List<Object> getUltimateAddresses() {
        return ultimateAddresses;
    }

    public void setUltimateAddresses(List<Object> ultimateAddresses) {
        this.ultimateAddresses = ultimateAddresses;
    }

    public String getXrefShipToNumber() {
        return xrefShipToNumber;
    }

    public void setXrefShipToNumber(String xrefShipToNumber) {
        this.xrefShipToNumber = xrefShipToNumber;
    }

}
