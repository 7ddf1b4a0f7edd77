/*
 * Label payload held by PutCMILabelRequest: a contact id, the parts and messages, using the same
 * JSON keys and defaults as CMIOrderLabelResponse.
 */
package com.evlenex.inventorymanagement.cmi.data.OrderLabel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PutCMILabel {
    @SerializedName("contactId")
    @Expose
    private String contactId;

    /**
     * Starts as an empty list, so parts can be added through getParts() without first calling
     * setParts().
     */
    @SerializedName("parts")
    @Expose
    private List<OrderLabelPart> parts = new ArrayList<>();

    @SerializedName("appMessages")
    @Expose
    private List<Object> appMessages = null;

    public List<OrderLabelPart> getParts() {
        return parts;
    }

    public void setParts(List<OrderLabelPart> parts) {
        this.parts = parts;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public List<Object> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<Object> appMessages) {
        this.appMessages = appMessages;
    }

}
