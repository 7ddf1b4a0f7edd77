/*
 * Assembles the body of an order submit: header info, the chosen ship-via details, amounts,
 * customer ids, the list of part details, payment, promo codes and basket pricing campaigns. Gson
 * writes each field under its annotated key, so the classes in this package and two from the
 * basket price list service nest into one JSON object. Nothing here requires any field to be set,
 * and any field left null is omitted while Gson skips nulls, as it does by default.
 */
package com.evlenex.inventorymanagement.cmi.data.ordersubmit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaigns;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.PartDetail;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipViaDetails;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitRequest implements Serializable {

    @SerializedName("orderHeaderInfo")
    @Expose
    private OrderHeaderInfo orderHeaderInfo;
    /**
     * The field is named shipViaDetails, but the key and the accessors say shipViaInfo. Gson goes
     * by the annotation, so the wire name stays shipViaInfo whatever the field is called.
     */
    @SerializedName("shipViaInfo")
    @Expose
    private ShipViaDetails shipViaDetails;
    @SerializedName("amountDetails")
    @Expose
    private AmountDetails amountDetails;
    @SerializedName("customerInfo")
    @Expose
    private CustomerInfo customerInfo;
    /**
     * Stays null until setPartDetails is called, and the list passed in is stored as given, not
     * copied.
     */
    @SerializedName("partDetails")
    @Expose
    private List<PartDetail> partDetails = null;
    @SerializedName("paymentInfo")
    @Expose
    private PaymentInfo paymentInfo;

    @SerializedName("promocodeInfo")
    @Expose
    private PromocodeInfo promocodeInfo;

    /**
     * Unlike its siblings, this key starts with an upper-case letter, and Gson matches key case
     * exactly.
     */
    @SerializedName("BasketPricingCampaigns")
    @Expose
    private BasketPricingCampaigns basketPricingCampaigns;

    public OrderHeaderInfo getOrderHeaderInfo() {
        return orderHeaderInfo;
    }

    public void setOrderHeaderInfo(OrderHeaderInfo orderHeaderInfo) {
        this.orderHeaderInfo = orderHeaderInfo;
    }

    public ShipViaDetails getShipViaInfo() {
        return shipViaDetails;
    }

    public void setShipViaInfo(ShipViaDetails shipViaDetails) {
        this.shipViaDetails = shipViaDetails;
    }

    public AmountDetails getAmountDetails() {
        return amountDetails;
    }

    public void setAmountDetails(AmountDetails amountDetails) {
        this.amountDetails = amountDetails;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public PaymentInfo getPaymentInfo() { return paymentInfo; }

    public void setPaymentInfo(PaymentInfo paymentInfo) { this.paymentInfo = paymentInfo; }

    public List<PartDetail> getPartDetails() { return partDetails; }

    public void setPartDetails(List<PartDetail> partDetails) { this.partDetails = partDetails; }

    public PromocodeInfo getPromocodeInfo() { return promocodeInfo; }

    public void setPromocodeInfo(PromocodeInfo promocodeInfo) { this.promocodeInfo = promocodeInfo; }

    public BasketPricingCampaigns getBasketPricingCampaigns() { return basketPricingCampaigns; }

    public void setBasketPricingCampaigns(BasketPricingCampaigns basketPricingCampaigns) { this.basketPricingCampaigns = basketPricingCampaigns; }
}
