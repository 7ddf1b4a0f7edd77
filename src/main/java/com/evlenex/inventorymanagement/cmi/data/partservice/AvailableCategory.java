/*
 * Describes a category entry parsed by Gson from JSON, with nested image and metadata objects and
 * a list of parent category names. Gson fills each field from the key in its @SerializedName and
 * recurses into the nested types. Getters return the stored references and setters replace them,
 * so nothing here copies or checks values.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AvailableCategory implements Serializable{

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Null when the JSON has no imageInfo key; otherwise Gson builds the nested object the same
     * way as this one.
     */
    @SerializedName("imageInfo")
    @Expose
    private ImageInfo imageInfo;
    @SerializedName("leafFlag")
    @Expose
    private Boolean leafFlag;
    @SerializedName("linkWithSEO")
    @Expose
    private String linkWithSEO;
    @SerializedName("metaData")
    @Expose
    private MetaData metaData;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("numberOfItems")
    @Expose
    private Integer numberOfItems;
    /**
     * The explicit null matches the default. After parsing it is null if the key was absent or
     * null, and an empty list for an empty JSON array.
     */
    @SerializedName("parentCategoryNames")
    @Expose
    private List<String> parentCategoryNames =null;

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

    public Boolean getLeafFlag() {
        return leafFlag;
    }

    public void setLeafFlag(Boolean leafFlag) {
        this.leafFlag = leafFlag;
    }

    public String getLinkWithSEO() {
        return linkWithSEO;
    }

    public void setLinkWithSEO(String linkWithSEO) {
        this.linkWithSEO = linkWithSEO;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumberOfItems() {
        return numberOfItems;
    }

    public void setNumberOfItems(Integer numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes names changes this object's
     * state.
     */
    public List<String> getParentCategoryNames() {
        return parentCategoryNames;
    }

    public void setParentCategoryNames(List<String> parentCategoryNames) {
        this.parentCategoryNames = parentCategoryNames;
    }


}
