/*
 * Holds one priced basket line as Gson maps it to and from JSON. Each field is bound by
 * @SerializedName to an exact, case-sensitive key, and each getter and setter pair only reads or
 * replaces that field. Every value except quantityBreaks is kept as a raw String, so prices,
 * quantities and flags arrive without parsing, rounding or validation. The nested QuantityBreaks
 * object carries the quantity tiers. No method depends on another or on call order, and a new
 * instance has every field null until Gson or a setter fills it.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets instances pass through Java serialization, which also needs the QuantityBreaks
 * value to be serializable, as it is declared here. No serialVersionUID is declared, so the JVM
 * derives one from the class shape, and adding or removing a field changes it.
 */
public class BasketPricingLine implements Serializable {

    @SerializedName("lineId")
    @Expose
    private String lineId;
    @SerializedName("referenceNumber")
    @Expose
    private String referenceNumber;
    @SerializedName("baseNumber")
    @Expose
    private String baseNumber;
    /**
     * The key is upper-case AKA while the field is aKA. Gson matches keys case-sensitively, so a
     * payload sending aka or Aka leaves this field null.
     */
    @SerializedName("AKA")
    @Expose
    private String aKA;
    @SerializedName("hardRestrictionFlag")
    @Expose
    private String hardRestrictionFlag;
    /**
     * Like the other price fields, discount holds the text exactly as sent: a JSON value of "5.00"
     * stays the string "5.00". Arithmetic needs an explicit parse such as new BigDecimal, which
     * throws on an empty or non-numeric string.
     */
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * unitPrice, unitPriceWithDiscount, extendedPrice and the other discounted variants are
     * separate fields. Nothing here computes one from another, so setting discount does not update
     * any price.
     */
    @SerializedName("unitPrice")
    @Expose
    private String unitPrice;
    @SerializedName("unitPriceWithDiscount")
    @Expose
    private String unitPriceWithDiscount;
    @SerializedName("extendedPriceWithDiscount")
    @Expose
    private String extendedPriceWithDiscount;
    @SerializedName("listPrice")
    @Expose
    private String listPrice;
    @SerializedName("netPrice")
    @Expose
    private String netPrice;
    @SerializedName("extendedPrice")
    @Expose
    private String extendedPrice;
    @SerializedName("netPriceWithDiscount")
    @Expose
    private String netPriceWithDiscount;
    /**
     * messages is a single String, not a list, so a payload with a JSON array under this key makes
     * Gson throw a JsonSyntaxException while reading it.
     */
    @SerializedName("messages")
    @Expose
    private String messages;
    @SerializedName("softRestrictionFlag")
    @Expose
    private String softRestrictionFlag;
    @SerializedName("softRestrictionIcon")
    @Expose
    private String softRestrictionIcon;
    @SerializedName("appliedReferenceNumber")
    @Expose
    private String appliedReferenceNumber;
    @SerializedName("shipCompleteLocation")
    @Expose
    private String shipCompleteLocation;
    @SerializedName("nonNAFTAFlag")
    @Expose
    private String nonNAFTAFlag;
    @SerializedName("contract")
    @Expose
    private String contract;
    @SerializedName("unitOfMeasure")
    @Expose
    private String unitOfMeasure;
    /**
     * Quantities are strings too, so comparing sellMinimumQuantity with packageQuantity as text
     * uses lexical order, where "10" sorts before "9". Parse them before comparing.
     */
    @SerializedName("sellMinimumQuantity")
    @Expose
    private String sellMinimumQuantity;
    @SerializedName("packageQuantity")
    @Expose
    private String packageQuantity;
    @SerializedName("availableQuantity")
    @Expose
    private String availableQuantity;
    @SerializedName("quoteBalanceQuantity")
    @Expose
    private String quoteBalanceQuantity;
    @SerializedName("webPrice")
    @Expose
    private String webPrice;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * This is the only non-String field. Gson builds a QuantityBreaks object from the nested JSON
     * object under this key, and leaves the field null when the key is absent or null.
     */
    @SerializedName("quantityBreaks")
    @Expose
    private QuantityBreaks quantityBreaks;
    @SerializedName("truckFlag")
    @Expose
    private String truckFlag;
    @SerializedName("hazardousCode")
    @Expose
    private String hazardousCode;
    /**
     * The CPItype and CPIitems keys keep their upper-case prefix and map to cPItype and cPIitems.
     * The getters getCPItype and getCPIitems follow the same spelling.
     */
    @SerializedName("CPItype")
    @Expose
    private String cPItype;
    @SerializedName("CPIitems")
    @Expose
    private String cPIitems;
    @SerializedName("dropShipFlag")
    @Expose
    private String dropShipFlag;
    @SerializedName("greenIcons")
    @Expose
    private String greenIcons;
    /**
     * The MSDSpath key maps to mSDSpath; as with AKA, only this exact casing fills the field.
     */
    @SerializedName("MSDSpath")
    @Expose
    private String mSDSpath;
    @SerializedName("yourSavings")
    @Expose
    private String yourSavings;
    @SerializedName("backOrderedQuantity")
    @Expose
    private String backOrderedQuantity;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("manufacturerPartNumber")
    @Expose
    private String manufacturerPartNumber;
    @SerializedName("shipToRegCodes")
    @Expose
    private String shipToRegCodes;

    /**
     * Getters return the stored reference and setters store the argument as given, with no null
     * check or trimming, so a setter accepts null and an empty string alike.
     */
    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getBaseNumber() {
        return baseNumber;
    }

    public void setBaseNumber(String baseNumber) {
        this.baseNumber = baseNumber;
    }

    public String getAKA() {
        return aKA;
    }

    public void setAKA(String aKA) {
        this.aKA = aKA;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitPriceWithDiscount() {
        return unitPriceWithDiscount;
    }

    public void setUnitPriceWithDiscount(String unitPriceWithDiscount) {
        this.unitPriceWithDiscount = unitPriceWithDiscount;
    }

    public String getExtendedPriceWithDiscount() {
        return extendedPriceWithDiscount;
    }

    public void setExtendedPriceWithDiscount(String extendedPriceWithDiscount) {
        this.extendedPriceWithDiscount = extendedPriceWithDiscount;
    }

    public String getListPrice() {
        return listPrice;
    }

    public void setListPrice(String listPrice) {
        this.listPrice = listPrice;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getExtendedPrice() {
        return extendedPrice;
    }

    public void setExtendedPrice(String extendedPrice) {
        this.extendedPrice = extendedPrice;
    }

    public String getNetPriceWithDiscount() {
        return netPriceWithDiscount;
    }

    public void setNetPriceWithDiscount(String netPriceWithDiscount) {
        this.netPriceWithDiscount = netPriceWithDiscount;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public String getSoftRestrictionFlag() {
        return softRestrictionFlag;
    }

    public void setSoftRestrictionFlag(String softRestrictionFlag) {
        this.softRestrictionFlag = softRestrictionFlag;
    }

    public String getSoftRestrictionIcon() {
        return softRestrictionIcon;
    }

    public void setSoftRestrictionIcon(String softRestrictionIcon) {
        this.softRestrictionIcon = softRestrictionIcon;
    }

    public String getAppliedReferenceNumber() {
        return appliedReferenceNumber;
    }

    public void setAppliedReferenceNumber(String appliedReferenceNumber) {
        this.appliedReferenceNumber = appliedReferenceNumber;
    }

    public String getShipCompleteLocation() {
        return shipCompleteLocation;
    }

    public void setShipCompleteLocation(String shipCompleteLocation) {
        this.shipCompleteLocation = shipCompleteLocation;
    }

    public String getNonNAFTAFlag() {
        return nonNAFTAFlag;
    }

    public void setNonNAFTAFlag(String nonNAFTAFlag) {
        this.nonNAFTAFlag = nonNAFTAFlag;
    }

    /**
     * The accessors for hardRestrictionFlag sit here, away from the field near the top. Their
     * position has no effect on Gson, which reads and writes fields, not methods.
     */
    public String getHardRestrictionFlag() {
        return hardRestrictionFlag;
    }

    public void setHardRestrictionFlag(String hardRestrictionFlag) {
        this.hardRestrictionFlag = hardRestrictionFlag;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public String getSellMinimumQuantity() {
        return sellMinimumQuantity;
    }

    public void setSellMinimumQuantity(String sellMinimumQuantity) {
        this.sellMinimumQuantity = sellMinimumQuantity;
    }

    public String getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(String packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(String availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public String getQuoteBalanceQuantity() {
        return quoteBalanceQuantity;
    }

    public void setQuoteBalanceQuantity(String quoteBalanceQuantity) {
        this.quoteBalanceQuantity = quoteBalanceQuantity;
    }

    public String getWebPrice() {
        return webPrice;
    }

    public void setWebPrice(String webPrice) {
        this.webPrice = webPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the same QuantityBreaks instance the line holds, so changing its list through this
     * reference also changes the line's data.
     */
    public QuantityBreaks getQuantityBreaks() {
        return quantityBreaks;
    }

    /**
     * Passing null clears the tiers. Gson then omits the key when serializing unless the Gson
     * instance is configured to serialize nulls.
     */
    public void setQuantityBreaks(QuantityBreaks quantityBreaks) {
        this.quantityBreaks = quantityBreaks;
    }

    public String getTruckFlag() {
        return truckFlag;
    }

    public void setTruckFlag(String truckFlag) {
        this.truckFlag = truckFlag;
    }

    public String getHazardousCode() {
        return hazardousCode;
    }

    public void setHazardousCode(String hazardousCode) {
        this.hazardousCode = hazardousCode;
    }

    public String getCPItype() {
        return cPItype;
    }

    public void setCPItype(String cPItype) {
        this.cPItype = cPItype;
    }

    public String getCPIitems() {
        return cPIitems;
    }

    public void setCPIitems(String cPIitems) {
        this.cPIitems = cPIitems;
    }

    public String getDropShipFlag() {
        return dropShipFlag;
    }

    public void setDropShipFlag(String dropShipFlag) {
        this.dropShipFlag = dropShipFlag;
    }

    public String getGreenIcons() {
        return greenIcons;
    }

    public void setGreenIcons(String greenIcons) {
        this.greenIcons = greenIcons;
    }

    public String getMSDSpath() {
        return mSDSpath;
    }

    public void setMSDSpath(String mSDSpath) {
        this.mSDSpath = mSDSpath;
    }

    public String getYourSavings() {
        return yourSavings;
    }

    public void setYourSavings(String yourSavings) {
        this.yourSavings = yourSavings;
    }

    public String getBackOrderedQuantity() {
        return backOrderedQuantity;
    }

    public void setBackOrderedQuantity(String backOrderedQuantity) {
        this.backOrderedQuantity = backOrderedQuantity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getManufacturerPartNumber() {
        return manufacturerPartNumber;
    }

    public void setManufacturerPartNumber(String manufacturerPartNumber) {
        this.manufacturerPartNumber = manufacturerPartNumber;
    }

    public String getShipToRegCodes() {
        return shipToRegCodes;
    }

    public void setShipToRegCodes(String shipToRegCodes) {
        this.shipToRegCodes = shipToRegCodes;
    }

}
