/*
 * Gathers the header inputs of an order submit: ship-to ids in numeric and xref form, the PO
 * number, department, attention, and string settings such as scenario, m1Offered, part source type
 * and the consolidate and ship-complete locations. OrderSubmitRequest carries one under the key
 * orderHeaderInfo. All values pass through unchanged, and nothing here validates them or links
 * them to each other.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderHeaderInfo implements Serializable {

    /**
     * shipToId is the only numeric field. Gson rejects a non-integer or out-of-range JSON value
     * for it, while every other field accepts any JSON string.
     */
    @SerializedName("shipToId")
    @Expose
    private Integer shipToId;
    @SerializedName("xrefShipToId")
    @Expose
    private String xrefShipToId;
    /**
     * The JSON key is all lower-case ponumber, so a payload that spells it with different case is
     * not matched and leaves the field null.
     */
    @SerializedName("ponumber")
    @Expose
    private String ponumber;
    @SerializedName("department")
    @Expose
    private String department;
    @SerializedName("attention")
    @Expose
    private String attention;
    @SerializedName("scenario")
    @Expose
    private String scenario;
    /**
     * Held as a String, not a Boolean, so any value text passes through exactly as sent.
     */
    @SerializedName("m1Offered")
    @Expose
    private String m1Offered;
    @SerializedName("partSourceType")
    @Expose
    private String partSourceType;
    @SerializedName("consolidateLocation")
    @Expose
    private String consolidateLocation;
    @SerializedName("shipCompleteLocation")
    @Expose
    private String shipCompleteLocation;

public String getM1Offered() { return m1Offered; }

    public void setM1Offered(String m1Offered) { this.m1Offered = m1Offered; }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getConsolidateLocation() {
        return consolidateLocation;
    }

    public void setConsolidateLocation(String consolidateLocation) {
        this.consolidateLocation = consolidateLocation;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getXrefShipToId() {
        return xrefShipToId;
    }

    public void setXrefShipToId(String xrefShipToId) {
        this.xrefShipToId = xrefShipToId;
    }

    public Integer getShipToId() {
        return shipToId;
    }

    public void setShipToId(Integer shipToId) {
        this.shipToId = shipToId;
    }

    public String getPartSourceType() { return partSourceType; }

    public void setPartSourceType(String partSourceType) { this.partSourceType = partSourceType; }

    public String getShipCompleteLocation() {
        return shipCompleteLocation;
    }

    public void setShipCompleteLocation(String shipCompleteLocation) {
        this.shipCompleteLocation = shipCompleteLocation;
    }

}
