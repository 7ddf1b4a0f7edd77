/*
 * Splits checkout between a view, which adds UI setup, basket-price posting and an opt-out
 * callback to BaseContract, and a presenter covering shipping, payment, pricing, order submission
 * and saved-cart removal. Several presenter methods take the View as an argument, so each such
 * call needs a view passed in.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.BasketPriceRequest;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaigns;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipViaDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfoAddress;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AmountDetails;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderHeaderInfo;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.PaymentInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public interface CheckOutContract {
    interface View extends BaseContract {
        void initUI();
        void postBasketPriceRequest(BasketPriceRequest request);
        void onOptOutResponseReceived(boolean response);

    }

    interface Presenter {
        void getShippingInfoList(View view);
        /**
         * shipToInfoPos is a boxed Integer, so the type lets callers pass null; the address and
         * its list position arrive as separate arguments.
         */
        void getShippingMethodsList(View view, List<PartDetails> items, ShipToInfoAddress shipToInfoAddress, Integer shipToInfoPos);
        void getPaymentInfo();
        /**
         * Takes a prepared BasketPriceRequest together with the raw pieces (account, basket id,
         * items, campaigns, ship-to, ship-via, currency); because campaigns is a HashSet,
         * duplicate codes collapse to one entry.
         */
        void getBasketPrice(View view, BasketPriceRequest priceRequest,
                            String accountInfo, String basketId,
                            ArrayList<PartDetails> itemList, HashSet<String> campaigns,
                            String shipToId, String shipViaCode, String currency);
        /**
         * Needs the header, amounts, ship-via, price request, payment, campaigns, priced parts,
         * promo codes and cart id all at once, so each must be gathered before the call.
         */
        void submitOrder(OrderHeaderInfo headerInfo,
                         AmountDetails amountDetails,
                         ShipViaDetails shipViaDetails,
                         BasketPriceRequest request,
                         PaymentInfo paymentInfo,
                         BasketPricingCampaigns campaigns,
                         ArrayList<PartDetails> partsPriceList,
                         HashSet<String> promoCodes, String cartId);
        void saveToDB(Customer customer);
        void removeSavedCart(String customerId);
        String getCustomerInfo(View view);
        String getBillToNumber(View view);
        void checkForOptOut(View view);
        /**
         * Both address finders return an int list position; what they return when nothing matches
         * depends on the implementation.
         */
        int findPositionOfDefaultAddressInList(List<ShipToInfo> addressList, ShipToInfo toInfo);
        int findSelectedAddressPositionInAddressList(List<ShipToInfo> addressList, Integer addressPosition);
        List<String> getNonEmptyPromoCodeList(String promoOfferedSet);
    }
}
