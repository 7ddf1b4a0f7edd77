/*
 * Holds the ordering and pricing values for one line as read from a JSON payload, with each field
 * bound to a fixed JSON key so that Gson can fill it on parse and write it back on serialization.
 * Every field uses a boxed type, so a key missing from the payload leaves that field null rather
 * than zero or false, and callers must check for null before unboxing. Beyond the Gson mapping the
 * class is a plain mutable holder: setters store exactly what they are given and getters hand it
 * back, with no checks or derived values.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so instances can also go through Java serialization, which works only
 * while every stored value, including each element of the Object list, is itself serializable.
 */
public class OrderingInfo implements Serializable {

    /**
     * Fixed stream version: Java deserialization of instances written earlier keeps working only
     * while this value stays the same, and changing it makes old streams fail with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -8427980015331844786L;
    /**
     * The string in each SerializedName is the wire key and is matched case-sensitively, so the
     * Java field can be renamed freely but the key must stay exactly as the service sends it.
     * Expose only has effect when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation, and in that mode a field lacking it is neither read
     * nor written.
     */
    @SerializedName("backOrderQuantity")
    @Expose
    private Long backOrderQuantity;
    @SerializedName("canOrderPart")
    @Expose
    private Boolean canOrderPart;
    @SerializedName("cutToLengthLength")
    @Expose
    private Long cutToLengthLength;
    @SerializedName("cutToLengthPieces")
    @Expose
    private Long cutToLengthPieces;
    /**
     * Nothing in this class ties a display text to its numeric counterpart, such as
     * inStockDisplayText to inStockQuantity; each is read from its own key and can disagree with
     * the other.
     */
    @SerializedName("inStockDisplayText")
    @Expose
    private String inStockDisplayText;
    @SerializedName("inStockQuantity")
    @Expose
    private Long inStockQuantity;
    /**
     * Gson binds by field, not by accessor, so the getIsDropShip style method names have no effect
     * on the JSON keys; only the SerializedName values do.
     */
    @SerializedName("isDropShip")
    @Expose
    private Boolean isDropShip;
    @SerializedName("isTruckShipment")
    @Expose
    private Boolean isTruckShipment;
    @SerializedName("isWebCampaignApplied")
    @Expose
    private Boolean isWebCampaignApplied;
    @SerializedName("isWebSaleApplied")
    @Expose
    private Boolean isWebSaleApplied;
    @SerializedName("lineNumber")
    @Expose
    private Long lineNumber;
    @SerializedName("localInventory")
    @Expose
    private Long localInventory;
    @SerializedName("minimumOrderQuantity")
    @Expose
    private Long minimumOrderQuantity;
    @SerializedName("orderMultiplesDisplayText")
    @Expose
    private String orderMultiplesDisplayText;
    @SerializedName("orderQuantity")
    @Expose
    private Long orderQuantity;
    @SerializedName("orderQuantityText")
    @Expose
    private String orderQuantityText;
    /**
     * Stored as a binary double, so a value like 19.99 is held as the nearest double. The
     * service's own formatted forms arrive separately as text in the two display fields below.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("priceDisplayText")
    @Expose
    private String priceDisplayText;
    @SerializedName("priceDisplayValue")
    @Expose
    private String priceDisplayValue;
    @SerializedName("pricingUnit")
    @Expose
    private Long pricingUnit;
    /**
     * The element type is Object, so Gson fills this with its generic forms: a JSON object becomes
     * a map with string keys and a number becomes a Double, so {"qty": 10} yields a map whose
     * "qty" value is 10.0. Gson builds the class through its implicit no-arg constructor, so this
     * initializer runs. The field stays null when the key is absent, and [] gives an empty list.
     */
    @SerializedName("quantityBreakPriceList")
    @Expose
    private List<Object> quantityBreakPriceList = null;
    @SerializedName("quoteBalanceQuantity")
    @Expose
    private Long quoteBalanceQuantity;
    @SerializedName("savingsPercentage")
    @Expose
    private Double savingsPercentage;
    @SerializedName("taxExempt")
    @Expose
    private Boolean taxExempt;
    @SerializedName("webSalePriceDisplayText")
    @Expose
    private String webSalePriceDisplayText;

    /**
     * @return The backOrderQuantity
     */
    public Long getBackOrderQuantity() {
        return backOrderQuantity;
    }

    /**
     * @param backOrderQuantity The backOrderQuantity
     */
    public void setBackOrderQuantity(Long backOrderQuantity) {
        this.backOrderQuantity = backOrderQuantity;
    }

    /**
     * @return The canOrderPart
     */
    public Boolean getCanOrderPart() {
        // Returns the boxed value as stored, so using it directly in a condition such as if
        // (info.getCanOrderPart()) throws NullPointerException when the key was absent.
        return canOrderPart;
    }

    /**
     * @param canOrderPart The canOrderPart
     */
    public void setCanOrderPart(Boolean canOrderPart) {
        this.canOrderPart = canOrderPart;
    }

    /**
     * @return The cutToLengthLength
     */
    public Long getCutToLengthLength() {
        return cutToLengthLength;
    }

    /**
     * @param cutToLengthLength The cutToLengthLength
     */
    public void setCutToLengthLength(Long cutToLengthLength) {
        this.cutToLengthLength = cutToLengthLength;
    }

    /**
     * @return The cutToLengthPieces
     */
    public Long getCutToLengthPieces() {
        return cutToLengthPieces;
    }

    /**
     * @param cutToLengthPieces The cutToLengthPieces
     */
    public void setCutToLengthPieces(Long cutToLengthPieces) {
        this.cutToLengthPieces = cutToLengthPieces;
    }

    /**
     * @return The inStockDisplayText
     */
    public String getInStockDisplayText() {
        return inStockDisplayText;
    }

    /**
     * @param inStockDisplayText The inStockDisplayText
     */
    public void setInStockDisplayText(String inStockDisplayText) {
        this.inStockDisplayText = inStockDisplayText;
    }

    /**
     * @return The inStockQuantity
     */
    public Long getInStockQuantity() {
        return inStockQuantity;
    }

    /**
     * @param inStockQuantity The inStockQuantity
     */
    public void setInStockQuantity(Long inStockQuantity) {
        this.inStockQuantity = inStockQuantity;
    }

    /**
     * @return The isDropShip
     */
    public Boolean getIsDropShip() {
        return isDropShip;
    }

    /**
     * @param isDropShip The isDropShip
     */
    public void setIsDropShip(Boolean isDropShip) {
        this.isDropShip = isDropShip;
    }

    /**
     * @return The isTruckShipment
     */
    public Boolean getIsTruckShipment() {
        return isTruckShipment;
    }

    /**
     * @param isTruckShipment The isTruckShipment
     */
    public void setIsTruckShipment(Boolean isTruckShipment) {
        this.isTruckShipment = isTruckShipment;
    }

    /**
     * @return The isWebCampaignApplied
     */
    public Boolean getIsWebCampaignApplied() {
        return isWebCampaignApplied;
    }

    /**
     * @param isWebCampaignApplied The isWebCampaignApplied
     */
    public void setIsWebCampaignApplied(Boolean isWebCampaignApplied) {
        this.isWebCampaignApplied = isWebCampaignApplied;
    }

    /**
     * @return The isWebSaleApplied
     */
    public Boolean getIsWebSaleApplied() {
        return isWebSaleApplied;
    }

    /**
     * @param isWebSaleApplied The isWebSaleApplied
     */
    public void setIsWebSaleApplied(Boolean isWebSaleApplied) {
        this.isWebSaleApplied = isWebSaleApplied;
    }

    /**
     * @return The lineNumber
     */
    public Long getLineNumber() {
        return lineNumber;
    }

    /**
     * @param lineNumber The lineNumber
     */
    public void setLineNumber(Long lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * @return The localInventory
     */
    public Long getLocalInventory() {
        return localInventory;
    }

    /**
     * @param localInventory The localInventory
     */
    public void setLocalInventory(Long localInventory) {
        this.localInventory = localInventory;
    }

    /**
     * @return The minimumOrderQuantity
     */
    public Long getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    /**
     * @param minimumOrderQuantity The minimumOrderQuantity
     */
    public void setMinimumOrderQuantity(Long minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    /**
     * @return The orderMultiplesDisplayText
     */
    public String getOrderMultiplesDisplayText() {
        return orderMultiplesDisplayText;
    }

    /**
     * @param orderMultiplesDisplayText The orderMultiplesDisplayText
     */
    public void setOrderMultiplesDisplayText(String orderMultiplesDisplayText) {
        this.orderMultiplesDisplayText = orderMultiplesDisplayText;
    }

    /**
     * @return The orderQuantity
     */
    public Long getOrderQuantity() {
        return orderQuantity;
    }

    /**
     * @param orderQuantity The orderQuantity
     */
    public void setOrderQuantity(Long orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    /**
     * @return The orderQuantityText
     */
    public String getOrderQuantityText() {
        return orderQuantityText;
    }

    /**
     * @param orderQuantityText The orderQuantityText
     */
    public void setOrderQuantityText(String orderQuantityText) {
        this.orderQuantityText = orderQuantityText;
    }

    /**
     * @return The price
     */
    public Double getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(Double price) {
        // Accepts null, and Gson then omits this key from its output unless the Gson instance has
        // serializeNulls enabled.
        this.price = price;
    }

    /**
     * @return The priceDisplayText
     */
    public String getPriceDisplayText() {
        return priceDisplayText;
    }

    /**
     * @param priceDisplayText The priceDisplayText
     */
    public void setPriceDisplayText(String priceDisplayText) {
        this.priceDisplayText = priceDisplayText;
    }

    /**
     * @return The priceDisplayValue
     */
    public String getPriceDisplayValue() {
        return priceDisplayValue;
    }

    /**
     * @param priceDisplayValue The priceDisplayValue
     */
    public void setPriceDisplayValue(String priceDisplayValue) {
        this.priceDisplayValue = priceDisplayValue;
    }

    /**
     * @return The pricingUnit
     */
    public Long getPricingUnit() {
        return pricingUnit;
    }

    /**
     * @param pricingUnit The pricingUnit
     */
    public void setPricingUnit(Long pricingUnit) {
        this.pricingUnit = pricingUnit;
    }

    /**
     * @return The quantityBreakPriceList
     */
    public List<Object> getQuantityBreakPriceList() {
        // Returns the live list instance, not a copy, so changes the caller makes show up in this
        // object and in any later serialization.
        return quantityBreakPriceList;
    }

    /**
     * @param quantityBreakPriceList The quantityBreakPriceList
     */
    public void setQuantityBreakPriceList(List<Object> quantityBreakPriceList) {
        // Keeps the caller's reference, so later changes the caller makes to that list also change
        // this object.
        this.quantityBreakPriceList = quantityBreakPriceList;
    }

    /**
     * @return The quoteBalanceQuantity
     */
    public Long getQuoteBalanceQuantity() {
        return quoteBalanceQuantity;
    }

    /**
     * @param quoteBalanceQuantity The quoteBalanceQuantity
     */
    public void setQuoteBalanceQuantity(Long quoteBalanceQuantity) {
        this.quoteBalanceQuantity = quoteBalanceQuantity;
    }

    /**
     * @return The savingsPercentage
     */
    public Double getSavingsPercentage() {
        return savingsPercentage;
    }

    /**
     * @param savingsPercentage The savingsPercentage
     */
    public void setSavingsPercentage(Double savingsPercentage) {
        this.savingsPercentage = savingsPercentage;
    }

    /**
     * @return The taxExempt
     */
    public Boolean getTaxExempt() {
        return taxExempt;
    }

    /**
     * @param taxExempt The taxExempt
     */
    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    /**
     * @return The webSalePriceDisplayText
     */
    public String getWebSalePriceDisplayText() {
        return webSalePriceDisplayText;
    }

    /**
     * @param webSalePriceDisplayText The webSalePriceDisplayText
     */
    public void setWebSalePriceDisplayText(String webSalePriceDisplayText) {
        this.webSalePriceDisplayText = webSalePriceDisplayText;
    }

}
