/*
 * Declares the contract between the review-cart screen (View) and its logic (Presenter). Cart
 * items appear in two forms, PartDetails and ScannedItemDetails, and the presenter converts
 * between them in both directions. Many presenter calls take the concrete ReviewCartActivity
 * rather than the View, so an implementation is tied to that activity class.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelRequest;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ReviewCartContract {

    /**
     * Also inherits every member of BaseContract, so an implementing screen must provide those
     * too.
     */
    interface View extends BaseContract {
        void initUI();
        void onConvertingPartDetails(ArrayList<PartDetails> partDetailsList);
        void disableCheckoutButton();
        void enableCheckoutButton();
        void updateItemCount(int itemCount);
        boolean isMultipleDeleteCheckboxVisible();

        void showRestrictedItemWarningMessage();
        void hideRestrictedItemWarningMessage();

        void showCheckoutButton();
        void showSendCartToWebButton();
    }

    interface Presenter {
        void updateTotalCost(ArrayList<PartDetails> partDetailsList, boolean isDeletedFromCart);
        void checkForRestrictedItemsType(ArrayList<PartDetails> arrayList, int selectedPosition);
        void verifyCheckout(boolean isRestrictedItemFound, ArrayList<PartDetails> arrayList);
        void sendToWeb(ReviewCartActivity reviewCartActivity, String jsonArrayCarItems, String cartCost, ArrayList<PartDetails> arrayList);
        void saveCartToDatabase(String orderName, boolean isGuestOrder, ArrayList<ScannedItemDetails> arrayList, boolean isMarkedAsDefault, boolean isSentToWeb, boolean isCheckedOut);
        void tryAgain(ReviewCartActivity reviewCartActivity, ArrayList<ScannedItemDetails> scannedItemArrayList);

        void onLogout();
        void fetchCustomerInfo();
        void deleteOrderFromList(ArrayList<ScannedItemDetails> scannedItemArrayList);

        /**
         * Returns a List rather than void, so callers should use the returned list; whether it is
         * the passed list changed in place is up to the implementation.
         */
        List<PartDetails> getQtyUpdateAsPerMinOrderQty(List<PartDetails> localItemsList);
        void getReviewCartDetails(ReviewCartActivity reviewCartActivity, ArrayList<ScannedItemDetails> favoritesItemsList);
        void removeSavedCart(String orderName);
        void setSavedCartDeletionFlag(boolean isSavedCartDeleted);
        void getShippingAddress(ReviewCartActivity reviewCartActivity);
        void searchPartDetails(ReviewCartActivity reviewCartActivity, ArrayList<ScannedItemDetails> scannedItemDetailsArrayList);
        void sendSOAPToPing(ReviewCartActivity reviewCartActivity, String dataSOAPRequest);
        void getCmiOrderLabel(ReviewCartActivity reviewCartActivity, ArrayList<PartDetails> partDetailsArrayList);
        void putCmiOrderLabel(ReviewCartActivity reviewCartActivity, PutCMILabelRequest putCMILabelRequest, int qtyToReceived, String uniqueServiceId);
        void launchSyncedCartInBrowser(String mGuidId);
        /**
         * Pairs with convertScannedItemDetailsListToPartDetailsList below. Both take and return
         * ArrayList, so a result can go straight into the other presenter calls that require
         * ArrayList.
         */
        ArrayList<ScannedItemDetails> convertPartListToScannedItemDetails(ArrayList<PartDetails> data);
        ArrayList<PartDetails> convertScannedItemDetailsListToPartDetailsList(ArrayList<ScannedItemDetails> data);

        void saveOrderLabelToDatabase(ReviewCartActivity reviewCartActivity, List<OrderLabelPart> data);
        /**
         * Returns the stored labels as a map keyed by String, so one label is found by key without
         * scanning a list.
         */
        Map<String, OrderLabelPart> getOrderLabelFromDataBase(ReviewCartActivity reviewCartActivity);
        void deleteOrderLabelTable();

        /**
         * Both lookups return an int position within the list passed in, meant as an index into
         * that same list.
         */
        int findSelectedAddressPositionInAddressList(List<ShipToInfo> tempList, int locationId);
        int findPositionOfDefaultAddressInList(List<ShipToInfo> tempList, ShipToInfo tempDefault);
    }
}
