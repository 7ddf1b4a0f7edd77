/*
 * Holds an order header as Gson maps it: order numbers, customer and contact numbers, a set of
 * yes/no account and shipping flags, and untyped lists of messages, options and packing-slip
 * state. Order references it through its orderHeader field. Every member is a plain field with a
 * getter and setter, with no checks or defaults, so each value is exactly what was set or parsed.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderHeader implements Serializable {

    /**
     * The JSON key starts with upper-case CDA while the field starts lower-case. Gson matches by
     * the annotation, so the key text, not the field name, must agree with the payload.
     */
    @SerializedName("CDAOrderNumber")
    @Expose
    private Integer cDAOrderNumber;
    /**
     * These numbers are Integer, so a JSON value that is not a whole number within Integer range
     * makes Gson throw during parsing rather than truncate it.
     */
    @SerializedName("customerNumber")
    @Expose
    private Integer customerNumber;
    @SerializedName("contactNumber")
    @Expose
    private Integer contactNumber;
    /**
     * Elements of this and the other List<Object> fields come out of Gson as generic maps, lists,
     * strings, Doubles or Booleans.
     */
    @SerializedName("appMessages")
    @Expose
    private List<Object> appMessages = null;
    /**
     * Every flag from here on is a boxed Boolean with three possible states: true, false, or null
     * when the key was absent. Test it with Boolean.TRUE.equals rather than by unboxing.
     */
    @SerializedName("isContactTruckShipment")
    @Expose
    private Boolean isContactTruckShipment;
    @SerializedName("isSetupForCreditCard")
    @Expose
    private Boolean isSetupForCreditCard;
    @SerializedName("isSetupForExport")
    @Expose
    private Boolean isSetupForExport;
    @SerializedName("isBackOrdered")
    @Expose
    private Boolean isBackOrdered;
    @SerializedName("isSetupForCOD")
    @Expose
    private Boolean isSetupForCOD;
    @SerializedName("isSetupAsOpenAccount")
    @Expose
    private Boolean isSetupAsOpenAccount;
    @SerializedName("isSetupForETF")
    @Expose
    private Boolean isSetupForETF;
    @SerializedName("isConsolidateFlag")
    @Expose
    private Boolean isConsolidateFlag;
    @SerializedName("isBackOrderNotificationEnabled")
    @Expose
    private Boolean isBackOrderNotificationEnabled;
    @SerializedName("isLiftGate")
    @Expose
    private Boolean isLiftGate;
    @SerializedName("isNextDayShippingAllowed")
    @Expose
    private Boolean isNextDayShippingAllowed;
    @SerializedName("isComplete")
    @Expose
    private Boolean isComplete;
    /**
     * Separate from cDAOrderNumber above. Both are kept, and neither is derived from the other.
     */
    @SerializedName("orderNumber")
    @Expose
    private Integer orderNumber;
    /**
     * Stays null, not empty, when the key is missing, so iterate it only after a null check.
     */
    @SerializedName("uiMessages")
    @Expose
    private List<Object> uiMessages = null;
    @SerializedName("uiOptions")
    @Expose
    private List<Object> uiOptions = null;
    @SerializedName("uiPackingSlipState")
    @Expose
    private List<Object> uiPackingSlipState = null;

    /**
     * Getters return the stored list itself, so changes a caller makes to it show up in this
     * header.
     */
    public List<Object> getAppMessages() {
        return appMessages;
    }

    public void setAppMessages(List<Object> appMessages) {
        this.appMessages = appMessages;
    }

    /**
     * The accessor name keeps the upper-case CDA while the field is lower-case. Gson reads fields,
     * not accessors, so renaming the accessor leaves the JSON unchanged.
     */
    public Integer getCDAOrderNumber() {
        return cDAOrderNumber;
    }

    public void setCDAOrderNumber(Integer cDAOrderNumber) {
        this.cDAOrderNumber = cDAOrderNumber;
    }

    public Integer getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Integer contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Integer getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(Integer customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Returns null rather than false when the flag was not sent.
     */
    public Boolean getIsBackOrdered() {
        return isBackOrdered;
    }

    public void setIsBackOrdered(Boolean isBackOrdered) {
        this.isBackOrdered = isBackOrdered;
    }

    public Boolean getIsBackOrderNotificationEnabled() {
        return isBackOrderNotificationEnabled;
    }

    public void setIsBackOrderNotificationEnabled(Boolean isBackOrderNotificationEnabled) {
        this.isBackOrderNotificationEnabled = isBackOrderNotificationEnabled;
    }

    public Boolean getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    public Boolean getIsConsolidateFlag() {
        return isConsolidateFlag;
    }

    public void setIsConsolidateFlag(Boolean isConsolidateFlag) {
        this.isConsolidateFlag = isConsolidateFlag;
    }

    public Boolean getIsContactTruckShipment() {
        return isContactTruckShipment;
    }

    public void setIsContactTruckShipment(Boolean isContactTruckShipment) {
        this.isContactTruckShipment = isContactTruckShipment;
    }

    public Boolean getIsLiftGate() {
        return isLiftGate;
    }

    public void setIsLiftGate(Boolean isLiftGate) {
        this.isLiftGate = isLiftGate;
    }

    public Boolean getIsNextDayShippingAllowed() {
        return isNextDayShippingAllowed;
    }

    public void setIsNextDayShippingAllowed(Boolean isNextDayShippingAllowed) {
        this.isNextDayShippingAllowed = isNextDayShippingAllowed;
    }

    public Boolean getIsSetupAsOpenAccount() {
        return isSetupAsOpenAccount;
    }

    public void setIsSetupAsOpenAccount(Boolean isSetupAsOpenAccount) {
        this.isSetupAsOpenAccount = isSetupAsOpenAccount;
    }

    public Boolean getIsSetupForCOD() {
        return isSetupForCOD;
    }

    public void setIsSetupForCOD(Boolean isSetupForCOD) {
        this.isSetupForCOD = isSetupForCOD;
    }

    public Boolean getIsSetupForCreditCard() {
        return isSetupForCreditCard;
    }

    public void setIsSetupForCreditCard(Boolean isSetupForCreditCard) {
        this.isSetupForCreditCard = isSetupForCreditCard;
    }

    public Boolean getIsSetupForETF() {
        return isSetupForETF;
    }

    public void setIsSetupForETF(Boolean isSetupForETF) {
        this.isSetupForETF = isSetupForETF;
    }

    public Boolean getIsSetupForExport() {
        return isSetupForExport;
    }

    public void setIsSetupForExport(Boolean isSetupForExport) {
        this.isSetupForExport = isSetupForExport;
    }

    /**
     * Plain Integer accessor. Setting null makes Gson leave the orderNumber key out on output
     * while it keeps its default of skipping nulls.
     */
    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public List<Object> getUiMessages() {
        return uiMessages;
    }

    public void setUiMessages(List<Object> uiMessages) {
        this.uiMessages = uiMessages;
    }

    public List<Object> getUiOptions() {
        return uiOptions;
    }

    public void setUiOptions(List<Object> uiOptions) {
        this.uiOptions = uiOptions;
    }

    public List<Object> getUiPackingSlipState() {
        return uiPackingSlipState;
    }

    public void setUiPackingSlipState(List<Object> uiPackingSlipState) {
        this.uiPackingSlipState = uiPackingSlipState;
    }
}
