/*
 * Wraps the Part records returned for one part number together with per-item fields the Part
 * record does not have: a quantity, a state code, a selection flag, the scanned input, an order
 * label and restriction, drop-ship and back-order values. It carries no Gson annotations and no
 * logic. Every accessor reads or replaces one field, and the list setters store the caller's list
 * by reference.
 */
package com.evlenex.inventorymanagement.cmi.data.partservice;

import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder class which wraps the Part
 * in order to add additional fields.
 */
public class PartDetails implements Serializable {

    private String mPartNumber;
    /**
     * This list is null until setPartList is called, and it is shared with the caller rather than
     * copied.
     */
    private List<Part> mPartList;
    /**
     * The quantity starts at 0, unlike Part.qty which starts at 1, so a new wrapper reports
     * quantity 0 until setQty is called.
     */
    private int mPartQty;
    private int mPartState;
    private String mOrderedAs;
    private boolean mIsQtyChangedtoMinQty = false;
    private boolean mIsSelected;
    private String mScannedItem;
    private String mReferenceNumber;
    private String dropShipFlag;
    /**
     * This value is held as a String, so any numeric comparison needs parsing first.
     */
    private String backOrderedQuantity;
    private OrderLabelPart orderLabelPart;
    /**
     * The flag defaults to true, so a wrapper counts as having a valid label until
     * setOrderLabelValid(false) is called, even while orderLabelPart is still null.
     */
    private boolean isOrderLabelValid = true;
    /**
     * The field is declared as ArrayList rather than List, so setCustomerParts accepts only
     * ArrayList arguments. It stays null until it is set.
     */
    private ArrayList<Part> customerParts = null;
    private boolean isHasRestrictedParts = false;
    private boolean isShipToLevelRestricted = false;

    public String getPartNumber() {
        return mPartNumber;
    }

    public void setPartNumber(String partNumber) {
        mPartNumber = partNumber;
    }

    public List<Part> getPartList() {
        return mPartList;
    }

    public void setPartList(List<Part> partList) {
        mPartList = partList;
    }

    public void setQty(int qty) {
        mPartQty = qty;
    }

    public int getQty() {
        return mPartQty;
    }

    public void setPartState(int state) {
        mPartState = state;
    }

    public int getPartState() {
        return mPartState;
    }

    public String getOrderedAs() {
        return mOrderedAs;
    }

    public void setOrderedAs(String orderedAs) {
        mOrderedAs = orderedAs;
    }

    public boolean isQtyChangedtoMinQty() {
        return mIsQtyChangedtoMinQty;
    }

    /**
     * The setter name has an Is prefix that its getter isQtyChangedtoMinQty lacks, so tools that
     * pair accessors by name may not treat the two as one property.
     */
    public void setIsQtyChangedtoMinQty(boolean isQtyChangedtoMinQty) {
        mIsQtyChangedtoMinQty = isQtyChangedtoMinQty;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public String getScannedItem() {
        return mScannedItem;
    }

    public void setScannedItem(String ScannedItem) {
        mScannedItem = ScannedItem;
    }

    public OrderLabelPart getOrderLabelPart() {
        return orderLabelPart;
    }

    public void setOrderLabelPart(OrderLabelPart orderLabelPart) {
        this.orderLabelPart = orderLabelPart;
    }

    public boolean isOrderLabelValid() {
        return isOrderLabelValid;
    }

    public void setOrderLabelValid(boolean orderLabelValid) {
        isOrderLabelValid = orderLabelValid;
    }

    public ArrayList<Part> getCustomerParts() {
        return customerParts;
    }

    public void setCustomerParts(ArrayList<Part> customerParts) {
        this.customerParts = customerParts;
    }

    public boolean isHasRestrictedParts() {
        return isHasRestrictedParts;
    }

    public void setHasRestrictedParts(boolean hasRestrictedParts) {
        isHasRestrictedParts = hasRestrictedParts;
    }

    public boolean isShipToLevelRestricted() {
        return isShipToLevelRestricted;
    }

    public void setShipToLevelRestricted(boolean shipToLevelRestricted) {
        isShipToLevelRestricted = shipToLevelRestricted;
    }

    public String getReferenceNumber() {
        return mReferenceNumber;
    }

    public void setReferenceNumber(String mReferenceNumber) {
        this.mReferenceNumber = mReferenceNumber;
    }

    public String getDropShipFlag() {
        return dropShipFlag;
    }

    public void setDropShipFlag(String dropShipFlag) {
        this.dropShipFlag = dropShipFlag;
    }

    public String getBackOrderedQuantity() {
        return backOrderedQuantity;
    }

    public void setBackOrderedQuantity(String backOrderedQuantity) {
        this.backOrderedQuantity = backOrderedQuantity;
    }
}
