/*
 * Holds one part line as Gson reads it from or writes it to JSON. Each field is bound to the JSON
 * key named in its @SerializedName, and the getters and setters only read and write those fields,
 * with no checks or conversion.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartDetail implements Serializable {
    @SerializedName("refnum")
    @Expose
    private Integer refnum;
    /**
     * qty is a primitive int, so it stays 0 when the JSON has no qty key, while refnum stays null
     * in that case; a caller cannot tell a missing quantity from a real zero.
     */
    @SerializedName("qty")
    @Expose
    private int qty;
    @SerializedName("taxableFlag")
    @Expose
    private String taxableFlag;
    @SerializedName("shipViaType")
    @Expose
    private String shipViaType;
    @SerializedName("basePartNumber")
    @Expose
    private String basePartNumber;
    @SerializedName("orderedAs")
    @Expose
    private String orderedAs;
    @SerializedName("dropShipFlag")
    @Expose
    private String dropShipFlag;
    /**
     * backOrderedQuantity is a String, unlike the int qty. Gson keeps a JSON number here as text,
     * so a caller must parse it, and handle null, before comparing it with qty or doing
     * arithmetic.
     */
    @SerializedName("backOrderedQuantity")
    @Expose
    private String backOrderedQuantity;

    public String getBasePartNumber() {
        return basePartNumber;
    }

    public void setBasePartNumber(String basePartNumber) {
        this.basePartNumber = basePartNumber;
    }

    public Integer getRefnum() {
        return refnum;
    }

    public void setRefnum(Integer refnum) {
        this.refnum = refnum;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getTaxableFlag() {
        return taxableFlag;
    }

    public void setTaxableFlag(String taxableFlag) {
        this.taxableFlag = taxableFlag;
    }

    public String getShipViaType() {
        return shipViaType;
    }

    public void setShipViaType(String shipViaType) {
        this.shipViaType = shipViaType;
    }

    public String getOrderedAs() {
        return orderedAs;
    }

    public void setOrderedAs(String orderedAs) {
        this.orderedAs = orderedAs;
    }

    public String getDropShipFlag() {
        return dropShipFlag;
    }

    public void setDropShipFlag(String dropShipFlag) {
        this.dropShipFlag = dropShipFlag;
    }

    public String getBackOrderedQuantity(){
        return backOrderedQuantity;
    }

    public void setBackOrderedQuantity(String backOrderedQuantity) {
        this.backOrderedQuantity = backOrderedQuantity;
    }
}
