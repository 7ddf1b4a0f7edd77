/*
 * Holds a part's ordering and pricing details as Gson reads them from JSON: stock and order
 * quantities, shipping flags, display texts, prices and a list of quantity-break prices. Each
 * field takes the value of the JSON key named in its @SerializedName, and each accessor only
 * returns or replaces that field. No rule between fields, such as an order quantity respecting a
 * minimum, is enforced here. Every field is a boxed or reference type, so any key missing from the
 * response leaves null rather than zero or false.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderingInfo implements Serializable{

    /**
     * Null, not zero, when the key is absent; reading it into an int without a null check throws.
     */
    @SerializedName("backOrderQuantity")
    @Expose
    private Integer backOrderQuantity;
    /**
     * Has three states: true, false, or null when the response omits it. A check like
     * Boolean.TRUE.equals(...) treats a missing value as false.
     */
    @SerializedName("canOrderPart")
    @Expose
    private Boolean canOrderPart;
    /**
     * Integer, so a JSON value such as 2.5 fails the whole Gson parse instead of being rounded.
     */
    @SerializedName("cutToLengthLength")
    @Expose
    private Integer cutToLengthLength;
    @SerializedName("cutToLengthPieces")
    @Expose
    private Integer cutToLengthPieces;
    /**
     * Display text is kept separate from inStockQuantity and neither is derived from the other
     * here, so updating one leaves the other unchanged.
     */
    @SerializedName("inStockDisplayText")
    @Expose
    private String inStockDisplayText;
    @SerializedName("inStockQuantity")
    @Expose
    private Integer inStockQuantity;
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
    private Integer lineNumber;
    @SerializedName("localInventory")
    @Expose
    private Integer localInventory;
    /**
     * Stored only: setOrderQuantity does not compare against it, so a minimum of 5 and an order
     * quantity of 2 can coexist in one object.
     */
    @SerializedName("minimumOrderQuantity")
    @Expose
    private Integer minimumOrderQuantity;
    @SerializedName("orderMultiplesDisplayText")
    @Expose
    private String orderMultiplesDisplayText;
    @SerializedName("orderQuantity")
    @Expose
    private Integer orderQuantity;
    @SerializedName("orderQuantityText")
    @Expose
    private String orderQuantityText;
    @SerializedName("partType")
    @Expose
    private String partType;
    /**
     * Kept as a String, so this class does no arithmetic or rounding on it; callers must parse it
     * before any calculation.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("priceDisplayText")
    @Expose
    private String priceDisplayText;
    @SerializedName("priceDisplayValue")
    @Expose
    private String priceDisplayValue;
    /**
     * Integer like the quantities, so the same null and whole-number rules apply.
     */
    @SerializedName("pricingUnit")
    @Expose
    private Integer pricingUnit;
    /**
     * Gson fills this with QuantityBreakPriceList objects built from the JSON array, keeping the
     * array's order. The initializer null is also what remains when the key is absent.
     */
    @SerializedName("quantityBreakPriceList")
    @Expose
    private List<QuantityBreakPriceList> quantityBreakPriceList =null;
    @SerializedName("quoteBalanceQuantity")
    @Expose
    private Integer quoteBalanceQuantity;
    /**
     * Whole numbers only: a fractional percentage in the JSON makes Gson reject the document
     * rather than truncate it.
     */
    @SerializedName("savingsPercentage")
    @Expose
    private Integer savingsPercentage;
    @SerializedName("taxExempt")
    @Expose
    private Boolean taxExempt;
    /**
     * Text like price. Nothing here ties it to isWebSaleApplied, so the caller must set both to
     * keep them consistent.
     */
    @SerializedName("webSalePrice")
    @Expose
    private String webSalePrice;
    @SerializedName("webSalePriceDisplayText")
    @Expose
    private String webSalePriceDisplayText;

    public Integer getBackOrderQuantity() {
        return backOrderQuantity;
    }

    public void setBackOrderQuantity(Integer backOrderQuantity) {
        this.backOrderQuantity = backOrderQuantity;
    }

    public Boolean getCanOrderPart() {
        return canOrderPart;
    }

    public void setCanOrderPart(Boolean canOrderPart) {
        this.canOrderPart = canOrderPart;
    }

    public Integer getCutToLengthLength() {
        return cutToLengthLength;
    }

    public void setCutToLengthLength(Integer cutToLengthLength) {
        this.cutToLengthLength = cutToLengthLength;
    }

    public Integer getCutToLengthPieces() {
        return cutToLengthPieces;
    }

    public void setCutToLengthPieces(Integer cutToLengthPieces) {
        this.cutToLengthPieces = cutToLengthPieces;
    }

    public String getInStockDisplayText() {
        return inStockDisplayText;
    }

    public void setInStockDisplayText(String inStockDisplayText) {
        this.inStockDisplayText = inStockDisplayText;
    }

    public Integer getInStockQuantity() {
        return inStockQuantity;
    }

    public void setInStockQuantity(Integer inStockQuantity) {
        this.inStockQuantity = inStockQuantity;
    }

    /**
     * The JSON key comes from the field, isDropShip; renaming this getter does not affect Gson,
     * which reads fields directly.
     */
    public Boolean getIsDropShip() {
        return isDropShip;
    }

    public void setIsDropShip(Boolean isDropShip) {
        this.isDropShip = isDropShip;
    }

    public Boolean getIsTruckShipment() {
        return isTruckShipment;
    }

    public void setIsTruckShipment(Boolean isTruckShipment) {
        this.isTruckShipment = isTruckShipment;
    }

    public Boolean getIsWebCampaignApplied() {
        return isWebCampaignApplied;
    }

    public void setIsWebCampaignApplied(Boolean isWebCampaignApplied) {
        this.isWebCampaignApplied = isWebCampaignApplied;
    }

    public Boolean getIsWebSaleApplied() {
        return isWebSaleApplied;
    }

    public void setIsWebSaleApplied(Boolean isWebSaleApplied) {
        this.isWebSaleApplied = isWebSaleApplied;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public Integer getLocalInventory() {
        return localInventory;
    }

    public void setLocalInventory(Integer localInventory) {
        this.localInventory = localInventory;
    }

    public Integer getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }

    public void setMinimumOrderQuantity(Integer minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public String getOrderMultiplesDisplayText() {
        return orderMultiplesDisplayText;
    }

    public void setOrderMultiplesDisplayText(String orderMultiplesDisplayText) {
        this.orderMultiplesDisplayText = orderMultiplesDisplayText;
    }

    public Integer getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(Integer orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public String getOrderQuantityText() {
        return orderQuantityText;
    }

    public void setOrderQuantityText(String orderQuantityText) {
        this.orderQuantityText = orderQuantityText;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceDisplayText() {
        return priceDisplayText;
    }

    public void setPriceDisplayText(String priceDisplayText) {
        this.priceDisplayText = priceDisplayText;
    }

    public String getPriceDisplayValue() {
        return priceDisplayValue;
    }

    public void setPriceDisplayValue(String priceDisplayValue) {
        this.priceDisplayValue = priceDisplayValue;
    }

    public Integer getPricingUnit() {
        return pricingUnit;
    }

    public void setPricingUnit(Integer pricingUnit) {
        this.pricingUnit = pricingUnit;
    }

    /**
     * Returns the stored list, not a copy, so edits through it change this object.
     */
    public List<QuantityBreakPriceList> getQuantityBreakPriceList() {
        return quantityBreakPriceList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setQuantityBreakPriceList(List<QuantityBreakPriceList> quantityBreakPriceList) {
        this.quantityBreakPriceList = quantityBreakPriceList;
    }

    public Integer getQuoteBalanceQuantity() {
        return quoteBalanceQuantity;
    }

    public void setQuoteBalanceQuantity(Integer quoteBalanceQuantity) {
        this.quoteBalanceQuantity = quoteBalanceQuantity;
    }

    public Integer getSavingsPercentage() {
        return savingsPercentage;
    }

    public void setSavingsPercentage(Integer savingsPercentage) {
        this.savingsPercentage = savingsPercentage;
    }

    public Boolean getTaxExempt() {
        return taxExempt;
    }

    public void setTaxExempt(Boolean taxExempt) {
        this.taxExempt = taxExempt;
    }

    public String getWebSalePrice() {
        return webSalePrice;
    }

    public void setWebSalePrice(String webSalePrice) {
        this.webSalePrice = webSalePrice;
    }

    public String getWebSalePriceDisplayText() {
        return webSalePriceDisplayText;
    }

    public void setWebSalePriceDisplayText(String webSalePriceDisplayText) {
        this.webSalePriceDisplayText = webSalePriceDisplayText;
    }

}
