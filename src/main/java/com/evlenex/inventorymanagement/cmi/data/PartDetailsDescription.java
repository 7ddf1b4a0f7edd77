/*
 * Read-only holder for one part line: the part number, description, unit price and total price as
 * ready-made strings, plus an integer quantity.
 */
package com.evlenex.inventorymanagement.cmi.data;

public class PartDetailsDescription {
    private String mscPartNumber;
    private String description;
    private String pricePerItem;
    private String totalPrice;
    private int quantity;

    /**
     * The total is stored as given, so nothing here keeps it equal to the unit price times the
     * quantity; callers must pass matching values.
     */
    public PartDetailsDescription(String mscPartNumber, String description, String pricePerItem, String totalPrice, int quantity) {
        this.mscPartNumber = mscPartNumber;
        this.description = description;
        this.pricePerItem = pricePerItem;
        this.totalPrice = totalPrice;
        this.quantity = quantity;
    }

    public String getMscPartNumber() {
        return mscPartNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getPricePerItem() {
        return pricePerItem;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getQuantity() {
        return quantity;
    }
}
