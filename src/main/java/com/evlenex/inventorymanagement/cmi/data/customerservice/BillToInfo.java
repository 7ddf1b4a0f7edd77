/*
 * Describes a bill-to account as Gson reads it from JSON: account identifiers, a nested address,
 * preferences, a payment term, a phone list and a long set of flags. Every value has a boxed type,
 * so any key missing from the JSON leaves its field null, and each flag has three states: true,
 * false or unknown. The accessors only read and write the fields. Gson sets the fields directly
 * and does not call the accessors.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillToInfo implements Serializable {
    @SerializedName("branch")
    @Expose
    private String branch;
    @SerializedName("address")
    @Expose
    private BillToInfoAddress address;
    /**
     * costAllocationType and taxExemptType are text codes kept exactly as received; nothing here
     * validates them against a known set.
     */
    @SerializedName("costAllocationType")
    @Expose
    private String costAllocationType;
    @SerializedName("taxExemptType")
    @Expose
    private String taxExemptType;
    /**
     * name is kept as a single string; nothing here splits or trims it.
     */
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * billToNumber and id come from separate JSON keys. Gson fills each one only from its own key,
     * so one being set says nothing about the other.
     */
    @SerializedName("billToNumber")
    @Expose
    private Integer billToNumber;
    /**
     * billToPreferences is a nested object that stays null when its key is absent, so any
     * preference read needs a null check here first.
     */
    @SerializedName("billToPreferences")
    @Expose
    private BillToPreferences billToPreferences;

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Each Boolean flag from here on stays null when its key is missing. Unboxing one in an if or
     * with ! then throws NullPointerException; Boolean.TRUE.equals(flag) treats null as false
     * instead.
     */
    @SerializedName("isChangesAllowed")
    @Expose
    private Boolean isChangesAllowed;
    @SerializedName("isGuestAccount")
    @Expose
    private Boolean isGuestAccount;
    @SerializedName("isFraud")
    @Expose
    private Boolean isFraud;
    @SerializedName("isEDIOnly")
    @Expose
    private Boolean isEDIOnly;
    @SerializedName("isSPAAccount")
    @Expose
    private Boolean isSPAAccount;
    @SerializedName("isWebPORequired")
    @Expose
    private Boolean isWebPORequired;
    @SerializedName("isWebQuoteRequestAllowed")
    @Expose
    private Boolean isWebQuoteRequestAllowed;
    @SerializedName("restrictionGroupId")
    @Expose
    private Integer restrictionGroupId;
    @SerializedName("isWebSavingsEnabled")
    @Expose
    private Boolean isWebSavingsEnabled;
    /**
     * xrefBillToNumber is a String while billToNumber is an Integer, so comparing the two needs a
     * conversion.
     */
    @SerializedName("xrefBillToNumber")
    @Expose
    private String xrefBillToNumber;
    @SerializedName("canDisplayNSS")
    @Expose
    private Boolean canDisplayNSS;
    @SerializedName("isSameDayDeliveryAvailable")
    @Expose
    private Boolean isSameDayDeliveryAvailable;
    /**
     * No range is enforced here; the value is whatever the JSON holds, or null if the key is
     * absent.
     */
    @SerializedName("duplicateMatchPercentage")
    @Expose
    private Integer duplicateMatchPercentage;
    @SerializedName("isPOBoxAddress")
    @Expose
    private Boolean isPOBoxAddress;
    @SerializedName("isF1NotesAvailable")
    @Expose
    private Boolean isF1NotesAvailable;
    @SerializedName("isMergedAccount")
    @Expose
    private Boolean isMergedAccount;
    /**
     * paymentTermCode is a nested object rather than a plain code string, so its value is reached
     * through that type's own accessors.
     */
    @SerializedName("paymentTermCode")
    @Expose
    private PaymentTermCode paymentTermCode;
    @SerializedName("isNewRecord")
    @Expose
    private Boolean isNewRecord;
    @SerializedName("isOnCreditHold")
    @Expose
    private Boolean isOnCreditHold;
    @SerializedName("isIntercompany")
    @Expose
    private Boolean isIntercompany;
    @SerializedName("isHardCodedDiscountSetup")
    @Expose
    private Boolean isHardCodedDiscountSetup;
    @SerializedName("isAbilityOne")
    @Expose
    private Boolean isAbilityOne;
    /**
     * phones starts as null, and Gson replaces it only when the key is present, so getPhones can
     * return null instead of an empty list.
     */
    @SerializedName("phones")
    @Expose
    private List<Phone> phones = null;

    /**
     * @return The branch
     */
    public String getBranch() {
        return branch;
    }

    /**
     * @param branch The branch
     */
    public void setAddress(String branch) {
        this.branch = branch;
    }

    /**
     * @return The address
     */
    public BillToInfoAddress getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(BillToInfoAddress address) {
        this.address = address;
    }

    /**
     * @return The billToNumber
     */
    public Integer getBillToNumber() {
        // Returns the boxed Integer. Assigning the result to an int auto-unboxes it and throws
        // NullPointerException when the key was absent.
        return billToNumber;
    }

    /**
     * @param billToNumber The billToNumber
     */
    public void setBillToNumber(Integer billToNumber) {
        this.billToNumber = billToNumber;
    }

    /**
     * @return The billToPreferences
     */
    public BillToPreferences getBillToPreferences() {
        // Returns the same nested object Gson built, so setters called on it change what this
        // BillToInfo holds.
        return billToPreferences;
    }

    /**
     * @param billToPreferences The billToPreferences
     */
    public void setBillToPreferences(BillToPreferences billToPreferences) {
        this.billToPreferences = billToPreferences;
    }

    /**
     * @return The canDisplayNSS
     */
    public Boolean getCanDisplayNSS() {
        return canDisplayNSS;
    }

    /**
     * @param canDisplayNSS The canDisplayNSS
     */
    public void setCanDisplayNSS(Boolean canDisplayNSS) {
        // Accepts null. Default Gson output then omits the key rather than writing false.
        this.canDisplayNSS = canDisplayNSS;
    }

    /**
     * @return The costAllocationType
     */
    public String getCostAllocationType() {
        return costAllocationType;
    }

    /**
     * @param costAllocationType The costAllocationType
     */
    public void setCostAllocationType(String costAllocationType) {
        this.costAllocationType = costAllocationType;
    }

    /**
     * @return The duplicateMatchPercentage
     */
    public Integer getDuplicateMatchPercentage() {
        return duplicateMatchPercentage;
    }

    /**
     * @param duplicateMatchPercentage The duplicateMatchPercentage
     */
    public void setDuplicateMatchPercentage(Integer duplicateMatchPercentage) {
        this.duplicateMatchPercentage = duplicateMatchPercentage;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        // id is separate from billToNumber, and nothing in this class keeps the two in step.
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The isChangesAllowed
     */
    public Boolean getIsChangesAllowed() {
        // Returns the Boolean as stored, so null passes through when the key was missing.
        return isChangesAllowed;
    }

    /**
     * @param isChangesAllowed The isChangesAllowed
     */
    public void setIsChangesAllowed(Boolean isChangesAllowed) {
        this.isChangesAllowed = isChangesAllowed;
    }
    /**
     * @return The isEDIOnly
     */
    public Boolean getIsEDIOnly() {
        return isEDIOnly;
    }

    /**
     * @param isEDIOnly The isEDIOnly
     */
    public void setIsEDIOnly(Boolean isEDIOnly) {
        this.isEDIOnly = isEDIOnly;
    }

    /**
     * @return The isF1NotesAvailable
     */
    public Boolean getIsF1NotesAvailable() {
        return isF1NotesAvailable;
    }

    /**
     * @param isF1NotesAvailable The isF1NotesAvailable
     */
    public void setIsF1NotesAvailable(Boolean isF1NotesAvailable) {
        this.isF1NotesAvailable = isF1NotesAvailable;
    }

    /**
     * @return The isFraud
     */
    public Boolean getIsFraud() {
        // A null here means the JSON had no isFraud key, not that the account is clear.
        return isFraud;
    }

    /**
     * @param isFraud The isFraud
     */
    public void setIsFraud(Boolean isFraud) {
        this.isFraud = isFraud;
    }

    /**
     * @return The isHardCodedDiscountSetup
     */
    public Boolean getIsHardCodedDiscountSetup() {
        return isHardCodedDiscountSetup;
    }

    /**
     * @param isHardCodedDiscountSetup The isHardCodedDiscountSetup
     */
    public void setIsHardCodedDiscountSetup(Boolean isHardCodedDiscountSetup) {
        this.isHardCodedDiscountSetup = isHardCodedDiscountSetup;
    }

    /**
     * @return The isIntercompany
     */
    public Boolean getIsIntercompany() {
        return isIntercompany;
    }

    /**
     * @param isIntercompany The isIntercompany
     */
    public void setIsIntercompany(Boolean isIntercompany) {
        this.isIntercompany = isIntercompany;
    }

    /**
     * @return The isMergedAccount
     */
    public Boolean getIsMergedAccount() {
        return isMergedAccount;
    }

    /**
     * @param isMergedAccount The isMergedAccount
     */
    public void setIsMergedAccount(Boolean isMergedAccount) {
        this.isMergedAccount = isMergedAccount;
    }

    /**
     * @return The isNewRecord
     */
    public Boolean getIsNewRecord() {
        return isNewRecord;
    }

    /**
     * @param isNewRecord The isNewRecord
     */
    public void setIsNewRecord(Boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    /**
     * @return The isOnCreditHold
     */
    public Boolean getIsOnCreditHold() {
        // Like the other flag getters, auto-unboxing the result to boolean throws when the value
        // is null.
        return isOnCreditHold;
    }

    /**
     * @param isOnCreditHold The isOnCreditHold
     */
    public void setIsOnCreditHold(Boolean isOnCreditHold) {
        this.isOnCreditHold = isOnCreditHold;
    }

    /**
     * @return The isPOBoxAddress
     */
    public Boolean getIsPOBoxAddress() {
        return isPOBoxAddress;
    }

    /**
     * @param isPOBoxAddress The isPOBoxAddress
     */
    public void setIsPOBoxAddress(Boolean isPOBoxAddress) {
        // This flag is stored apart from the address object; setting one does not update the
        // other.
        this.isPOBoxAddress = isPOBoxAddress;
    }

    /**
     * @return The isSameDayDeliveryAvailable
     */
    public Boolean getIsSameDayDeliveryAvailable() {
        return isSameDayDeliveryAvailable;
    }

    /**
     * @param isSameDayDeliveryAvailable The isSameDayDeliveryAvailable
     */
    public void setIsSameDayDeliveryAvailable(Boolean isSameDayDeliveryAvailable) {
        this.isSameDayDeliveryAvailable = isSameDayDeliveryAvailable;
    }

    /**
     * @return The isSPAAccount
     */
    public Boolean getIsSPAAccount() {
        return isSPAAccount;
    }

    /**
     * @param isSPAAccount The isSPAAccount
     */
    public void setIsSPAAccount(Boolean isSPAAccount) {
        this.isSPAAccount = isSPAAccount;
    }

    /**
     * @return The isWebPORequired
     */
    public Boolean getIsWebPORequired() {
        return isWebPORequired;
    }

    /**
     * @param isWebPORequired The isWebPORequired
     */
    public void setIsWebPORequired(Boolean isWebPORequired) {
        this.isWebPORequired = isWebPORequired;
    }

    /**
     * @return The isWebQuoteRequestAllowed
     */
    public Boolean getIsWebQuoteRequestAllowed() {
        return isWebQuoteRequestAllowed;
    }

    /**
     * @param isWebQuoteRequestAllowed The isWebQuoteRequestAllowed
     */
    public void setIsWebQuoteRequestAllowed(Boolean isWebQuoteRequestAllowed) {
        this.isWebQuoteRequestAllowed = isWebQuoteRequestAllowed;
    }

    /**
     * @return The isWebSavingsEnabled
     */
    public Boolean getIsWebSavingsEnabled() {
        return isWebSavingsEnabled;
    }

    /**
     * @param isWebSavingsEnabled The isWebSavingsEnabled
     */
    public void setIsWebSavingsEnabled(Boolean isWebSavingsEnabled) {
        this.isWebSavingsEnabled = isWebSavingsEnabled;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The paymentTermCode
     */
    public PaymentTermCode getPaymentTermCode() {
        // Returns the nested payment-term object, or null when the JSON had no paymentTermCode
        // key.
        return paymentTermCode;
    }

    /**
     * @param paymentTermCode The paymentTermCode
     */
    public void setPaymentTermCode(PaymentTermCode paymentTermCode) {
        this.paymentTermCode = paymentTermCode;
    }

    /**
     * @return The phones
     */
    public List<Phone> getPhones() {
        // Returns the stored list itself, not a copy, so changes made through it are seen by this
        // object.
        return phones;
    }

    /**
     * @param phones The phones
     */
    public void setPhones(List<Phone> phones) {
        // Stores the caller's list reference as given, so later changes to that list show through
        // getPhones.
        this.phones = phones;
    }

    /**
     * @return The restrictionGroupId
     */
    public Integer getRestrictionGroupId() {
        return restrictionGroupId;
    }

    /**
     * @param restrictionGroupId The restrictionGroupId
     */
    public void setRestrictionGroupId(Integer restrictionGroupId) {
        this.restrictionGroupId = restrictionGroupId;
    }

    /**
     * @return The taxExemptType
     */
    public String getTaxExemptType() {
        return taxExemptType;
    }

    /**
     * @param taxExemptType The taxExemptType
     */
    public void setTaxExemptType(String taxExemptType) {
        this.taxExemptType = taxExemptType;
    }

    /**
     * @return The xrefBillToNumber
     */
    public String getXrefBillToNumber() {
        return xrefBillToNumber;
    }

    /**
     * @param xrefBillToNumber The xrefBillToNumber
     */
    public void setXrefBillToNumber(String xrefBillToNumber) {
        this.xrefBillToNumber = xrefBillToNumber;
    }

    /**
     * @return The isGuestAccount
     */
    public Boolean getGuestAccount() {
        // This getter and setter drop the "Is" part that the other flag accessors keep. Gson binds
        // by field and @SerializedName, so the JSON key stays isGuestAccount.
        return isGuestAccount;
    }

    /**
     * @param isGuestAccount The isGuestAccount
     */
    public void setGuestAccount(Boolean isGuestAccount) {
        this.isGuestAccount = isGuestAccount;
    }

    /**
     * Same naming as the guest-account pair; the JSON key stays isAbilityOne.
     */
    public Boolean getAbilityOne() {
        return isAbilityOne;
    }

    public void setAbilityOne(Boolean abilityOne) {
        // Assigns without this., which works because the parameter name abilityOne differs from
        // the field name isAbilityOne.
        isAbilityOne = abilityOne;
    }
}
