/*
 * Stores the address-verification panel state read from the customer JSON, with the same five
 * fields as the other two panel classes. Gson fills each field through its @SerializedName key.
 * With Gson's default settings, a field left null is omitted when the object is written back out.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiPanelAddressVerification implements Serializable {

    @SerializedName("elementState")
    @Expose
    private String elementState;

    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

    /**
     * The type, its code and its display value are three independent strings; nothing here derives
     * one from another or checks that they agree.
     */
    @SerializedName("uiElementType")
    @Expose
    private String uiElementType;

    @SerializedName("uiElementTypeCode")
    @Expose
    private String uiElementTypeCode;

    @SerializedName("uiElementTypeDisplayValue")
    @Expose
    private String uiElementTypeDisplayValue;

    public String getElementState() {
        return elementState;
    }

    public void setElementState(String elementState) {
        this.elementState = elementState;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getUiElementType() {
        return uiElementType;
    }

    public void setUiElementType(String uiElementType) {
        this.uiElementType = uiElementType;
    }

    public String getUiElementTypeCode() {
        return uiElementTypeCode;
    }

    public void setUiElementTypeCode(String uiElementTypeCode) {
        this.uiElementTypeCode = uiElementTypeCode;
    }

    public String getUiElementTypeDisplayValue() {
        return uiElementTypeDisplayValue;
    }

    public void setUiElementTypeDisplayValue(String uiElementTypeDisplayValue) {
        this.uiElementTypeDisplayValue = uiElementTypeDisplayValue;
    }

}
