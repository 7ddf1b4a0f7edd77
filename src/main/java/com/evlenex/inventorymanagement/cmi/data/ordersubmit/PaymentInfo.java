/*
 * Holds the payment details of an order submit: payment terms text, a payref id, and the credit
 * card info type from the customer service package.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;

import java.io.Serializable;

public class PaymentInfo implements Serializable {

    @SerializedName("paymentTerms")
    @Expose
    private String paymentTerms;
    /**
     * Typed as Object, so Gson reads a JSON number into a Double, a string into a String and an
     * object into a map. Callers must check the type before casting.
     */
    @SerializedName("payrefId")
    @Expose
    private Object payrefId;
    @SerializedName("creditCardInfo")
    @Expose
    private CreditCardInfo creditCardInfo;

    public String getPaymentTerms() { return paymentTerms; }

    public void setPaymentTerms(String paymentTerms) { this.paymentTerms = paymentTerms; }

    public Object getPayrefId() { return payrefId; }

    public void setPayrefId(Object payrefId) { this.payrefId = payrefId; }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public void setCreditCardInfo(CreditCardInfo creditCardInfo) {
        this.creditCardInfo = creditCardInfo;
    }
}
