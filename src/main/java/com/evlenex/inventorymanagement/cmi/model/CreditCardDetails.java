/*
 * Holds a list of credit card records behind a getter and setter, keeping whatever list reference
 * the setter was given.
 */
package com.evlenex.inventorymanagement.cmi.model;

import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;

import java.util.List;

public class CreditCardDetails {
    private List<CreditCardInfo> mCardDetails;

    public List<CreditCardInfo> getCardDetails() {
        return mCardDetails;
    }

    public void setCardDetails(List<CreditCardInfo> cardDetails) {
        mCardDetails = cardDetails;
    }
}
