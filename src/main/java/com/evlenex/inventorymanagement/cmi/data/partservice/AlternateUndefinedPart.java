/*
 * Holds the same six JSON keys, types and accessors as AlternatePart, yet it is a separate class.
 * Gson fills whichever type the enclosing model declares, and values do not convert between the
 * two without copying field by field. Accessors only read or overwrite a field, with no
 * validation.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlternateUndefinedPart implements Serializable{

    @SerializedName("alternateType")
    @Expose
    private String alternateType;
    @SerializedName("alternateTypeCode")
    @Expose
    private String alternateTypeCode;
    @SerializedName("alternateTypeDisplayValue")
    @Expose
    private String alternateTypeDisplayValue;
    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    /**
     * Integer rather than int, so an absent key can be told apart from zero because it stays null.
     */
    @SerializedName("referenceNumber")
    @Expose
    private Integer referenceNumber;
    /**
     * Null unless the JSON held the key; auto-unboxing a null here throws NullPointerException.
     */
    @SerializedName("isNFormCrossed")
    @Expose
    private Boolean isNFormCrossed;

    public String getAlternateType() {
        return alternateType;
    }

    public void setAlternateType(String alternateType) {
        this.alternateType = alternateType;
    }

    public String getAlternateTypeCode() {
        return alternateTypeCode;
    }

    public void setAlternateTypeCode(String alternateTypeCode) {
        this.alternateTypeCode = alternateTypeCode;
    }

    public String getAlternateTypeDisplayValue() {
        return alternateTypeDisplayValue;
    }

    public void setAlternateTypeDisplayValue(String alternateTypeDisplayValue) {
        this.alternateTypeDisplayValue = alternateTypeDisplayValue;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public Integer getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(Integer referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Boolean getIsNFormCrossed() {
        return isNFormCrossed;
    }

    /**
     * Stores the given value as is, including null. Gson then omits that field when serializing
     * unless serializeNulls is set.
     */
    public void setIsNFormCrossed(Boolean isNFormCrossed) {
        this.isNFormCrossed = isNFormCrossed;
    }

}
