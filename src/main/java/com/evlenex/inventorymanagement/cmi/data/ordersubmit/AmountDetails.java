/*
 * Holds the money figures of an order submit as Gson-mapped text: tax, freight, subtotals with and
 * without savings, and a grand total with savings. Each field is a plain String with a paired
 * getter and setter, so no parsing, rounding or sum checks happen here.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AmountDetails implements Serializable {

    /**
     * Each value is kept as the exact text given. A key missing from the JSON leaves its field
     * null, so a caller that parses a number must handle null first.
     */
    @SerializedName("taxAmount")
    @Expose
    private String taxAmount;
    @SerializedName("subtotalWithoutSavings")
    @Expose
    private String subtotalWithoutSavings;
    @SerializedName("subtotalWithSavings")
    @Expose
    private String subtotalWithSavings;
    @SerializedName("grandTotalWithSavings")
    @Expose
    private String grandTotalWithSavings;
    @SerializedName("freightAmount")
    @Expose
    private String freightAmount;



    public String getTaxAmount() { return taxAmount; }

    public void setTaxAmount(String taxAmount) { this.taxAmount = taxAmount; }

    public String getSubtotalWithoutSavings() {
        return subtotalWithoutSavings;
    }

    public void setSubtotalWithoutSavings(String subtotalWithoutSavings) {
        this.subtotalWithoutSavings = subtotalWithoutSavings;
    }

    public String getSubtotalWithSavings() {
        return subtotalWithSavings;
    }

    public void setSubtotalWithSavings(String subtotalWithSavings) {
        this.subtotalWithSavings = subtotalWithSavings;
    }

    public String getGrandTotalWithSavings() {
        return grandTotalWithSavings;
    }

    public void setGrandTotalWithSavings(String grandTotalWithSavings) {
        this.grandTotalWithSavings = grandTotalWithSavings;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

}
