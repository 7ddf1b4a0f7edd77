/*
 * Represents one saved list as the JSON service returns it: scalar identifiers and flags, plus
 * nested ListLine, OrderHeader, ResponseTime and ShippingInfoHeader objects that Gson builds
 * recursively from the same payload. Each field is boxed or a reference, so an absent key leaves
 * null. Getters and setters pass references through without copying or checking.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PartList implements Serializable {

    /**
     * Fixed serialization version; keep it unchanged so instances serialized earlier with Java
     * serialization still load.
     */
    private final static long serialVersionUID = 2923248848126868448L;
    @SerializedName("contactId")
    @Expose
    private Long contactId;
    /**
     * Kept as the raw text from the payload; nothing here parses it, so its format is whatever the
     * service sent.
     */
    @SerializedName("createDate")
    @Expose
    private String createDate;
    /**
     * Held as a single string; nothing in this class splits it into separate codes.
     */
    @SerializedName("csvPromoCodes")
    @Expose
    private String csvPromoCodes;
    @SerializedName("listId")
    @Expose
    private Long listId;
    /**
     * Left null when the key is absent and empty when the payload sends [], so callers iterating
     * over it must handle both cases.
     */
    @SerializedName("listLines")
    @Expose
    private List<ListLine> listLines = null;
    @SerializedName("listType")
    @Expose
    private String listType;
    /**
     * Read from its own key rather than computed from listLines, so this count can differ from the
     * list's size if the payload says so.
     */
    @SerializedName("numberOfItems")
    @Expose
    private Long numberOfItems;
    @SerializedName("orderHeader")
    @Expose
    private OrderHeader orderHeader;
    @SerializedName("responseTimes")
    @Expose
    private List<ResponseTime> responseTimes = null;
    @SerializedName("sharedWithinAccount")
    @Expose
    private Boolean sharedWithinAccount;
    @SerializedName("shippingInfoHeader")
    @Expose
    private ShippingInfoHeader shippingInfoHeader;

    /**
     * @return The listId
     */
    public Long getListId() {
        return listId;
    }

    /**
     * @param listId The listId
     */
    public void setListId(Long listId) {
        this.listId = listId;
    }

    /**
     * @return The sharedWithinAccount
     */
    public Boolean getSharedWithinAccount() {
        return sharedWithinAccount;
    }

    /**
     * @param sharedWithinAccount The sharedWithinAccount
     */
    public void setSharedWithinAccount(Boolean sharedWithinAccount) {
        this.sharedWithinAccount = sharedWithinAccount;
    }

    /**
     * @return The listType
     */
    public String getListType() {
        return listType;
    }

    /**
     * @param listType The listType
     */
    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * @return The orderHeader
     */
    public OrderHeader getOrderHeader() {
        // Returns the nested object Gson built from the payload, or null when the orderHeader key
        // was absent.
        return orderHeader;
    }

    /**
     * @param orderHeader The orderHeader
     */
    public void setOrderHeader(OrderHeader orderHeader) {
        this.orderHeader = orderHeader;
    }

    /**
     * @return The listLines
     */
    public List<ListLine> getListLines() {
        // Returns the live list, so adding or removing lines through it changes this object.
        return listLines;
    }

    /**
     * @param listLines The listLines
     */
    public void setListLines(List<ListLine> listLines) {
        this.listLines = listLines;
    }

    /**
     * @return The numberOfItems
     */
    public Long getNumberOfItems() {
        return numberOfItems;
    }

    /**
     * @param numberOfItems The numberOfItems
     */
    public void setNumberOfItems(Long numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    /**
     * @return The responseTimes
     */
    public List<ResponseTime> getResponseTimes() {
        return responseTimes;
    }

    /**
     * @param responseTimes The responseTimes
     */
    public void setResponseTimes(List<ResponseTime> responseTimes) {
        this.responseTimes = responseTimes;
    }

    /**
     * @return The contactId
     */
    public Long getContactId() {
        return contactId;
    }

    /**
     * @param contactId The contactId
     */
    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    /**
     * @return The createDate
     */
    public String getCreateDate() {
        return createDate;
    }

    /**
     * @param createDate The createDate
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * @return The csvPromoCodes
     */
    public String getCsvPromoCodes() {
        return csvPromoCodes;
    }

    /**
     * @param csvPromoCodes The csvPromoCodes
     */
    public void setCsvPromoCodes(String csvPromoCodes) {
        this.csvPromoCodes = csvPromoCodes;
    }

    /**
     * @return The shippingInfoHeader
     */
    public ShippingInfoHeader getShippingInfoHeader() {
        return shippingInfoHeader;
    }

    /**
     * @param shippingInfoHeader The shippingInfoHeader
     */
    public void setShippingInfoHeader(ShippingInfoHeader shippingInfoHeader) {
        this.shippingInfoHeader = shippingInfoHeader;
    }

}
