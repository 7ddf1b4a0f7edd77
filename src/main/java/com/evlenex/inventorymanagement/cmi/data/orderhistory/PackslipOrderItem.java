/*
 * Describes one shipped line of a packing slip: order number, description, unit, total and list
 * prices, part number, shipped quantity, image reference, unit of measure, brand, and three string
 * lists under the akaCust, akaMfr and akaBarUPC keys. Each scalar is a String, so a JSON price of
 * 4.5 is held as "4.5", and any sum or product needs parsing first.
 */
package com.evlenex.inventorymanagement.cmi.data.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackslipOrderItem {

    /**
     * Order Number
     */
    @SerializedName("orderNumber")
    private String mOrderNumber;

    /**
     * Item description
     */
    @SerializedName("webDesc")
    private String mSKUSpecification;

    /**
     * Unit price
     */
    @SerializedName("pricePerItem")
    private String mUnitPrice;

    /**
     * Total item price
     */
    @SerializedName("itemsPrice")
    private String mItemsTotal;

    /**
     * Legacy part number
     */
    @SerializedName("legacyPartNumber")
    private String mMSCPartNumber;

    /**
     * Shipped quantity
     */
    @SerializedName("shippedQuanitity")
    private String mShippedQuantity;

    /**
     * Part image
     */
    @SerializedName("img")
    private String mPartImage;

    /**
     * Unit of measure
     */
    @SerializedName("unitOfMeasure")
    private String mUnitOfMeasure;

    /**
     * Item brand name
     */
    @SerializedName("brandName")
    private String mBrandName;

    /**
     * List price
     */
    @SerializedName("listPrice")
    private String mListPrice;

    /**
     * Holds the JSON array under "akaCust", or null when the key is absent; the two lists below
     * behave the same way.
     */
    @SerializedName("akaCust")
    private List<String> mAkaCust;

    @SerializedName("akaMfr")
    private List<String> mAkaMfr;

    @SerializedName("akaBarUPC")
    private List<String> mAkaBarUPC;

    public String getOrderNumber() {
        return mOrderNumber;
    }

    public void setOrderNumber(String mOrderNumber) {
        this.mOrderNumber = mOrderNumber;
    }

    /**
     * Returns the text from the "webDesc" key.
     */
    public String getSKUSpecification() {
        return mSKUSpecification;
    }

    public void setSKUSpecification(String mSKUSpecification) {
        this.mSKUSpecification = mSKUSpecification;
    }

    public String getUnitPrice() {
        return mUnitPrice;
    }

    public void setUnitPrice(String mUnitPrice) {
        this.mUnitPrice = mUnitPrice;
    }

    /**
     * Returns the "itemsPrice" text as sent; nothing here multiplies unit price by quantity, so
     * the value is whatever the server supplied.
     */
    public String getItemsTotal() {
        return mItemsTotal;
    }

    public void setItemsTotal(String mItemsTotal) {
        this.mItemsTotal = mItemsTotal;
    }

    /**
     * Returns the text from the "legacyPartNumber" key.
     */
    public String getMSCPartNumber() {
        return mMSCPartNumber;
    }

    public void setMSCPartNumber(String mMSCPartNumber) {
        this.mMSCPartNumber = mMSCPartNumber;
    }

    /**
     * Reads the "shippedQuanitity" key, whose spelling must match the JSON exactly; the quantity
     * is text, so "2" and "2.0" are different strings.
     */
    public String getShippedQuantity() {
        return mShippedQuantity;
    }

    public void setShippedQuantity(String mShippedQuantity) {
        this.mShippedQuantity = mShippedQuantity;
    }

    /**
     * Returns the "img" string as sent; no URL or path is built here.
     */
    public String getPartImage() {
        return mPartImage;
    }

    public void setPartImage(String mPartImage) {
        this.mPartImage = mPartImage;
    }

    public String getUnitOfMeasure() {
        return mUnitOfMeasure;
    }

    public void setUnitOfMeasure(String mUnitOfMeasure) {
        this.mUnitOfMeasure = mUnitOfMeasure;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public void setBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    /**
     * The list price is held apart from the unit price under "pricePerItem", and neither is
     * derived from the other.
     */
    public String getListPrice() {
        return mListPrice;
    }

    public void setListPrice(String mListPrice) {
        this.mListPrice = mListPrice;
    }
}
