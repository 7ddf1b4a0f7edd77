/*
 * Holds one customer record as Gson binds it from JSON. Each field is matched to its JSON key
 * through @SerializedName: bill-to data, carriers, contacts, ship-to entries, two counts, three UI
 * panel states and pending messages. The getters and setters only store and return references. A
 * list handed out by a getter is therefore the same object the record holds, and changing it
 * changes the record.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Customer implements Serializable {

    @SerializedName("billToInfo")
    @Expose
    private BillToInfo billToInfo;

    /**
     * The list fields start as null and stay null when the JSON omits the key, so callers must
     * check for null before iterating instead of expecting an empty list.
     */
    @SerializedName("carriers")
    @Expose
    private List<Carrier> carriers = null;

    @SerializedName("contacts")
    @Expose
    private List<Contact> contacts = null;

    @SerializedName("shipToInfos")
    @Expose
    private List<ShipToInfo> shipToInfos = null;

    /**
     * These counts are stored apart from the contacts and shipToInfos lists, and nothing here
     * keeps them equal to the list sizes. As boxed Integers they are null when the key is missing.
     */
    @SerializedName("totalAvailableContacts")
    @Expose
    private Integer totalAvailableContacts;

    @SerializedName("totalAvailableShipTos")
    @Expose
    private Integer totalAvailableShipTos;

    @SerializedName("uiPanelAccountsReceivable")
    @Expose
    private UiPanelAccountsReceivable uiPanelAccountsReceivable;

    @SerializedName("uiPanelAddressVerification")
    @Expose
    private UiPanelAddressVerification uiPanelAddressVerification;

    @SerializedName("uiPanelDuplicateCheck")
    @Expose
    private UiPanelDuplicateCheck uiPanelDuplicateCheck;

    /**
     * Pending messages are typed as Object, so Gson fills the list with its generic forms: maps
     * for JSON objects, Double for numbers, and strings or booleans.
     */
    @SerializedName("uiPendingMessages")
    @Expose
    private List<Object> uiPendingMessages = null;

    /**
     * This primitive starts as false, which is also what a missing key yields. A false value
     * therefore cannot tell an absent flag from an explicit false.
     */
    @SerializedName("isEDIOnly")
    @Expose
    private boolean isEDIOnly = false;

    public BillToInfo getBillToInfo() {
        return billToInfo;
    }

    public void setBillToInfo(BillToInfo billToInfo) {
        this.billToInfo = billToInfo;
    }

    public List<Carrier> getCarriers() {
        return carriers;
    }

    public void setCarriers(List<Carrier> carriers) {
        this.carriers = carriers;
    }

    public List<ShipToInfo> getShipToInfos() {
        return shipToInfos;
    }

    public void setShipToInfos(List<ShipToInfo> shipToInfos) {
        this.shipToInfos = shipToInfos;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public Integer getTotalAvailableContacts() {
        return totalAvailableContacts;
    }

    public void setTotalAvailableContacts(Integer totalAvailableContacts) {
        this.totalAvailableContacts = totalAvailableContacts;
    }

    public Integer getTotalAvailableShipTos() {
        return totalAvailableShipTos;
    }

    public void setTotalAvailableShipTos(Integer totalAvailableShipTos) {
        this.totalAvailableShipTos = totalAvailableShipTos;
    }

    public UiPanelAccountsReceivable getUiPanelAccountsReceivable() {
        return uiPanelAccountsReceivable;
    }

    public void setUiPanelAccountsReceivable(UiPanelAccountsReceivable uiPanelAccountsReceivable) {
        this.uiPanelAccountsReceivable = uiPanelAccountsReceivable;
    }

    public UiPanelAddressVerification getUiPanelAddressVerification() {
        return uiPanelAddressVerification;
    }

    public void setUiPanelAddressVerification(UiPanelAddressVerification uiPanelAddressVerification) {
        this.uiPanelAddressVerification = uiPanelAddressVerification;
    }

    public UiPanelDuplicateCheck getUiPanelDuplicateCheck() {
        return uiPanelDuplicateCheck;
    }

    public void setUiPanelDuplicateCheck(UiPanelDuplicateCheck uiPanelDuplicateCheck) {
        this.uiPanelDuplicateCheck = uiPanelDuplicateCheck;
    }

    public List<Object> getUiPendingMessages() {
        return uiPendingMessages;
    }

    public void setUiPendingMessages(List<Object> uiPendingMessages) {
        this.uiPendingMessages = uiPendingMessages;
    }

    public boolean isEDIOnly() {
        return isEDIOnly;
    }

    public void setEDIOnly(boolean EDIOnly) {
        isEDIOnly = EDIOnly;
    }
}
