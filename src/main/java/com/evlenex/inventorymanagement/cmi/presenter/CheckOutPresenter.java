/*
 * Sits between the checkout view and CheckOutModel. Network-bound requests first test
 * connectivity. When offline they post ErrorType.NO_INTERNET on the default EventBus instead of
 * building a model. Otherwise each call creates a fresh CheckOutModel from the stored view and
 * passes its arguments through unchanged. Local helpers choose the list position to preselect for
 * an address or a saved card, with 0 as the fallback, and split a comma-separated promo code
 * string into its non-empty codes.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.BasketPriceRequest;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaigns;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipViaDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfoAddress;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AmountDetails;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderHeaderInfo;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.PaymentInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.CheckOutContract;
import com.evlenex.inventorymanagement.cmi.model.CheckOutModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter class to handle all users
 * inputs for Checkout functionality
 * View contract and Model Class
 **/
public class CheckOutPresenter implements CheckOutContract.Presenter {

    /*
    * Event Bus
    * */
    private final EventBus mEventBus = EventBus.getDefault();
    /**
     * View Contract instance
     * */
    private CheckOutContract.View mView;

    /**
     * The view given here is used by every method; only getShippingInfoList replaces it later.
     */
    public CheckOutPresenter(CheckOutContract.View View) {
        this.mView = View;
    }

    @Override
    public void getShippingInfoList(CheckOutContract.View checkOutView) {
        // Replaces the stored view with the one passed in, so later calls use it too; the other
        // methods ignore their view argument.
        mView = checkOutView;
        // Without an activity context nothing happens: no event is posted and no request is
        // started.
        if (mView.getActivityContext() != null) {
            if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
                mEventBus.post(ErrorType.NO_INTERNET);
            } else {
                CheckOutModel checkOutModel = new CheckOutModel(mView);
                checkOutModel.getShippingInfoList(mView.getActivityContext());
            }
        }

    }

    @Override
    public void getShippingMethodsList(CheckOutContract.View checkOutView, List<PartDetails> cartItems, ShipToInfoAddress address, Integer shipToNumber) {
        // Uses the stored view's context rather than checkOutView, and makes no null-context check
        // before the connectivity test.
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            // A new model is built from the stored view for each request.
            CheckOutModel checkOutModel = new CheckOutModel(mView);
            checkOutModel.getShippingMethodList(cartItems, address, shipToNumber);
        }

    }

    @Override
    public void getBasketPrice(CheckOutContract.View checkOutView, BasketPriceRequest basketPriceRequest, String billToNumber, String shipToNumber, ArrayList<PartDetails> cartItems, HashSet<String> cancelledPromoCodes, String shipViaId, String SKU, String poNumber) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            CheckOutModel checkOutModel = new CheckOutModel(mView);
            // All pricing inputs go to the model unchanged, including the promo codes the user
            // cancelled, the chosen shipping method id and the PO number.
            checkOutModel.getBasketPrice(basketPriceRequest, billToNumber, shipToNumber, cartItems, cancelledPromoCodes, shipViaId, SKU, poNumber);
        }
    }

    @Override
    public void getPaymentInfo() {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            CheckOutModel checkOutModel = new CheckOutModel(mView);
            checkOutModel.getPaymentInfo();
        }
    }

    @Override
    public void submitOrder(OrderHeaderInfo orderHeaderInfo, AmountDetails afterReturnAmount, ShipViaDetails shippingMethod, BasketPriceRequest basketPriceRequest, PaymentInfo paymentInfo, BasketPricingCampaigns basketPricingCampaigns, ArrayList<PartDetails> allPartsFromSelectedCarts, HashSet<String> cancelledPromoCodes, String SKU) {
        // Same offline rule as the other requests: when there is no connection, nothing is
        // submitted and only NO_INTERNET is posted.
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            CheckOutModel checkOutModel = new CheckOutModel(mView);
            checkOutModel.submitOrder(orderHeaderInfo, afterReturnAmount, shippingMethod, basketPriceRequest, paymentInfo, basketPricingCampaigns, allPartsFromSelectedCarts, cancelledPromoCodes, SKU);
        }
    }

    @Override
    public String getCustomerInfo(CheckOutContract.View checkOutView) {
        // No connectivity check is made; the model's value is returned directly to the caller.
        CheckOutModel checkOutModel = new CheckOutModel(mView);
        return checkOutModel.getCustomerName();
    }


    @Override
    public String getBillToNumber(CheckOutContract.View checkOutView) {
        CheckOutModel checkOutModel = new CheckOutModel(mView);
        return checkOutModel.getBillNumber();
    }

    @Override
    public void saveToDB(Customer customer) {
        // Runs without a connectivity check, unlike the network-bound requests above.
        CheckOutModel checkOutModel = new CheckOutModel(mView);
        checkOutModel.saveToDB(customer);
    }

    @Override
    public void checkForOptOut(CheckOutContract.View checkOutView) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            CheckOutModel checkOutModel = new CheckOutModel(mView);
            checkOutModel.checkForOptOut();
        }

    }


    /*
     * Find  Position of default address in the list.
     * to make default selected in the list
     * */
    @Override
    public int findPositionOfDefaultAddressInList(List<ShipToInfo> shipToInfoList, ShipToInfo defaultShipToInfo) {
        // Defaults to 0, so the first entry is preselected when the list is null or no entry
        // matches; an empty list also gives 0.
        int selectedPosition = 0;
        if (shipToInfoList != null) {
            for (int i = 0; i < shipToInfoList.size(); i++) {
                // An entry matches only when both its ship-to number and its xref ship-to number
                // are equal. equals is called on the entry's values, so these must be non-null,
                // and defaultShipToInfo must be non-null whenever the list has entries.
                if ((shipToInfoList.get(i).getShipToNumber().equals(defaultShipToInfo.getShipToNumber()))
                        && (shipToInfoList.get(i).getXrefShipToNumber().equals(defaultShipToInfo.getXrefShipToNumber()))) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        return selectedPosition;
    }

    /*
     * Find Ship to information Position of selected
     * address in the list.
     * to make default selected in the list
     * */
    @Override
    public int findSelectedAddressPositionInAddressList(List<ShipToInfo> shipToInfoList, Integer shipToNumber) {
        int selectedPosition = 0;
        if (shipToInfoList != null) {
            for (int i = 0; i < shipToInfoList.size(); i++) {
                // Matches on ship-to number alone and the first match wins. For example, numbers
                // [10, 20, 20] with shipToNumber 20 give 1, and shipToNumber 30 gives the default
                // 0.
                if (shipToInfoList.get(i).getShipToNumber().equals(shipToNumber)) {
                    selectedPosition = i;
                    break;
                }

            }
        }
        return selectedPosition;
    }

    @Override
    public List<String> getNonEmptyPromoCodeList(String promoCodeList) {
        // promoCodeList must not be null. split drops trailing empty strings but keeps inner ones,
        // so "A,,B," gives [A, "", B], and the loop returns [A, B]. Spaces are not trimmed, so "
        // A" stays as it is.
        List<String> codeList = Arrays.asList(promoCodeList.split(","));
        List<String> nonEmptyCodeList = new ArrayList<>();
        for (String codes : codeList) {
            if (codes != null && !codes.isEmpty()) {
                nonEmptyCodeList.add(codes);
            }
        }
        return nonEmptyCodeList;
    }

    @Override
    public void removeSavedCart(String cartName) {
        CheckOutModel checkOutModel = new CheckOutModel(mView);
        checkOutModel.removeSavedCart(mView.getActivityContext(), cartName);
    }


    /*
     * Find  Position of selected card details  in the list.
     * to make default selected in the list
     * */
    public int findSelectedCardDetailsInCreditCardInfo(List<CreditCardInfo> creditCardInfos, Integer paymentRefNumber) {
        // Falls back to 0, so the first card is preselected when the list is null or no card
        // matches.
        int selectedPosition = 0;
        if (creditCardInfos != null) {
            for (int i = 0; i < creditCardInfos.size(); i++) {
                CreditCardInfo creditCardInfo = creditCardInfos.get(i);
                // Cards without an xref record id are skipped. Integer.equals compares values
                // rather than references, and a null paymentRefNumber never matches.
                if (creditCardInfo.getXrefRecordId() != null && (creditCardInfo.getXrefRecordId().equals(paymentRefNumber))) {
                    selectedPosition = i;
                    break;
                }

            }
        }
        return selectedPosition;
    }


}
