package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment term of the bill-to account; code "21" means bill to the account.
 */
public class PaymentTermCode implements Serializable {

    @SerializedName("code")
    @Expose
    private String code;

    public String getCode() {
        return code;
    }
}
