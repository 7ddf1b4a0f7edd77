/*
 * Holds one order line as a flat data object that Gson reads from and writes to JSON. Each
 * instance field is bound to a fixed JSON key by @SerializedName and opted in through @Expose.
 * Every instance field has a boxed or reference type, so a key missing from the JSON leaves the
 * field null rather than zero or false. Callers read and change the state only through the paired
 * getters and setters, which store and return values as given, with no checks, conversion or
 * derivation between related fields. The class also implements Serializable, so an instance can go
 * through Java object serialization as well as JSON.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson can build this class through its implicit no-argument constructor, which runs the field
 * initializers before any JSON values are written in. For Java serialization to succeed, the
 * objects held in orderingInfo, promoCode and the List<Object> fields must themselves be
 * serializable at run time, or writeObject throws NotSerializableException.
 */
public class OrderLine implements Serializable
{

	@Expose
	@SerializedName("AKAOwner")
	private Long aKAOwner;
	/**
	 * Allocated, back-order, in-stock, order, minimum, package and quote-balance quantities are
	 * all Long, so Gson rejects a JSON value with a fraction such as 2.5 by throwing
	 * JsonSyntaxException for the whole payload rather than rounding it.
	 */
	@Expose
	@SerializedName("allocatedQuantity")
	private Long allocatedQuantity;
	/**
	 * The element type is Object, so Gson fills this list with its default shapes for untyped
	 * JSON: objects become maps, arrays become lists, and every number becomes a Double, so an
	 * element written as 3 comes back as 3.0. The explicit null is the same as the default, and an
	 * absent key leaves the list null rather than empty.
	 */
	@Expose
	@SerializedName("appMessages")
	private List<Object> appMessages = null;
	/**
	 * Nothing here ties backOrderQuantity to orderQuantity, allocatedQuantity or inStockQuantity;
	 * with orderQuantity 10 and allocatedQuantity 6 the object still holds whatever back-order
	 * figure was set, so any agreement between them rests on the code that fills them.
	 */
	@Expose
	@SerializedName("backOrderQuantity")
	private Long backOrderQuantity;
	/**
	 * Kept as text, so a JSON string such as "0042" survives unchanged, whereas a Long field given
	 * the same string would hold 42 and write it back as the number 42.
	 */
	@Expose
	@SerializedName("basePartNumber")
	private String basePartNumber;
	/**
	 * Both packing-slip numbers are Long, so readers must handle null when the JSON omitted the
	 * key; comparing two of them with == compares Long objects, which only matches reliably inside
	 * the small cached range from -128 to 127, so compare with equals.
	 */
	@Expose
	@SerializedName("customerPackingSlipNumber")
	private Long customerPackingSlipNumber;
	/**
	 * Length and piece count are stored separately and the class computes nothing from them, so
	 * any combined figure must be worked out by the caller, guarding against either being null.
	 */
	@Expose
	@SerializedName("cutToLengthLength")
	private Long cutToLengthLength;
	@Expose
	@SerializedName("cutToLengthPieces")
	private Long cutToLengthPieces;
	/**
	 * Each of these prices has a numeric Double plus separate DisplayText and DisplayValue
	 * strings; no setter keeps them in step, so after setExtendedPriceWithoutSavings(12.5) the two
	 * strings still hold whatever they held before.
	 */
	@Expose
	@SerializedName("extendedPriceWithoutSavings")
	private Double extendedPriceWithoutSavings;
	@Expose
	@SerializedName("extendedPriceWithoutSavingsDisplayText")
	private String extendedPriceWithoutSavingsDisplayText;
	@Expose
	@SerializedName("extendedPriceWithoutSavingsDisplayValue")
	private String extendedPriceWithoutSavingsDisplayValue;
	/**
	 * The with-savings and without-savings figures are independent fields; the class never
	 * subtracts savingsAmount from one to get the other, so a caller that changes one must set the
	 * other itself.
	 */
	@Expose
	@SerializedName("extendedPriceWithSavings")
	private Double extendedPriceWithSavings;
	@Expose
	@SerializedName("extendedPriceWithSavingsDisplayText")
	private String extendedPriceWithSavingsDisplayText;
	@Expose
	@SerializedName("extendedPriceWithSavingsDisplayValue")
	private String extendedPriceWithSavingsDisplayValue;
	/**
	 * When Gson writes this object, a NaN or infinite value here or in any other Double field
	 * makes serialization throw IllegalArgumentException unless the Gson instance enables
	 * serializeSpecialFloatingPointValues.
	 */
	@Expose
	@SerializedName("grossMargin")
	private Double grossMargin;
	@Expose
	@SerializedName("inStockDisplayText")
	private String inStockDisplayText;
	/**
	 * inStockQuantity and inStockDisplayText are filled independently, so a quantity of 0 can sit
	 * beside any display text; code deciding on stock should test the number and treat null as
	 * unknown rather than as zero.
	 */
	@Expose
	@SerializedName("inStockQuantity")
	private Long inStockQuantity;
	@Expose
	@SerializedName("internalPackingSlipNumber")
	private Long internalPackingSlipNumber;
	/**
	 * Each is-prefixed flag is a boxed Boolean with three states: true, false, or null when the
	 * key was absent. An if test on its getter unboxes it and throws NullPointerException on null,
	 * while Boolean.TRUE.equals(...) treats null as false.
	 */
	@Expose
	@SerializedName("isBackOrderNotificationEnabled")
	private Boolean isBackOrderNotificationEnabled;
	@Expose
	@SerializedName("isDropShip")
	private Boolean isDropShip;
	@Expose
	@SerializedName("isHazardous")
	private Boolean isHazardous;
	@Expose
	@SerializedName("isLabelPrintingRequired")
	private Boolean isLabelPrintingRequired;
	@Expose
	@SerializedName("isTruckShipment")
	private Boolean isTruckShipment;
	@Expose
	@SerializedName("isWebSaleApplied")
	private Boolean isWebSaleApplied;
	/**
	 * The class does not override equals or hashCode, so two instances with the same lineNumber
	 * and lineRefNumber are still distinct in a HashSet or as map keys; deduplicating lines means
	 * comparing these fields explicitly.
	 */
	@Expose
	@SerializedName("lineNumber")
	private Long lineNumber;
	@Expose
	@SerializedName("lineRefNumber")
	private Long lineRefNumber;
	/**
	 * Unlike the net, unit and extended price families, which pair a Double with DisplayText and
	 * DisplayValue strings, the two list-price fields are text only and have no numeric partner to
	 * read.
	 */
	@Expose
	@SerializedName("listPriceWithoutSavingsDisplayText")
	private String listPriceWithoutSavingsDisplayText;
	@Expose
	@SerializedName("listPriceWithSavingsDisplayText")
	private String listPriceWithSavingsDisplayText;
	/**
	 * No check compares orderQuantity with minimumOrderQuantity or packageQuantity;
	 * setOrderQuantity(3) succeeds even when the minimum is 5, so any such rule has to be applied
	 * before the value is set.
	 */
	@Expose
	@SerializedName("minimumOrderQuantity")
	private Long minimumOrderQuantity;
	@Expose
	@SerializedName("netPriceWithoutSavings")
	private Double netPriceWithoutSavings;
	@Expose
	@SerializedName("netPriceWithoutSavingsDisplayText")
	private String netPriceWithoutSavingsDisplayText;
	@Expose
	@SerializedName("netPriceWithoutSavingsDisplayValue")
	private String netPriceWithoutSavingsDisplayValue;
	@Expose
	@SerializedName("netPriceWithSavings")
	private Double netPriceWithSavings;
	@Expose
	@SerializedName("netPriceWithSavingsDisplayText")
	private String netPriceWithSavingsDisplayText;
	@Expose
	@SerializedName("netPriceWithSavingsDisplayValue")
	private String netPriceWithSavingsDisplayValue;
	/**
	 * Gson maps this nested object through its own fields and builds a new OrderingInfo per line
	 * when reading. setOrderingInfo, however, stores the reference it receives, so one instance
	 * passed to two lines is shared by both.
	 */
	@Expose
	@SerializedName("orderingInfo")
	private OrderingInfo orderingInfo;
	@Expose
	@SerializedName("orderMultiplesDisplayText")
	private String orderMultiplesDisplayText;
	@Expose
	@SerializedName("orderQuantity")
	private Long orderQuantity;
	/**
	 * Stored as free text, so Gson writes whatever string is set, including non-numeric text;
	 * nothing here parses it into orderQuantity or formats orderQuantity into it.
	 */
	@Expose
	@SerializedName("orderQuantityText")
	private String orderQuantityText;
	@Expose
	@SerializedName("packageQuantity")
	private Long packageQuantity;
	@Expose
	@SerializedName("partSourceType")
	private String partSourceType;
	@Expose
	@SerializedName("partType")
	private String partType;
	/**
	 * A JSON integer such as 15 read into this Double becomes 15.0, and Gson writes it back as
	 * 15.0, so output can differ in form from the input even when nothing changed.
	 */
	@Expose
	@SerializedName("price")
	private Double price;
	@Expose
	@SerializedName("priceDisplayText")
	private String priceDisplayText;
	@Expose
	@SerializedName("priceDisplayValue")
	private String priceDisplayValue;
	@Expose
	@SerializedName("priceMethodStack")
	private Long priceMethodStack;
	@Expose
	@SerializedName("pricingUnit")
	private Long pricingUnit;
	/**
	 * Null when the JSON has no promoCode key or its value is null; with Gson's default settings a
	 * null field is left out of the output entirely, so the key disappears rather than being
	 * written as null.
	 */
	@Expose
	@SerializedName("promoCode")
	private PromoCode promoCode;
	/**
	 * Entries arrive as generic maps, lists, strings, Doubles or Booleans, so code needing typed
	 * break prices has to read them by key and cast; a cast of a number to Long fails with
	 * ClassCastException because the value is a Double.
	 */
	@Expose
	@SerializedName("quantityBreakPriceList")
	private List<Object> quantityBreakPriceList = null;
	@Expose
	@SerializedName("quoteBalanceQuantity")
	private Long quoteBalanceQuantity;
	@Expose
	@SerializedName("referenceNumber")
	private Long referenceNumber;
	/**
	 * savingsAmount and savingsPercentage are independent: with a savingsAmount of 5.0 on a 50.0
	 * price nothing fills in 10.0 for the percentage, so each must be set from the source data.
	 */
	@Expose
	@SerializedName("savingsAmount")
	private Double savingsAmount;
	@Expose
	@SerializedName("savingsAmountDisplayValue")
	private String savingsAmountDisplayValue;
	@Expose
	@SerializedName("savingsPercentage")
	private Double savingsPercentage;
	@Expose
	@SerializedName("savingsPercentageDisplayText")
	private String savingsPercentageDisplayText;
	@Expose
	@SerializedName("taxExemptType")
	private String taxExemptType;
	/**
	 * The three ui lists each start as null, so an instance built with new OrderLine() rather than
	 * by Gson has no list to add to; a caller must set a new list first.
	 */
	@Expose
	@SerializedName("uiMessages")
	private List<Object> uiMessages = null;
	@Expose
	@SerializedName("uiOptions")
	private List<Object> uiOptions = null;
	@Expose
	@SerializedName("uiRequiredActions")
	private List<Object> uiRequiredActions = null;
	@Expose
	@SerializedName("unitOfMeasureDisplayText")
	private String unitOfMeasureDisplayText;
	@Expose
	@SerializedName("unitPriceWithoutSavings")
	private Double unitPriceWithoutSavings;
	@Expose
	@SerializedName("unitPriceWithoutSavingsDisplayText")
	private String unitPriceWithoutSavingsDisplayText;
	@Expose
	@SerializedName("unitPriceWithoutSavingsDisplayValue")
	private String unitPriceWithoutSavingsDisplayValue;
	@Expose
	@SerializedName("unitPriceWithSavings")
	private Double unitPriceWithSavings;
	@Expose
	@SerializedName("unitPriceWithSavingsDisplayText")
	private String unitPriceWithSavingsDisplayText;
	@Expose
	@SerializedName("unitPriceWithSavingsDisplayValue")
	private String unitPriceWithSavingsDisplayValue;
	@Expose
	@SerializedName("webSalePriceDisplayText")
	private String webSalePriceDisplayText;
	private static final long serialVersionUID = -7098513949926685566L;

	/**
	 * 
	 * @return
	 * The aKAOwner
	 */
	public Long getAKAOwner() {
		// Returns the stored value, which stays null until the setter or Gson assigns one; every
		// getter in this class likewise does no lazy creation or defaulting.
		return aKAOwner;
	}

	/**
	 * 
	 * @param aKAOwner
	 * The AKAOwner
	 */
	public void setAKAOwner(Long aKAOwner) {
		// Stores the argument as given, null included, with no range or sign check; every setter
		// here follows this pattern, so a negative value reaches JSON output unchanged and a null
		// one is dropped by a default Gson.
		this.aKAOwner = aKAOwner;
	}

	/**
	 * 
	 * @return
	 * The allocatedQuantity
	 */
	public Long getAllocatedQuantity() {
		return allocatedQuantity;
	}

	/**
	 * 
	 * @param allocatedQuantity
	 * The allocatedQuantity
	 */
	public void setAllocatedQuantity(Long allocatedQuantity) {
		this.allocatedQuantity = allocatedQuantity;
	}

	/**
	 * 
	 * @return
	 * The appMessages
	 */
	public List<Object> getAppMessages() {
		// Returns the live list, not a copy, so adding to or clearing the returned list changes
		// this OrderLine and what Gson writes next; the result may be null.
		return appMessages;
	}

	/**
	 * 
	 * @param appMessages
	 * The appMessages
	 */
	public void setAppMessages(List<Object> appMessages) {
		// Keeps the caller's list object, so later changes the caller makes to it show through
		// here; if an unmodifiable list is passed in, add calls on the getter's result throw
		// UnsupportedOperationException.
		this.appMessages = appMessages;
	}

	/**
	 * 
	 * @return
	 * The backOrderQuantity
	 */
	public Long getBackOrderQuantity() {
		return backOrderQuantity;
	}

	/**
	 * 
	 * @param backOrderQuantity
	 * The backOrderQuantity
	 */
	public void setBackOrderQuantity(Long backOrderQuantity) {
		this.backOrderQuantity = backOrderQuantity;
	}

	/**
	 * 
	 * @return
	 * The basePartNumber
	 */
	public String getBasePartNumber() {
		return basePartNumber;
	}

	/**
	 * 
	 * @param basePartNumber
	 * The basePartNumber
	 */
	public void setBasePartNumber(String basePartNumber) {
		this.basePartNumber = basePartNumber;
	}

	/**
	 * 
	 * @return
	 * The customerPackingSlipNumber
	 */
	public Long getCustomerPackingSlipNumber() {
		return customerPackingSlipNumber;
	}

	/**
	 * 
	 * @param customerPackingSlipNumber
	 * The customerPackingSlipNumber
	 */
	public void setCustomerPackingSlipNumber(Long customerPackingSlipNumber) {
		this.customerPackingSlipNumber = customerPackingSlipNumber;
	}

	/**
	 * 
	 * @return
	 * The cutToLengthLength
	 */
	public Long getCutToLengthLength() {
		return cutToLengthLength;
	}

	/**
	 * 
	 * @param cutToLengthLength
	 * The cutToLengthLength
	 */
	public void setCutToLengthLength(Long cutToLengthLength) {
		this.cutToLengthLength = cutToLengthLength;
	}

	/**
	 * 
	 * @return
	 * The cutToLengthPieces
	 */
	public Long getCutToLengthPieces() {
		return cutToLengthPieces;
	}

	/**
	 * 
	 * @param cutToLengthPieces
	 * The cutToLengthPieces
	 */
	public void setCutToLengthPieces(Long cutToLengthPieces) {
		this.cutToLengthPieces = cutToLengthPieces;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithoutSavings
	 */
	public Double getExtendedPriceWithoutSavings() {
		return extendedPriceWithoutSavings;
	}

	/**
	 * 
	 * @param extendedPriceWithoutSavings
	 * The extendedPriceWithoutSavings
	 */
	public void setExtendedPriceWithoutSavings(Double extendedPriceWithoutSavings) {
		this.extendedPriceWithoutSavings = extendedPriceWithoutSavings;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithoutSavingsDisplayText
	 */
	public String getExtendedPriceWithoutSavingsDisplayText() {
		return extendedPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @param extendedPriceWithoutSavingsDisplayText
	 * The extendedPriceWithoutSavingsDisplayText
	 */
	public void setExtendedPriceWithoutSavingsDisplayText(String extendedPriceWithoutSavingsDisplayText) {
		this.extendedPriceWithoutSavingsDisplayText = extendedPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithoutSavingsDisplayValue
	 */
	public String getExtendedPriceWithoutSavingsDisplayValue() {
		return extendedPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @param extendedPriceWithoutSavingsDisplayValue
	 * The extendedPriceWithoutSavingsDisplayValue
	 */
	public void setExtendedPriceWithoutSavingsDisplayValue(String extendedPriceWithoutSavingsDisplayValue) {
		this.extendedPriceWithoutSavingsDisplayValue = extendedPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithSavings
	 */
	public Double getExtendedPriceWithSavings() {
		return extendedPriceWithSavings;
	}

	/**
	 * 
	 * @param extendedPriceWithSavings
	 * The extendedPriceWithSavings
	 */
	public void setExtendedPriceWithSavings(Double extendedPriceWithSavings) {
		this.extendedPriceWithSavings = extendedPriceWithSavings;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithSavingsDisplayText
	 */
	public String getExtendedPriceWithSavingsDisplayText() {
		return extendedPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @param extendedPriceWithSavingsDisplayText
	 * The extendedPriceWithSavingsDisplayText
	 */
	public void setExtendedPriceWithSavingsDisplayText(String extendedPriceWithSavingsDisplayText) {
		this.extendedPriceWithSavingsDisplayText = extendedPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The extendedPriceWithSavingsDisplayValue
	 */
	public String getExtendedPriceWithSavingsDisplayValue() {
		return extendedPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @param extendedPriceWithSavingsDisplayValue
	 * The extendedPriceWithSavingsDisplayValue
	 */
	public void setExtendedPriceWithSavingsDisplayValue(String extendedPriceWithSavingsDisplayValue) {
		this.extendedPriceWithSavingsDisplayValue = extendedPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The grossMargin
	 */
	public Double getGrossMargin() {
		return grossMargin;
	}

	/**
	 * 
	 * @param grossMargin
	 * The grossMargin
	 */
	public void setGrossMargin(Double grossMargin) {
		this.grossMargin = grossMargin;
	}

	/**
	 * 
	 * @return
	 * The inStockDisplayText
	 */
	public String getInStockDisplayText() {
		return inStockDisplayText;
	}

	/**
	 * 
	 * @param inStockDisplayText
	 * The inStockDisplayText
	 */
	public void setInStockDisplayText(String inStockDisplayText) {
		this.inStockDisplayText = inStockDisplayText;
	}

	/**
	 * 
	 * @return
	 * The inStockQuantity
	 */
	public Long getInStockQuantity() {
		return inStockQuantity;
	}

	/**
	 * 
	 * @param inStockQuantity
	 * The inStockQuantity
	 */
	public void setInStockQuantity(Long inStockQuantity) {
		this.inStockQuantity = inStockQuantity;
	}

	/**
	 * 
	 * @return
	 * The internalPackingSlipNumber
	 */
	public Long getInternalPackingSlipNumber() {
		return internalPackingSlipNumber;
	}

	/**
	 * 
	 * @param internalPackingSlipNumber
	 * The internalPackingSlipNumber
	 */
	public void setInternalPackingSlipNumber(Long internalPackingSlipNumber) {
		this.internalPackingSlipNumber = internalPackingSlipNumber;
	}

	/**
	 * 
	 * @return
	 * The isBackOrderNotificationEnabled
	 */
	public Boolean getIsBackOrderNotificationEnabled() {
		return isBackOrderNotificationEnabled;
	}

	/**
	 * 
	 * @param isBackOrderNotificationEnabled
	 * The isBackOrderNotificationEnabled
	 */
	public void setIsBackOrderNotificationEnabled(Boolean isBackOrderNotificationEnabled) {
		this.isBackOrderNotificationEnabled = isBackOrderNotificationEnabled;
	}

	/**
	 * 
	 * @return
	 * The isDropShip
	 */
	public Boolean getIsDropShip() {
		return isDropShip;
	}

	/**
	 * 
	 * @param isDropShip
	 * The isDropShip
	 */
	public void setIsDropShip(Boolean isDropShip) {
		this.isDropShip = isDropShip;
	}

	/**
	 * 
	 * @return
	 * The isHazardous
	 */
	public Boolean getIsHazardous() {
		return isHazardous;
	}

	/**
	 * 
	 * @param isHazardous
	 * The isHazardous
	 */
	public void setIsHazardous(Boolean isHazardous) {
		this.isHazardous = isHazardous;
	}

	/**
	 * 
	 * @return
	 * The isLabelPrintingRequired
	 */
	public Boolean getIsLabelPrintingRequired() {
		return isLabelPrintingRequired;
	}

	/**
	 * 
	 * @param isLabelPrintingRequired
	 * The isLabelPrintingRequired
	 */
	public void setIsLabelPrintingRequired(Boolean isLabelPrintingRequired) {
		this.isLabelPrintingRequired = isLabelPrintingRequired;
	}

	/**
	 * 
	 * @return
	 * The isTruckShipment
	 */
	public Boolean getIsTruckShipment() {
		return isTruckShipment;
	}

	/**
	 * 
	 * @param isTruckShipment
	 * The isTruckShipment
	 */
	public void setIsTruckShipment(Boolean isTruckShipment) {
		this.isTruckShipment = isTruckShipment;
	}

	/**
	 * 
	 * @return
	 * The isWebSaleApplied
	 */
	public Boolean getIsWebSaleApplied() {
		return isWebSaleApplied;
	}

	/**
	 * 
	 * @param isWebSaleApplied
	 * The isWebSaleApplied
	 */
	public void setIsWebSaleApplied(Boolean isWebSaleApplied) {
		this.isWebSaleApplied = isWebSaleApplied;
	}

	/**
	 * 
	 * @return
	 * The lineNumber
	 */
	public Long getLineNumber() {
		return lineNumber;
	}

	/**
	 * 
	 * @param lineNumber
	 * The lineNumber
	 */
	public void setLineNumber(Long lineNumber) {
		this.lineNumber = lineNumber;
	}

	/**
	 * 
	 * @return
	 * The lineRefNumber
	 */
	public Long getLineRefNumber() {
		return lineRefNumber;
	}

	/**
	 * 
	 * @param lineRefNumber
	 * The lineRefNumber
	 */
	public void setLineRefNumber(Long lineRefNumber) {
		this.lineRefNumber = lineRefNumber;
	}

	/**
	 * 
	 * @return
	 * The listPriceWithoutSavingsDisplayText
	 */
	public String getListPriceWithoutSavingsDisplayText() {
		return listPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @param listPriceWithoutSavingsDisplayText
	 * The listPriceWithoutSavingsDisplayText
	 */
	public void setListPriceWithoutSavingsDisplayText(String listPriceWithoutSavingsDisplayText) {
		this.listPriceWithoutSavingsDisplayText = listPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The listPriceWithSavingsDisplayText
	 */
	public String getListPriceWithSavingsDisplayText() {
		return listPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @param listPriceWithSavingsDisplayText
	 * The listPriceWithSavingsDisplayText
	 */
	public void setListPriceWithSavingsDisplayText(String listPriceWithSavingsDisplayText) {
		this.listPriceWithSavingsDisplayText = listPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The minimumOrderQuantity
	 */
	public Long getMinimumOrderQuantity() {
		return minimumOrderQuantity;
	}

	/**
	 * 
	 * @param minimumOrderQuantity
	 * The minimumOrderQuantity
	 */
	public void setMinimumOrderQuantity(Long minimumOrderQuantity) {
		this.minimumOrderQuantity = minimumOrderQuantity;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithoutSavings
	 */
	public Double getNetPriceWithoutSavings() {
		return netPriceWithoutSavings;
	}

	/**
	 * 
	 * @param netPriceWithoutSavings
	 * The netPriceWithoutSavings
	 */
	public void setNetPriceWithoutSavings(Double netPriceWithoutSavings) {
		this.netPriceWithoutSavings = netPriceWithoutSavings;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithoutSavingsDisplayText
	 */
	public String getNetPriceWithoutSavingsDisplayText() {
		return netPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @param netPriceWithoutSavingsDisplayText
	 * The netPriceWithoutSavingsDisplayText
	 */
	public void setNetPriceWithoutSavingsDisplayText(String netPriceWithoutSavingsDisplayText) {
		this.netPriceWithoutSavingsDisplayText = netPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithoutSavingsDisplayValue
	 */
	public String getNetPriceWithoutSavingsDisplayValue() {
		return netPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @param netPriceWithoutSavingsDisplayValue
	 * The netPriceWithoutSavingsDisplayValue
	 */
	public void setNetPriceWithoutSavingsDisplayValue(String netPriceWithoutSavingsDisplayValue) {
		this.netPriceWithoutSavingsDisplayValue = netPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithSavings
	 */
	public Double getNetPriceWithSavings() {
		return netPriceWithSavings;
	}

	/**
	 * 
	 * @param netPriceWithSavings
	 * The netPriceWithSavings
	 */
	public void setNetPriceWithSavings(Double netPriceWithSavings) {
		this.netPriceWithSavings = netPriceWithSavings;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithSavingsDisplayText
	 */
	public String getNetPriceWithSavingsDisplayText() {
		return netPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @param netPriceWithSavingsDisplayText
	 * The netPriceWithSavingsDisplayText
	 */
	public void setNetPriceWithSavingsDisplayText(String netPriceWithSavingsDisplayText) {
		this.netPriceWithSavingsDisplayText = netPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The netPriceWithSavingsDisplayValue
	 */
	public String getNetPriceWithSavingsDisplayValue() {
		return netPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @param netPriceWithSavingsDisplayValue
	 * The netPriceWithSavingsDisplayValue
	 */
	public void setNetPriceWithSavingsDisplayValue(String netPriceWithSavingsDisplayValue) {
		this.netPriceWithSavingsDisplayValue = netPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The orderingInfo
	 */
	public OrderingInfo getOrderingInfo() {
		// Returns the nested object itself, so setting fields on the result changes this line
		// directly; it is null when absent, so chained calls need a null check first.
		return orderingInfo;
	}

	/**
	 * 
	 * @param orderingInfo
	 * The orderingInfo
	 */
	public void setOrderingInfo(OrderingInfo orderingInfo) {
		// Passing null removes the nested object; with default Gson settings the orderingInfo key
		// is then left out of the output.
		this.orderingInfo = orderingInfo;
	}

	/**
	 * 
	 * @return
	 * The orderMultiplesDisplayText
	 */
	public String getOrderMultiplesDisplayText() {
		return orderMultiplesDisplayText;
	}

	/**
	 * 
	 * @param orderMultiplesDisplayText
	 * The orderMultiplesDisplayText
	 */
	public void setOrderMultiplesDisplayText(String orderMultiplesDisplayText) {
		this.orderMultiplesDisplayText = orderMultiplesDisplayText;
	}

	/**
	 * 
	 * @return
	 * The orderQuantity
	 */
	public Long getOrderQuantity() {
		// A null here means no value, not zero; unboxing it, as in long n = getOrderQuantity(),
		// throws NullPointerException when the key was absent.
		return orderQuantity;
	}

	/**
	 * 
	 * @param orderQuantity
	 * The orderQuantity
	 */
	public void setOrderQuantity(Long orderQuantity) {
		// Does not touch orderQuantityText, backOrderQuantity or any price, so code changing the
		// quantity must refresh those fields itself if they are meant to match.
		this.orderQuantity = orderQuantity;
	}

	/**
	 * 
	 * @return
	 * The orderQuantityText
	 */
	public String getOrderQuantityText() {
		return orderQuantityText;
	}

	/**
	 * 
	 * @param orderQuantityText
	 * The orderQuantityText
	 */
	public void setOrderQuantityText(String orderQuantityText) {
		this.orderQuantityText = orderQuantityText;
	}

	/**
	 * 
	 * @return
	 * The packageQuantity
	 */
	public Long getPackageQuantity() {
		return packageQuantity;
	}

	/**
	 * 
	 * @param packageQuantity
	 * The packageQuantity
	 */
	public void setPackageQuantity(Long packageQuantity) {
		this.packageQuantity = packageQuantity;
	}

	/**
	 * 
	 * @return
	 * The partSourceType
	 */
	public String getPartSourceType() {
		return partSourceType;
	}

	/**
	 * 
	 * @param partSourceType
	 * The partSourceType
	 */
	public void setPartSourceType(String partSourceType) {
		this.partSourceType = partSourceType;
	}

	/**
	 * 
	 * @return
	 * The partType
	 */
	public String getPartType() {
		return partType;
	}

	/**
	 * 
	 * @param partType
	 * The partType
	 */
	public void setPartType(String partType) {
		this.partType = partType;
	}

	/**
	 * 
	 * @return
	 * The price
	 */
	public Double getPrice() {
		// Arithmetic such as getPrice() * 2 unboxes the Double and throws NullPointerException
		// when price was never set.
		return price;
	}

	/**
	 * 
	 * @param price
	 * The price
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * 
	 * @return
	 * The priceDisplayText
	 */
	public String getPriceDisplayText() {
		return priceDisplayText;
	}

	/**
	 * 
	 * @param priceDisplayText
	 * The priceDisplayText
	 */
	public void setPriceDisplayText(String priceDisplayText) {
		this.priceDisplayText = priceDisplayText;
	}

	/**
	 * 
	 * @return
	 * The priceDisplayValue
	 */
	public String getPriceDisplayValue() {
		return priceDisplayValue;
	}

	/**
	 * 
	 * @param priceDisplayValue
	 * The priceDisplayValue
	 */
	public void setPriceDisplayValue(String priceDisplayValue) {
		this.priceDisplayValue = priceDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The priceMethodStack
	 */
	public Long getPriceMethodStack() {
		return priceMethodStack;
	}

	/**
	 * 
	 * @param priceMethodStack
	 * The priceMethodStack
	 */
	public void setPriceMethodStack(Long priceMethodStack) {
		this.priceMethodStack = priceMethodStack;
	}

	/**
	 * 
	 * @return
	 * The pricingUnit
	 */
	public Long getPricingUnit() {
		return pricingUnit;
	}

	/**
	 * 
	 * @param pricingUnit
	 * The pricingUnit
	 */
	public void setPricingUnit(Long pricingUnit) {
		this.pricingUnit = pricingUnit;
	}

	/**
	 * 
	 * @return
	 * The promoCode
	 */
	public PromoCode getPromoCode() {
		// A null result means no promo code object was supplied, so callers must check before
		// reading its fields.
		return promoCode;
	}

	/**
	 * 
	 * @param promoCode
	 * The promoCode
	 */
	public void setPromoCode(PromoCode promoCode) {
		this.promoCode = promoCode;
	}

	/**
	 * 
	 * @return
	 * The quantityBreakPriceList
	 */
	public List<Object> getQuantityBreakPriceList() {
		// Returns the list Gson built: [] in the JSON gives an empty list while an absent key
		// gives null, so a caller can tell the two cases apart.
		return quantityBreakPriceList;
	}

	/**
	 * 
	 * @param quantityBreakPriceList
	 * The quantityBreakPriceList
	 */
	public void setQuantityBreakPriceList(List<Object> quantityBreakPriceList) {
		this.quantityBreakPriceList = quantityBreakPriceList;
	}

	/**
	 * 
	 * @return
	 * The quoteBalanceQuantity
	 */
	public Long getQuoteBalanceQuantity() {
		return quoteBalanceQuantity;
	}

	/**
	 * 
	 * @param quoteBalanceQuantity
	 * The quoteBalanceQuantity
	 */
	public void setQuoteBalanceQuantity(Long quoteBalanceQuantity) {
		this.quoteBalanceQuantity = quoteBalanceQuantity;
	}

	/**
	 * 
	 * @return
	 * The referenceNumber
	 */
	public Long getReferenceNumber() {
		return referenceNumber;
	}

	/**
	 * 
	 * @param referenceNumber
	 * The referenceNumber
	 */
	public void setReferenceNumber(Long referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	/**
	 * 
	 * @return
	 * The savingsAmount
	 */
	public Double getSavingsAmount() {
		return savingsAmount;
	}

	/**
	 * 
	 * @param savingsAmount
	 * The savingsAmount
	 */
	public void setSavingsAmount(Double savingsAmount) {
		this.savingsAmount = savingsAmount;
	}

	/**
	 * 
	 * @return
	 * The savingsAmountDisplayValue
	 */
	public String getSavingsAmountDisplayValue() {
		return savingsAmountDisplayValue;
	}

	/**
	 * 
	 * @param savingsAmountDisplayValue
	 * The savingsAmountDisplayValue
	 */
	public void setSavingsAmountDisplayValue(String savingsAmountDisplayValue) {
		this.savingsAmountDisplayValue = savingsAmountDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The savingsPercentage
	 */
	public Double getSavingsPercentage() {
		return savingsPercentage;
	}

	/**
	 * 
	 * @param savingsPercentage
	 * The savingsPercentage
	 */
	public void setSavingsPercentage(Double savingsPercentage) {
		this.savingsPercentage = savingsPercentage;
	}

	/**
	 * 
	 * @return
	 * The savingsPercentageDisplayText
	 */
	public String getSavingsPercentageDisplayText() {
		return savingsPercentageDisplayText;
	}

	/**
	 * 
	 * @param savingsPercentageDisplayText
	 * The savingsPercentageDisplayText
	 */
	public void setSavingsPercentageDisplayText(String savingsPercentageDisplayText) {
		this.savingsPercentageDisplayText = savingsPercentageDisplayText;
	}

	/**
	 * 
	 * @return
	 * The taxExemptType
	 */
	public String getTaxExemptType() {
		return taxExemptType;
	}

	/**
	 * 
	 * @param taxExemptType
	 * The taxExemptType
	 */
	public void setTaxExemptType(String taxExemptType) {
		this.taxExemptType = taxExemptType;
	}

	/**
	 * 
	 * @return
	 * The uiMessages
	 */
	public List<Object> getUiMessages() {
		return uiMessages;
	}

	/**
	 * 
	 * @param uiMessages
	 * The uiMessages
	 */
	public void setUiMessages(List<Object> uiMessages) {
		this.uiMessages = uiMessages;
	}

	/**
	 * 
	 * @return
	 * The uiOptions
	 */
	public List<Object> getUiOptions() {
		return uiOptions;
	}

	/**
	 * 
	 * @param uiOptions
	 * The uiOptions
	 */
	public void setUiOptions(List<Object> uiOptions) {
		// An empty list and null give different output: with default Gson settings an empty list
		// is written as [] while null drops the uiOptions key.
		this.uiOptions = uiOptions;
	}

	/**
	 * 
	 * @return
	 * The uiRequiredActions
	 */
	public List<Object> getUiRequiredActions() {
		return uiRequiredActions;
	}

	/**
	 * 
	 * @param uiRequiredActions
	 * The uiRequiredActions
	 */
	public void setUiRequiredActions(List<Object> uiRequiredActions) {
		this.uiRequiredActions = uiRequiredActions;
	}

	/**
	 * 
	 * @return
	 * The unitOfMeasureDisplayText
	 */
	public String getUnitOfMeasureDisplayText() {
		return unitOfMeasureDisplayText;
	}

	/**
	 * 
	 * @param unitOfMeasureDisplayText
	 * The unitOfMeasureDisplayText
	 */
	public void setUnitOfMeasureDisplayText(String unitOfMeasureDisplayText) {
		this.unitOfMeasureDisplayText = unitOfMeasureDisplayText;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithoutSavings
	 */
	public Double getUnitPriceWithoutSavings() {
		// The unit and extended prices are not linked by any calculation here; with orderQuantity
		// 4 and unitPriceWithoutSavings 2.5, extendedPriceWithoutSavings does not become 10.0
		// unless a caller sets it.
		return unitPriceWithoutSavings;
	}

	/**
	 * 
	 * @param unitPriceWithoutSavings
	 * The unitPriceWithoutSavings
	 */
	public void setUnitPriceWithoutSavings(Double unitPriceWithoutSavings) {
		this.unitPriceWithoutSavings = unitPriceWithoutSavings;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithoutSavingsDisplayText
	 */
	public String getUnitPriceWithoutSavingsDisplayText() {
		return unitPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @param unitPriceWithoutSavingsDisplayText
	 * The unitPriceWithoutSavingsDisplayText
	 */
	public void setUnitPriceWithoutSavingsDisplayText(String unitPriceWithoutSavingsDisplayText) {
		this.unitPriceWithoutSavingsDisplayText = unitPriceWithoutSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithoutSavingsDisplayValue
	 */
	public String getUnitPriceWithoutSavingsDisplayValue() {
		return unitPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @param unitPriceWithoutSavingsDisplayValue
	 * The unitPriceWithoutSavingsDisplayValue
	 */
	public void setUnitPriceWithoutSavingsDisplayValue(String unitPriceWithoutSavingsDisplayValue) {
		this.unitPriceWithoutSavingsDisplayValue = unitPriceWithoutSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithSavings
	 */
	public Double getUnitPriceWithSavings() {
		return unitPriceWithSavings;
	}

	/**
	 * 
	 * @param unitPriceWithSavings
	 * The unitPriceWithSavings
	 */
	public void setUnitPriceWithSavings(Double unitPriceWithSavings) {
		// Does not update unitPriceWithSavingsDisplayText or unitPriceWithSavingsDisplayValue;
		// those strings keep their old content until their own setters run.
		this.unitPriceWithSavings = unitPriceWithSavings;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithSavingsDisplayText
	 */
	public String getUnitPriceWithSavingsDisplayText() {
		return unitPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @param unitPriceWithSavingsDisplayText
	 * The unitPriceWithSavingsDisplayText
	 */
	public void setUnitPriceWithSavingsDisplayText(String unitPriceWithSavingsDisplayText) {
		this.unitPriceWithSavingsDisplayText = unitPriceWithSavingsDisplayText;
	}

	/**
	 * 
	 * @return
	 * The unitPriceWithSavingsDisplayValue
	 */
	public String getUnitPriceWithSavingsDisplayValue() {
		return unitPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @param unitPriceWithSavingsDisplayValue
	 * The unitPriceWithSavingsDisplayValue
	 */
	public void setUnitPriceWithSavingsDisplayValue(String unitPriceWithSavingsDisplayValue) {
		this.unitPriceWithSavingsDisplayValue = unitPriceWithSavingsDisplayValue;
	}

	/**
	 * 
	 * @return
	 * The webSalePriceDisplayText
	 */
	public String getWebSalePriceDisplayText() {
		// Read independently of isWebSaleApplied; the class does not clear or hide this text when
		// that flag is false or null.
		return webSalePriceDisplayText;
	}

	/**
	 * 
	 * @param webSalePriceDisplayText
	 * The webSalePriceDisplayText
	 */
	public void setWebSalePriceDisplayText(String webSalePriceDisplayText) {
		// Accepts any string, including an empty one, which default Gson writes as "" rather than
		// omitting the key as it does for null.
		this.webSalePriceDisplayText = webSalePriceDisplayText;
	}

}
