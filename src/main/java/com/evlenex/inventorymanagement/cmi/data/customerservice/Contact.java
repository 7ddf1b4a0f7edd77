/*
 * Describes one contact as Gson binds it from JSON: identifiers, name and email text, a default
 * ship-to given both as a number and as a nested ShipToInfo, a list of CreditCardInfo entries, and
 * a web role. The accessors only read and write the fields and add no checks.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Contact implements Serializable {
    /**
     * contactNumber is a Long while xrefContactNumber is a String, so matching one against the
     * other needs a conversion.
     */
    @SerializedName("contactNumber")
    @Expose
    private Long contactNumber;
    @SerializedName("defaultShipToInfo")
    @Expose
    private ShipToInfo defaultShipToInfo;
    @SerializedName("defaultShipToNumber")
    @Expose
    private Integer defaultShipToNumber;
    @SerializedName("defaultXrefShipToNumber")
    @Expose
    private Integer defaultXrefShipToNumber;
    @SerializedName("emailAddress")
    @Expose
    private String emailAddress;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    /**
     * fullName comes from its own key; it is not built from firstName and lastName here, so the
     * three can disagree.
     */
    @SerializedName("fullName")
    @Expose
    private String fullName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * creditCardInfos starts as null and stays null when the key is absent, so check it before
     * iterating.
     */
    @SerializedName("creditCardInfos")
    @Expose
    private List<CreditCardInfo> creditCardInfos = null;
    @SerializedName("webRole")
    @Expose
    private String webRole;
    @SerializedName("xrefContactNumber")
    @Expose
    private String xrefContactNumber;

    public Long getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Long contactNumber) {
        this.contactNumber = contactNumber;
    }

    public List<CreditCardInfo> getCreditCardInfos() {
        // Returns the stored list reference itself, so edits made through it change this contact.
        return creditCardInfos;
    }

    public void setCreditCardInfos(List<CreditCardInfo> creditCardInfos) {
        this.creditCardInfos = creditCardInfos;
    }

    public ShipToInfo getDefaultShipToInfo() {
        return defaultShipToInfo;
    }

    /**
     * Replaces only the nested object; defaultShipToNumber keeps its old value.
     */
    public void setDefaultShipToInfo(ShipToInfo defaultShipToInfo) {
        this.defaultShipToInfo = defaultShipToInfo;
    }

    public Integer getDefaultShipToNumber() {
        return defaultShipToNumber;
    }

    public void setDefaultShipToNumber(Integer defaultShipToNumber) {
        this.defaultShipToNumber = defaultShipToNumber;
    }

    /**
     * defaultXrefShipToNumber is an Integer, unlike xrefContactNumber, which is a String.
     */
    public Integer getDefaultXrefShipToNumber() {
        return defaultXrefShipToNumber;
    }

    public void setDefaultXrefShipToNumber(Integer defaultXrefShipToNumber) {
        this.defaultXrefShipToNumber = defaultXrefShipToNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getWebRole() {
        return webRole;
    }

    public void setWebRole(String webRole) {
        this.webRole = webRole;
    }

    public String getXrefContactNumber() {
        return xrefContactNumber;
    }

    public void setXrefContactNumber(String xrefContactNumber) {
        this.xrefContactNumber = xrefContactNumber;
    }
}
