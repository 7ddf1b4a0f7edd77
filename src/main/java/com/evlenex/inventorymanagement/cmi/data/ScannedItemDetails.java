package com.evlenex.inventorymanagement.cmi.data;

import java.io.Serializable;

/**
 * One scanned part and its quantity, Serializable so a list of them can be stored inside a
 * CartInfo.
 */
public class ScannedItemDetails implements Serializable {
    /**
     * Part number of the scanned item
     */
    private String mPartNumber;

    /**
     * Quantity of the scanned item
     */
    private int mItemQuantity;

    /*
    * set and get the status of the isChecked boolean
    * */
    private boolean isChecked;


    /**
     * Instantiates a new Scanned item details.
     *
     * @param partNumber   the part number
     * @param itemQuantity the item quantity
     */
    public ScannedItemDetails(String partNumber, int itemQuantity) {
        this.mPartNumber = partNumber;
        // The quantity is stored as given with no range check; validation happens elsewhere.
        this.mItemQuantity = itemQuantity;
    }

    /**
     * Gets part number.
     *
     * @return the part number
     */
    public String getPartNumber() {
        return mPartNumber;
    }

    /**
     * Gets item quantity.
     *
     * @return the item quantity
     */
    public int getItemQuantity() {
        return mItemQuantity;
    }

    /**
     * Sets part number.
     *
     * @param partNumber the part number
     */
    public void setPartNumber(String partNumber) {
        this.mPartNumber = partNumber;
    }

    /**
     * Sets item quantity.
     *
     * @param itemQuantity the item quantity
     */
    public void setItemQuantity(int itemQuantity) {
        this.mItemQuantity = itemQuantity;
    }
    /**
     * The checked flag defaults to false and is set only through setChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }
}
