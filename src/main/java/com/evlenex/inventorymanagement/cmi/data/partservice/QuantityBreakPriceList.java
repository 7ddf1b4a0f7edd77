/*
 * Describes one price break row: a quantity range given by fromQuantity and toQuantity, a pricing
 * unit, a price and a web sale price as strings, and display text for each, all mapped by Gson
 * from like-named JSON keys. For example, the JSON {"fromQuantity": 10, "price": "2.50"} gives
 * getFromQuantity() 10, getPrice() "2.50" and null from every other getter.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuantityBreakPriceList implements Serializable {

    /**
     * Integer bounds of the quantity range; either may be null if its key is missing, so check
     * both before any range test, and this class does not settle whether the bounds are inclusive.
     */
    @SerializedName("fromQuantity")
    @Expose
    private Integer fromQuantity;
    @SerializedName("partType")
    @Expose
    private String partType;
    /**
     * Prices arrive as strings and are kept as sent, so parse them, for instance with BigDecimal,
     * before any arithmetic or comparison; as text, "10.00" sorts before "9.00".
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
     * Boxed Integer copied from pricingUnit as sent; nothing in this class applies it to the
     * price.
     */
    @SerializedName("pricingUnit")
    @Expose
    private Integer pricingUnit;
    @SerializedName("quantityRangeDisplayText")
    @Expose
    private String quantityRangeDisplayText;
    @SerializedName("toQuantity")
    @Expose
    private Integer toQuantity;
    @SerializedName("webSalePrice")
    @Expose
    private String webSalePrice;
    @SerializedName("webSalePriceDisplayText")
    @Expose
    private String webSalePriceDisplayText;

    public Integer getFromQuantity() {
        return fromQuantity;
    }

    public void setFromQuantity(Integer fromQuantity) {
        this.fromQuantity = fromQuantity;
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

    public String getQuantityRangeDisplayText() {
        return quantityRangeDisplayText;
    }

    public void setQuantityRangeDisplayText(String quantityRangeDisplayText) {
        this.quantityRangeDisplayText = quantityRangeDisplayText;
    }

    public Integer getToQuantity() {
        return toQuantity;
    }

    public void setToQuantity(Integer toQuantity) {
        this.toQuantity = toQuantity;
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
