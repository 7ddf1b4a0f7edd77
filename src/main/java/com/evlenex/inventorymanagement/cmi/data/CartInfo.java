package com.evlenex.inventorymanagement.cmi.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved cart with its items and flags; Serializable so the whole item list is written with it.
 */
public class CartInfo implements Serializable {
    /**
     * The name of the saved cart.
     */
    private String mCartName;
    /**
     * The modified date of the saved cart.
     */
    private String mStrModifiedDate;
    /**
     * The part details list.
     */
    private List<ScannedItemDetails> mPartDetails;
    /**
     * the autoSaveCart info.
     */
    private boolean mIsAutoSaveCart;
    /**
     * the renamed status of cart info.
     */
    private boolean mIsCartRenamed;
    /*
    * checked check box for cart info
    * */
    private boolean mIsChecked;

    /**
     * Instantiates a new Cart info.
     *
     * @param cartName       the cart name
     * @param modifiedDate   the modified date
     * @param scannedDetails the scanned details
     */
    public CartInfo(String cartName, String modifiedDate, List<ScannedItemDetails> scannedDetails) {
        this.mCartName = cartName;
        this.mStrModifiedDate = modifiedDate;
        // The list is stored as given, not copied, so later changes by the caller show up in this
        // cart.
        this.mPartDetails = scannedDetails;
    }

    /**
     * Instantiates a new Cart info.
     *
     * @param cartName       the cart name
     * @param modifiedDate   the modified date
     * @param scannedDetails the scanned details
     * @param isAutoSaveCart the is auto save cart
     */
    public CartInfo(String cartName, String modifiedDate, List<ScannedItemDetails> scannedDetails, boolean isAutoSaveCart) {
        // The renamed flag stays false with this constructor.
        this.mCartName = cartName;
        this.mStrModifiedDate = modifiedDate;
        this.mPartDetails = scannedDetails;
        this.mIsAutoSaveCart = isAutoSaveCart;
    }

    /**
     * Instantiates a new Cart info.
     *
     * @param cartName       the cart name
     * @param modifiedDate   the modified date
     * @param scannedDetails the scanned details
     * @param isAutoSaveCart the is auto save cart
     * @param isCartRenamed  the is cart renamed
     */
    public CartInfo(String cartName, String modifiedDate, ArrayList<ScannedItemDetails> scannedDetails, boolean isAutoSaveCart, boolean isCartRenamed) {
        // Only this constructor sets the renamed flag; there is no setter for it.
        this.mCartName = cartName;
        this.mStrModifiedDate = modifiedDate;
        this.mPartDetails = scannedDetails;
        this.mIsAutoSaveCart = isAutoSaveCart;
        this.mIsCartRenamed = isCartRenamed;
    }

    /**
     * Gets cart name.
     *
     * @return the cart name
     */
    public String getCartName() {
        return mCartName;
    }

    /**
     * Sets cart name.
     *
     * @param mCartName the cart name
     */
    public void setCartName(String mCartName) {
        this.mCartName = mCartName;
    }

    /**
     * Gets str modified date.
     *
     * @return the str modified date
     */
    public String getStrModifiedDate() {
        return mStrModifiedDate;
    }

    /**
     * Sets str modified date.
     *
     * @param mStrModifiedDate the str modified date
     */
    public void setStrModifiedDate(String mStrModifiedDate) {
        this.mStrModifiedDate = mStrModifiedDate;
    }

    /**
     * Gets part details.
     *
     * @return the part details
     */
    public List<ScannedItemDetails> getPartDetails() {
        return mPartDetails;
    }

    /**
     * Sets part details.
     *
     * @param mPartDetails the part details
     */
    public void setPartDetails(List<ScannedItemDetails> mPartDetails) {
        this.mPartDetails = mPartDetails;
    }

    /**
     * Gets is auto save cart.
     *
     * @return the is auto save cart
     */
    public boolean getIsAutoSaveCart() {
        return mIsAutoSaveCart;
    }

    /**
     * Gets is cart renamed.
     *
     * @return the is cart renamed
     */
    public boolean getIsCartRenamed() {
        return mIsCartRenamed;
    }

    /**
     * Sets ischecked
     **/
    public void setIsChecked(Boolean checked) {
        // Unboxing a null Boolean here throws a NullPointerException.
        this.mIsChecked = checked;
    }

    /**
     * Gets ischecked
     **/
    public boolean isChecked() {
        return mIsChecked;
    }
}
