/*
 * Wraps the single result object that the JSON carries under the capitalized key
 * CustomerServiceResult. The @SerializedName links that key to the lower-camel field; without it,
 * Gson would look for customerServiceResult.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerServiceResponse implements Serializable {

    @SerializedName("CustomerServiceResult")
    @Expose
    private CustomerServiceResult customerServiceResult;

    public CustomerServiceResult getCustomerServiceResult() {
        return customerServiceResult;
    }

    public void setCustomerServiceResult(CustomerServiceResult customerServiceResult) {
        this.customerServiceResult = customerServiceResult;
    }
}
