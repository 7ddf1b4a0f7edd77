package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the customer service reply: the customers found and any messages. Both lists are null
 * when their key is absent.
 */
public class CustomerServiceResult implements Serializable {

    @SerializedName("customers")
    @Expose
    private List<Customer> customers = null;
    @SerializedName("appMessages")
    @Expose
    private List<AppMessage> appMessages = null;

    public List<Customer> getCustomers() {
        return customers;
    }

    public List<AppMessage> getAppMessages() {
        return appMessages;
    }
}
