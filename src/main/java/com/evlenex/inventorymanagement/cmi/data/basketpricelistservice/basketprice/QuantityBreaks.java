/*
 * Wraps the list of quantity break tiers that Gson reads from the quantityBreak key inside a
 * line's quantityBreaks object.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuantityBreaks implements Serializable {

    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("quantityBreak")
    @Expose
    private List<QuantityBreak> quantityBreak = null;

    public List<QuantityBreak> getQuantityBreak() {
        return quantityBreak;
    }

    public void setQuantityBreak(List<QuantityBreak> quantityBreak) {
        this.quantityBreak = quantityBreak;
    }

}
