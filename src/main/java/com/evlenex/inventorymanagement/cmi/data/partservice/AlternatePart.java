/*
 * Carries one alternate-part record that Gson maps from JSON keys to fields by their
 * @SerializedName values, and every accessor just returns or replaces one field. It implements
 * Serializable with no declared serialVersionUID, so Java derives the stream version from the
 * class shape. Adding or removing a field therefore stops older serialized copies from being read.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlternatePart implements Serializable{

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
     * Boxed Integer, so a missing key stays null; a JSON number with a fraction or beyond int
     * range makes Gson fail the whole parse.
     */
    @SerializedName("referenceNumber")
    @Expose
    private Integer referenceNumber;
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
    /**
     * Gson binds the field, not this accessor, so the JSON key stays isNFormCrossed whatever the
     * getter is called. It returns null when the key was absent, which throws if unboxed to
     * boolean.
     */
    public Boolean getIsNFormCrossed() {
        return isNFormCrossed;
    }

    public void setIsNFormCrossed(Boolean isNFormCrossed) {
        this.isNFormCrossed = isNFormCrossed;
    }

}
