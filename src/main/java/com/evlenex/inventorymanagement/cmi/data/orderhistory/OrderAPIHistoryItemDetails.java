/*
 * Wraps the list of packing slips read from the "packslips" key; the list is null, not empty, when
 * that key is absent.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderAPIHistoryItemDetails {

    @SerializedName("packslips")
    private List<PackslipItem> mPackslipItemList;

    public List<PackslipItem> getPackslipItemList() {
        return mPackslipItemList;
    }

    public void setPackslipItemList(List<PackslipItem> mPackslipItemList) {
        this.mPackslipItemList = mPackslipItemList;
    }
}
