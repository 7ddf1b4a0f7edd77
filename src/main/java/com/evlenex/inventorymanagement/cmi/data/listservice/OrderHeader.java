/*
 * Carries the header of an order as Gson-mapped fields: identifiers, totals, payment and shipping
 * flags, promo codes, a Restriction and several untyped message lists. Most amounts appear twice,
 * as a Double and as a separate display string, and nothing here links the two, so setting one
 * leaves the other unchanged. Every accessor reads or replaces a field directly, with no
 * validation, so the values are only as consistent as the JSON or the caller that supplied them.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderHeader implements Serializable {

	/**
	 * Changing this makes streams written with the old value fail to deserialize with
	 * InvalidClassException. Writing also fails with NotSerializableException if a non-null nested
	 * value, such as the Restriction, is not serializable.
	 */
	private static final long serialVersionUID = -4769587010873702203L;
	/**
	 * The explicit null matches the default, so a response lacking this key leaves it null rather
	 * than empty, and callers must check before iterating. Elements are typed Object, so Gson
	 * fills them with generic JSON shapes such as maps, lists, strings, numbers or booleans, not
	 * domain classes.
	 */
	@SerializedName("appMessages")
	@Expose
	private List<Object> appMessages = null;
	/**
	 * The JSON key starts upper-case while the Java field starts lower-case, and only the
	 * SerializedName binds them. Renaming the field alone keeps the JSON key, but editing the
	 * annotation changes it.
	 */
	@SerializedName("CDAOrderNumber")
	@Expose
	private Long cDAOrderNumber;
	/**
	 * Gson reads a JSON number into this Double and leaves it null when the key is absent, so
	 * unboxing it without a check throws NullPointerException.
	 */
	@SerializedName("CODAmount")
	@Expose
	private Double cODAmount;
	/**
	 * Text form of the amount above, kept as received. It is not derived from the Double, so if
	 * both are shown, updating one means setting the other as well.
	 */
	@SerializedName("CODAmountDisplayValue")
	@Expose
	private String cODAmountDisplayValue;
	@SerializedName("contactNumber")
	@Expose
	private Long contactNumber;
	@SerializedName("customerNumber")
	@Expose
	private Long customerNumber;

	@SerializedName("freightAmount")
	@Expose
	private Double freightAmount;
	@SerializedName("freightAmountDisplayValue")
	@Expose
	private String freightAmountDisplayValue;
	@SerializedName("grandTotalWithSavings")
	@Expose
	private Double grandTotalWithSavings;
	@SerializedName("grandTotalWithSavingsDisplayValue")
	@Expose
	private String grandTotalWithSavingsDisplayValue;
	/**
	 * From here down the flags are wrapper Booleans with three states: true, false, and null when
	 * the key was missing. A caller testing with Boolean.TRUE.equals treats that null as false.
	 */
	@SerializedName("isBackOrdered")
	@Expose
	private Boolean isBackOrdered;
	@SerializedName("isBackOrderNotificationEnabled")
	@Expose
	private Boolean isBackOrderNotificationEnabled;
	@SerializedName("isComplete")
	@Expose
	private Boolean isComplete;
	@SerializedName("isConsolidateFlag")
	@Expose
	private Boolean isConsolidateFlag;
	@SerializedName("isContactTruckShipment")
	@Expose
	private Boolean isContactTruckShipment;
	@SerializedName("isLiftGate")
	@Expose
	private Boolean isLiftGate;
	@SerializedName("isNextDayShippingAllowed")
	@Expose
	private Boolean isNextDayShippingAllowed;
	@SerializedName("isSetupAsOpenAccount")
	@Expose
	private Boolean isSetupAsOpenAccount;
	@SerializedName("isSetupForCOD")
	@Expose
	private Boolean isSetupForCOD;
	@SerializedName("isSetupForCreditCard")
	@Expose
	private Boolean isSetupForCreditCard;
	@SerializedName("isSetupForETF")
	@Expose
	private Boolean isSetupForETF;
	@SerializedName("isSetupForExport")
	@Expose
	private Boolean isSetupForExport;
	@SerializedName("orderNumber")
	@Expose
	private Long orderNumber;
	/**
	 * Gson binds elements to PromoCodeList through the generic type of this declaration, which it
	 * reads from the field. Declaring it as a raw List would turn the elements into generic maps.
	 */
	@SerializedName("promoCodeList")
	@Expose
	private List<PromoCodeList> promoCodeList = null;
	@SerializedName("restriction")
	@Expose
	private Restriction restriction;
	@SerializedName("savingsAmount")
	@Expose
	private Double savingsAmount;
	@SerializedName("savingsAmountDisplayValue")
	@Expose
	private String savingsAmountDisplayValue;
	@SerializedName("subtotalWithoutSavings")
	@Expose
	private Double subtotalWithoutSavings;
	@SerializedName("subtotalWithoutSavingsDisplayValue")
	@Expose
	private String subtotalWithoutSavingsDisplayValue;
	@SerializedName("subtotalWithSavings")
	@Expose
	private Double subtotalWithSavings;
	@SerializedName("subtotalWithSavingsDisplayValue")
	@Expose
	private String subtotalWithSavingsDisplayValue;
	@SerializedName("taxAmount")
	@Expose
	private Double taxAmount;
	@SerializedName("taxAmountDisplayValue")
	@Expose
	private String taxAmountDisplayValue;
	/**
	 * Like appMessages, this list and the two after it are untyped and start null, so whatever
	 * reads them must cast their contents.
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
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * header.
	 */
	public List<Object> getAppMessages() {
		return appMessages;
	}

	/**
	 * Stores the given reference as is. Null is accepted, and later reads then return null.
	 */
	public void setAppMessages(List<Object> appMessages) {
		this.appMessages = appMessages;
	}

	public Long getCDAOrderNumber() {
		return cDAOrderNumber;
	}

	public void setCDAOrderNumber(Long cDAOrderNumber) {
		this.cDAOrderNumber = cDAOrderNumber;
	}

	public Double getCODAmount() {
		return cODAmount;
	}

	public void setCODAmount(Double cODAmount) {
		this.cODAmount = cODAmount;
	}

	public String getCODAmountDisplayValue() {
		return cODAmountDisplayValue;
	}

	public void setCODAmountDisplayValue(String cODAmountDisplayValue) {
		this.cODAmountDisplayValue = cODAmountDisplayValue;
	}

	public Long getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(Long contactNumber) {
		this.contactNumber = contactNumber;
	}

	public Long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(Long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public Double getFreightAmount() {
		return freightAmount;
	}

	public void setFreightAmount(Double freightAmount) {
		this.freightAmount = freightAmount;
	}

	public String getFreightAmountDisplayValue() {
		return freightAmountDisplayValue;
	}

	public void setFreightAmountDisplayValue(String freightAmountDisplayValue) {
		this.freightAmountDisplayValue = freightAmountDisplayValue;
	}

	/**
	 * No total is computed here from subtotal, savings, freight or tax, so this reflects only what
	 * was deserialized or last set.
	 */
	public Double getGrandTotalWithSavings() {
		return grandTotalWithSavings;
	}

	public void setGrandTotalWithSavings(Double grandTotalWithSavings) {
		this.grandTotalWithSavings = grandTotalWithSavings;
	}

	public String getGrandTotalWithSavingsDisplayValue() {
		return grandTotalWithSavingsDisplayValue;
	}

	public void setGrandTotalWithSavingsDisplayValue(String grandTotalWithSavingsDisplayValue) {
		this.grandTotalWithSavingsDisplayValue = grandTotalWithSavingsDisplayValue;
	}

	/**
	 * Returns null when the flag was never set or was absent from the JSON, and assigning that
	 * result to a boolean throws NullPointerException.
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

	public Long getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Long orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Returns the live list of PromoCodeList entries, or null rather than an empty list when none
	 * were supplied.
	 */
	public List<PromoCodeList> getPromoCodeList() {
		return promoCodeList;
	}

	public void setPromoCodeList(List<PromoCodeList> promoCodeList) {
		this.promoCodeList = promoCodeList;
	}

	public Restriction getRestriction() {
		return restriction;
	}

	public void setRestriction(Restriction restriction) {
		this.restriction = restriction;
	}

	public Double getSavingsAmount() {
		return savingsAmount;
	}

	public void setSavingsAmount(Double savingsAmount) {
		this.savingsAmount = savingsAmount;
	}

	public String getSavingsAmountDisplayValue() {
		return savingsAmountDisplayValue;
	}

	public void setSavingsAmountDisplayValue(String savingsAmountDisplayValue) {
		this.savingsAmountDisplayValue = savingsAmountDisplayValue;
	}

	public Double getSubtotalWithoutSavings() {
		return subtotalWithoutSavings;
	}

	public void setSubtotalWithoutSavings(Double subtotalWithoutSavings) {
		this.subtotalWithoutSavings = subtotalWithoutSavings;
	}

	public String getSubtotalWithoutSavingsDisplayValue() {
		return subtotalWithoutSavingsDisplayValue;
	}

	public void setSubtotalWithoutSavingsDisplayValue(String subtotalWithoutSavingsDisplayValue) {
		this.subtotalWithoutSavingsDisplayValue = subtotalWithoutSavingsDisplayValue;
	}

	/**
	 * This subtotal and its display string are independent fields, and each setter updates only
	 * its own field.
	 */
	public Double getSubtotalWithSavings() {
		return subtotalWithSavings;
	}

	public void setSubtotalWithSavings(Double subtotalWithSavings) {
		this.subtotalWithSavings = subtotalWithSavings;
	}

	public String getSubtotalWithSavingsDisplayValue() {
		return subtotalWithSavingsDisplayValue;
	}

	public void setSubtotalWithSavingsDisplayValue(String subtotalWithSavingsDisplayValue) {
		this.subtotalWithSavingsDisplayValue = subtotalWithSavingsDisplayValue;
	}

	public Double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(Double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public String getTaxAmountDisplayValue() {
		return taxAmountDisplayValue;
	}

	public void setTaxAmountDisplayValue(String taxAmountDisplayValue) {
		this.taxAmountDisplayValue = taxAmountDisplayValue;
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

	/**
	 * Returns the stored untyped list, or null if it was never supplied. Its elements need casting
	 * before use.
	 */
	public List<Object> getUiPackingSlipState() {
		return uiPackingSlipState;
	}

	/**
	 * Like the other list setters, this replaces the reference without copying, so later changes
	 * to the passed list are visible through the getter.
	 */
	public void setUiPackingSlipState(List<Object> uiPackingSlipState) {
		this.uiPackingSlipState = uiPackingSlipState;
	}

}
