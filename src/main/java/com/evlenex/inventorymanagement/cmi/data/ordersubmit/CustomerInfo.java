/*
 * Carries the customer and contact identifiers of an order submit as Gson-mapped fields, both as
 * numeric ids and in the xref string forms.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomerInfo implements Serializable{

    @SerializedName("customerId")
    @Expose
    private Integer customerId;
    /**
     * contactId is a Long while customerId is an Integer. A customer id beyond Integer range
     * therefore makes Gson throw while parsing, but the same value parses for a contact.
     */
    @SerializedName("contactId")
    @Expose
    private Long contactId;
    @SerializedName("xrefCustomerId")
    @Expose
    private String xrefCustomerId;
    @SerializedName("xrefContactId")
    @Expose
    private String xrefContactId;

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public String getXrefCustomerId() {
        return xrefCustomerId;
    }

    public void setXrefCustomerId(String xrefCustomerId) {
        this.xrefCustomerId = xrefCustomerId;
    }

    public String getXrefContactId() {
        return xrefContactId;
    }

    public void setXrefContactId(String xrefContactId) {
        this.xrefContactId = xrefContactId;
    }

}
