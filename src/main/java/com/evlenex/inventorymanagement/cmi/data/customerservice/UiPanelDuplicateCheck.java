/*
 * Stores the duplicate-check panel state that Customer exposes, as plain Gson-bound fields with
 * paired getters and setters and no logic of its own. Its shape matches the other panel classes
 * field for field. A JSON change to the panel shape must therefore be made in each class that
 * should receive it.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UiPanelDuplicateCheck implements Serializable {

    /**
     * elementState is kept as the raw JSON string, without validation.
     */
    @SerializedName("elementState")
    @Expose
    private String elementState;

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

    /**
     * Returns the stored Boolean as is, which may be null; unboxing a null here throws
     * NullPointerException.
     */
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
