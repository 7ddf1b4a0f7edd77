/*
 * Gson-mapped bean with a getter and a setter for every field, so one object can be read, edited
 * and sent back. The JSON keys come from the SerializedName values, so renaming a field leaves the
 * wire format as it is.
 */
package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Order label values of one part, as read from and written back to the label service. The
 * quantities are primitive ints, so an absent key reads as 0.
 */
public class OrderLabelPart implements Serializable {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    @SerializedName("customerNumber")
    @Expose
    private String customerNumber;
    /**
     * Because min, max and reOrderQty are ints, a sent 0 and a missing key look the same. The
     * setters store any int, negatives included, and check no relation among the three.
     */
    @SerializedName("min")
    @Expose
    private int min;
    @SerializedName("max")
    @Expose
    private int max;
    @SerializedName("reOrderQty")
    @Expose
    private int reOrderQty;
    /**
     * labelId is an int as well, so a part read without this key carries label id 0 when it is
     * sent back.
     */
    @SerializedName("labelId")
    @Expose
    private int labelId;
    @SerializedName("pxno")
    @Expose
    private String pxno;
    /**
     * Like the other quantities, stdPackQty keeps whatever value the service or a setter gave it.
     */
    @SerializedName("stdPackQty")
    @Expose
    private int stdPackQty;
    @SerializedName("binName")
    @Expose
    private String binName;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getReOrderQty() {
        return reOrderQty;
    }

    public void setReOrderQty(int reOrderQty) {
        this.reOrderQty = reOrderQty;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getPxno() {
        return pxno;
    }

    public void setPxno(String pxno) {
        this.pxno = pxno;
    }

    public int getStdPackQty() {
        return stdPackQty;
    }

    public void setStdPackQty(int stdPackQty) {
        this.stdPackQty = stdPackQty;
    }

    public String getBinName() {
        return binName;
    }

    public void setBinName(String binName) {
        this.binName = binName;
    }
}
