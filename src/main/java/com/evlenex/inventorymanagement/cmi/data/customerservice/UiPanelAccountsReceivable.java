/*
 * Holds the state of one UI panel as sent in the customer JSON: an element state, an active flag,
 * and the element type with its code and display text. Customer keeps one instance of this class
 * next to two panel classes with the same fields. They stay separate types, so changing this one's
 * fields does not touch the others.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiPanelAccountsReceivable implements Serializable {

    @SerializedName("elementState")
    @Expose
    private String elementState;

    /**
     * isActive is a boxed Boolean left null when the key is absent, so it has three states, not
     * two.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;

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
