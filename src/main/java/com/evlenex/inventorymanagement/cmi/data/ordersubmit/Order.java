/*
 * Models an order document as Gson maps it: a document type, one OrderHeader with the header
 * numbers and flags, an editable flag, and three untyped message lists. Nothing here reads or
 * fills the lists, so they pass through as received.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    @SerializedName("documentType")
    @Expose
    private String documentType;
    @SerializedName("orderHeader")
    @Expose
    private OrderHeader orderHeader;
    /**
     * The message lists are List<Object>, so Gson fills their elements with generic values: JSON
     * objects become maps, arrays become lists and numbers become Double, and callers must cast to
     * match. A list stays null, not empty, when its key is absent.
     */
    @SerializedName("uiAdditionalMessages")
    @Expose
    private List<Object> uiAdditionalMessages = null;
    /**
     * Boxed Boolean that is null when the key is missing, so unboxing it into a boolean throws
     * NullPointerException.
     */
    @SerializedName("isOrderEditable")
    @Expose
    private Boolean isOrderEditable;
    @SerializedName("uiPendingHeaderMessages")
    @Expose
    private List<Object> uiPendingHeaderMessages = null;
    @SerializedName("uiPendingLineMessages")
    @Expose
    private List<Object> uiPendingLineMessages = null;

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public OrderHeader getOrderHeader() {
        return orderHeader;
    }

    public void setOrderHeader(OrderHeader orderHeader) {
        this.orderHeader = orderHeader;
    }

    public Boolean getIsOrderEditable() {
        return isOrderEditable;
    }

    public void setIsOrderEditable(Boolean isOrderEditable) {
        this.isOrderEditable = isOrderEditable;
    }

    public List<Object> getUiAdditionalMessages() {
        return uiAdditionalMessages;
    }

    public void setUiAdditionalMessages(List<Object> uiAdditionalMessages) {
        this.uiAdditionalMessages = uiAdditionalMessages;
    }

    public List<Object> getUiPendingHeaderMessages() {
        return uiPendingHeaderMessages;
    }

    public void setUiPendingHeaderMessages(List<Object> uiPendingHeaderMessages) {
        this.uiPendingHeaderMessages = uiPendingHeaderMessages;
    }

    public List<Object> getUiPendingLineMessages() {
        return uiPendingLineMessages;
    }

    public void setUiPendingLineMessages(List<Object> uiPendingLineMessages) {
        this.uiPendingLineMessages = uiPendingLineMessages;
    }
}
