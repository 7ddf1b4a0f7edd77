/*
 * Describes one named specification: its name, value, narrative text and unit of measure, an id,
 * an ImageInfo, several Integer ordering values and a set of Boolean flags, each bound by Gson to
 * a like-named JSON key. The accessors only read or replace fields, and every field is a reference
 * type, so any key absent from the JSON yields null rather than a default.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Specification implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("narrative")
    @Expose
    private String narrative;
    /**
     * The value is kept as a String and never parsed here; unitOfMeasure is a separate field, so a
     * display string needs both.
     */
    @SerializedName("value")
    @Expose
    private String value;
    /**
     * Boxed Integer: compare ids with equals rather than ==, because == compares Integer
     * references, and values outside the cached range of -128 to 127 can be distinct objects.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boxed Boolean, as is every flag here; an absent key gives null, and
     * Boolean.TRUE.equals(getIsFractional()) reads it without risking a NullPointerException on
     * unboxing.
     */
    @SerializedName("isFractional")
    @Expose
    private Boolean isFractional;
    @SerializedName("imageInfo")
    @Expose
    private ImageInfo imageInfo;
    /**
     * The three order fields are separate Integers and each may be null, so a comparator that
     * sorts by them has to place nulls explicitly, for example with Comparator.nullsLast.
     */
    @SerializedName("familyTitleOrder")
    @Expose
    private Integer familyTitleOrder;
    @SerializedName("familyColumnDisplayOrder")
    @Expose
    private Integer familyColumnDisplayOrder;
    @SerializedName("isCommonValueInImmediateFamily")
    @Expose
    private Boolean isCommonValueInImmediateFamily;
    @SerializedName("masterFamilyTitleOrder")
    @Expose
    private Integer masterFamilyTitleOrder;
    @SerializedName("isUnlisted")
    @Expose
    private Boolean isUnlisted;
    @SerializedName("isCritical")
    @Expose
    private Boolean isCritical;
    @SerializedName("unitOfMeasure")
    @Expose
    private String unitOfMeasure;
    @SerializedName("isMultivalued")
    @Expose
    private Boolean isMultivalued;

    public Integer getFamilyTitleOrder() {
        return familyTitleOrder;
    }

    public void setFamilyTitleOrder(Integer familyTitleOrder) {
        this.familyTitleOrder = familyTitleOrder;
    }

    public Integer getFamilyColumnDisplayOrder() {
        return familyColumnDisplayOrder;
    }

    public void setFamilyColumnDisplayOrder(Integer familyColumnDisplayOrder) {
        this.familyColumnDisplayOrder = familyColumnDisplayOrder;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public Boolean getIsCommonValueInImmediateFamily() {
        return isCommonValueInImmediateFamily;
    }

    public void setIsCommonValueInImmediateFamily(Boolean isCommonValueInImmediateFamily) {
        this.isCommonValueInImmediateFamily = isCommonValueInImmediateFamily;
    }

    public Boolean getIsCritical() {
        return isCritical;
    }

    public void setIsCritical(Boolean isCritical) {
        this.isCritical = isCritical;
    }

    public Boolean getIsFractional() {
        return isFractional;
    }

    public void setIsFractional(Boolean isFractional) {
        this.isFractional = isFractional;
    }

    public Boolean getIsMultivalued() {
        return isMultivalued;
    }

    public void setIsMultivalued(Boolean isMultivalued) {
        this.isMultivalued = isMultivalued;
    }

    public Boolean getIsUnlisted() {
        return isUnlisted;
    }

    public void setIsUnlisted(Boolean isUnlisted) {
        this.isUnlisted = isUnlisted;
    }

    public Integer getMasterFamilyTitleOrder() {
        return masterFamilyTitleOrder;
    }

    public void setMasterFamilyTitleOrder(Integer masterFamilyTitleOrder) {
        this.masterFamilyTitleOrder = masterFamilyTitleOrder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getNarrative() {
        return narrative;
    }

    public void setNarrative(String narrative) {
        this.narrative = narrative;
    }

}
