/*
 * Holds the priced basket returned by the pricing service: money totals, display and permission
 * flags, payment codes, messages, counts, and nested campaign and line groups. Every scalar,
 * including amounts, flags and counts, is kept as a String exactly as sent, so callers parse or
 * compare the text themselves. Gson maps each field to its annotated key, and that key decides the
 * JSON name regardless of the Java field name.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BasketPricingBasket implements Serializable {

    /**
     * Savings and the totals below are strings. Converting one with new BigDecimal(...) keeps
     * decimal cents exact, where a double may not, and throws NumberFormatException on empty or
     * non-numeric text.
     */
    @SerializedName("savings")
    @Expose
    private String savings;
    /**
     * The discounted totals and subTotalWithoutDiscount arrive as separate strings; nothing here
     * checks that they agree with savings, tax or freight.
     */
    @SerializedName("grandTotalWithDiscount")
    @Expose
    private String grandTotalWithDiscount;
    @SerializedName("subtotalWithDiscount")
    @Expose
    private String subtotalWithDiscount;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("freightAmount")
    @Expose
    private String freightAmount;
    /**
     * The flag fields are strings, not booleans, so a test must compare the exact text the service
     * sends; Boolean.parseBoolean, for instance, returns true only for "true", ignoring case.
     */
    @SerializedName("showItemDetailFlag")
    @Expose
    private String showItemDetailFlag;
    @SerializedName("detailLinkFlag")
    @Expose
    private String detailLinkFlag;
    /**
     * The three restricted-browse fields are independent strings, and each may be null when the
     * reply omits its key.
     */
    @SerializedName("restrictedBrowseMessage")
    @Expose
    private String restrictedBrowseMessage;
    @SerializedName("restrictedBrowseContactName")
    @Expose
    private String restrictedBrowseContactName;
    @SerializedName("restrictedBrowseContactEmail")
    @Expose
    private String restrictedBrowseContactEmail;
    @SerializedName("cmiAllowedFlag")
    @Expose
    private String cmiAllowedFlag;
    @SerializedName("vmiAllowedFlag")
    @Expose
    private String vmiAllowedFlag;
    @SerializedName("exportFlag")
    @Expose
    private String exportFlag;
    /**
     * The JSON key is uppercase "COD" while the field is cOD, and the accessors are getCOD/setCOD;
     * only the annotation ties the field to the payload.
     */
    @SerializedName("COD")
    @Expose
    private String cOD;
    @SerializedName("onAccountCode")
    @Expose
    private String onAccountCode;
    @SerializedName("creditCardCode")
    @Expose
    private String creditCardCode;
    /**
     * Same pattern as COD: the key "ETF" maps to the field eTF, so renaming the field is harmless,
     * but editing the annotation changes the wire name.
     */
    @SerializedName("ETF")
    @Expose
    private String eTF;
    @SerializedName("freightMessage")
    @Expose
    private String freightMessage;
    @SerializedName("taxMessage")
    @Expose
    private String taxMessage;
    /**
     * A single string, not a list: if the service sent a JSON array here, Gson would throw
     * JsonSyntaxException, because a String field cannot take an array.
     */
    @SerializedName("basketMessages")
    @Expose
    private String basketMessages;
    @SerializedName("subTotalWithoutDiscount")
    @Expose
    private String subTotalWithoutDiscount;
    /**
     * The key "CODcharge" maps to cODcharge; like the other amounts it is text, and it stays null
     * when the key is absent.
     */
    @SerializedName("CODcharge")
    @Expose
    private String cODcharge;
    @SerializedName("cartAllowM1")
    @Expose
    private String cartAllowM1;
    /**
     * numberOfLines and numberOfCampaigns are counts sent as strings; nothing here ties them to
     * the sizes of the nested groups below.
     */
    @SerializedName("numberOfLines")
    @Expose
    private String numberOfLines;
    @SerializedName("numberOfCampaigns")
    @Expose
    private String numberOfCampaigns;
    /**
     * Nested campaign group; it is null when the reply has no "BasketPricingCampaigns" key, so
     * callers check it before reading its list.
     */
    @SerializedName("BasketPricingCampaigns")
    @Expose
    private BasketPricingCampaigns basketPricingCampaigns;
    /**
     * Nested line group bound to "BasketPricingLines"; like the campaigns object, it stays null
     * when the key is missing.
     */
    @SerializedName("BasketPricingLines")
    @Expose
    private BasketPricingLines basketPricingLines;

    /**
     * The getters are ordered differently from the fields, but Gson binds by field and ignores
     * accessors, so their order has no effect on the JSON.
     */
    public String getGrandTotalWithDiscount() {
        return grandTotalWithDiscount;
    }

    public void setGrandTotalWithDiscount(String grandTotalWithDiscount) {
        this.grandTotalWithDiscount = grandTotalWithDiscount;
    }

    public String getSubtotalWithDiscount() {
        return subtotalWithDiscount;
    }

    public void setSubtotalWithDiscount(String subtotalWithDiscount) {
        this.subtotalWithDiscount = subtotalWithDiscount;
    }

    public String getSavings() {
        return savings;
    }

    public void setSavings(String savings) {
        this.savings = savings;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getShowItemDetailFlag() {
        return showItemDetailFlag;
    }

    public void setShowItemDetailFlag(String showItemDetailFlag) {
        this.showItemDetailFlag = showItemDetailFlag;
    }

    public String getDetailLinkFlag() {
        return detailLinkFlag;
    }

    public void setDetailLinkFlag(String detailLinkFlag) {
        this.detailLinkFlag = detailLinkFlag;
    }

    public String getRestrictedBrowseMessage() {
        return restrictedBrowseMessage;
    }

    public void setRestrictedBrowseMessage(String restrictedBrowseMessage) {
        this.restrictedBrowseMessage = restrictedBrowseMessage;
    }

    public String getRestrictedBrowseContactName() {
        return restrictedBrowseContactName;
    }

    public void setRestrictedBrowseContactName(String restrictedBrowseContactName) {
        this.restrictedBrowseContactName = restrictedBrowseContactName;
    }

    public String getRestrictedBrowseContactEmail() {
        return restrictedBrowseContactEmail;
    }

    public void setRestrictedBrowseContactEmail(String restrictedBrowseContactEmail) {
        this.restrictedBrowseContactEmail = restrictedBrowseContactEmail;
    }

    public String getCmiAllowedFlag() {
        return cmiAllowedFlag;
    }

    public void setCmiAllowedFlag(String cmiAllowedFlag) {
        this.cmiAllowedFlag = cmiAllowedFlag;
    }

    public String getVmiAllowedFlag() {
        return vmiAllowedFlag;
    }

    public void setVmiAllowedFlag(String vmiAllowedFlag) {
        this.vmiAllowedFlag = vmiAllowedFlag;
    }

    public String getExportFlag() {
        return exportFlag;
    }

    public void setExportFlag(String exportFlag) {
        this.exportFlag = exportFlag;
    }

    public String getCOD() {
        return cOD;
    }

    public void setCOD(String cOD) {
        this.cOD = cOD;
    }

    public String getOnAccountCode() {
        return onAccountCode;
    }

    public void setOnAccountCode(String onAccountCode) {
        this.onAccountCode = onAccountCode;
    }

    public String getCreditCardCode() {
        return creditCardCode;
    }

    public void setCreditCardCode(String creditCardCode) {
        this.creditCardCode = creditCardCode;
    }

    public String getETF() {
        return eTF;
    }

    public void setETF(String eTF) {
        this.eTF = eTF;
    }

    public String getFreightMessage() {
        return freightMessage;
    }

    public void setFreightMessage(String freightMessage) {
        this.freightMessage = freightMessage;
    }

    public String getTaxMessage() {
        return taxMessage;
    }

    public void setTaxMessage(String taxMessage) {
        this.taxMessage = taxMessage;
    }

    public String getBasketMessages() {
        return basketMessages;
    }

    public void setBasketMessages(String basketMessages) {
        this.basketMessages = basketMessages;
    }

    public String getSubTotalWithoutDiscount() {
        return subTotalWithoutDiscount;
    }

    public void setSubTotalWithoutDiscount(String subTotalWithoutDiscount) {
        this.subTotalWithoutDiscount = subTotalWithoutDiscount;
    }

    public String getCODcharge() {
        return cODcharge;
    }

    public void setCODcharge(String cODcharge) {
        this.cODcharge = cODcharge;
    }

    public String getCartAllowM1() {
        return cartAllowM1;
    }

    public void setCartAllowM1(String cartAllowM1) {
        this.cartAllowM1 = cartAllowM1;
    }

    public String getNumberOfLines() {
        return numberOfLines;
    }

    public void setNumberOfLines(String numberOfLines) {
        this.numberOfLines = numberOfLines;
    }

    public String getNumberOfCampaigns() {
        return numberOfCampaigns;
    }

    public void setNumberOfCampaigns(String numberOfCampaigns) {
        this.numberOfCampaigns = numberOfCampaigns;
    }

    public BasketPricingCampaigns getBasketPricingCampaigns() {
        return basketPricingCampaigns;
    }

    public void setBasketPricingCampaigns(BasketPricingCampaigns basketPricingCampaigns) {
        this.basketPricingCampaigns = basketPricingCampaigns;
    }

    public BasketPricingLines getBasketPricingLines() {
        return basketPricingLines;
    }

    public void setBasketPricingLines(BasketPricingLines basketPricingLines) {
        this.basketPricingLines = basketPricingLines;
    }

}
