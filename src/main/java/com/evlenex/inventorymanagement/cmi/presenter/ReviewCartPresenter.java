/*
 * Connects the review-cart screen to its models. Network-bound requests first check connectivity.
 * When offline they post ErrorType.NO_INTERNET on the default EventBus and no model is called;
 * otherwise a new ReviewCartModel gets the work. Those methods return nothing, so the models
 * report to the activity or view they are handed. Saving and converting carts goes through one
 * SavedCartModel built at construction, and order-label storage goes through a new
 * CMIOrderLabelModel on each call. The checkout methods combine two flags, computed from the
 * customer cached in RuntimeData, with scans of the cart's parts to decide which buttons the view
 * shows, enables or disables.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.asyncTasks.DashboardAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelRequest;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.BillToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.ReviewCartContract;
import com.evlenex.inventorymanagement.cmi.model.CMIOrderLabelModel;
import com.evlenex.inventorymanagement.cmi.model.ReviewCartModel;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;
import com.evlenex.inventorymanagement.cmi.model.SettingsModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.view.MSCApp;
import com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReviewCartPresenter implements ReviewCartContract.Presenter {


    private ReviewCartContract.View mView;
    /**
     * Created once in the constructor and shared by saving, list conversion and the deletion flag;
     * the null checks around it make those calls do nothing, or return null, if it is absent.
     */
    private SavedCartModel mSavedCartModel;
    /**
     * Reused only by checkForRestrictedItemsType; every other model-backed call builds its own
     * ReviewCartModel.
     */
    private ReviewCartModel mReviewCartModel;
    /**
     * Offline errors go to whatever subscribes on the process-wide default bus, not straight to
     * this presenter's view.
     */
    private final EventBus mEventBus = EventBus.getDefault();


    /**
     * The view must already supply an activity context here, because the review model is built
     * from it immediately.
     */
    public ReviewCartPresenter(ReviewCartContract.View iView){
        mView = iView;
        mSavedCartModel = new SavedCartModel(mView);
        mReviewCartModel = new ReviewCartModel(mView.getActivityContext());
    }

    /**
     * Performs the same connectivity check and part-detail search as searchPartDetails, with the
     * same scanned items passed through unchanged.
     */
    @Override
    public void tryAgain(ReviewCartActivity reviewCartActivity, ArrayList<ScannedItemDetails> scannedItemDetails) {
        // Checking before any model is built means no request starts while offline; whoever
        // subscribes to NO_INTERNET shows the message.
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.searchPartDetails(reviewCartActivity, scannedItemDetails);
        }
    }

    @Override
    public void searchPartDetails(ReviewCartActivity activity, ArrayList<ScannedItemDetails> scannedItemDetails) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.searchPartDetails(activity, scannedItemDetails);
        }
    }

    @Override
    public void getReviewCartDetails(ReviewCartActivity view, ArrayList<ScannedItemDetails> scannedItemDetails) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.getCartDetails(view, scannedItemDetails);
        }
    }

    /**
     * No connectivity check here; the revert flag is passed to the model unchanged.
     */
    @Override
    public void updateTotalCost(ArrayList<PartDetails> mPartDetailsList, boolean revert) {
        ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
        reviewCartModel.updateTotalPrice(mPartDetailsList, revert);
    }

    /**
     * Rounds each item's quantity in place, using the minimum order quantity, and returns the same
     * list object. Items with no part list, or whose first part has no ordering info, are left
     * untouched. For example, if the helper returns 12 for a quantity of 10, the changed flag is
     * set and the quantity becomes 12. The flag is only ever set to true here, never cleared.
     */
    @Override
    public List<PartDetails> getQtyUpdateAsPerMinOrderQty(List<PartDetails> partDetailsList) {
        for (int i = 0; i < partDetailsList.size(); i++) {
            PartDetails partDetails = partDetailsList.get(i);
            if (partDetails.getPartList() != null) {
                // Only the first part's ordering info decides the minimum, so the part list must
                // not be empty at this point.
                if (partDetails.getPartList().get(0).getOrderingInfo() != null) {
                    int itemQtyWithMultiples = GeneralPresenter.getItemQtyWithMultiples(partDetails.getQty(), partDetails.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
                    if (itemQtyWithMultiples != partDetails.getQty())
                        partDetails.setIsQtyChangedtoMinQty(true);
                    // The quantity is written even when it is unchanged; only the flag depends on
                    // the comparison.
                    partDetails.setQty(itemQtyWithMultiples);
                }
            }
        }
        return partDetailsList;
    }

    /**
     * Stamps the cart with today's date. If no date is available, or the saved-cart model is
     * missing, nothing is saved and the caller is not told. Note that saveCart receives
     * isFromOtherCart before isDeleteOldCartChecked, the reverse of this method's parameter order.
     */
    @Override
    public void saveCartToDatabase(String mCartName, boolean isDeleteOldCartChecked, ArrayList<ScannedItemDetails> scannedItemDetails, boolean isFromOtherCart, boolean isSyncedCart, boolean fromOrderLabel) {

        String todayDate = AppUtils.getTodayDate();

        if (todayDate != null && mSavedCartModel != null) {
            CartInfo cartInfo = new CartInfo(mCartName, todayDate, scannedItemDetails, isSyncedCart, fromOrderLabel);
            mSavedCartModel.saveCart(mView.getActivityContext(), cartInfo, mCartName, isFromOtherCart, isDeleteOldCartChecked);
        }
    }


    @Override
    public ArrayList<ScannedItemDetails> convertPartListToScannedItemDetails(ArrayList<PartDetails> partDetailsList) {
        // Returns null rather than an empty list when the saved-cart model is absent.
        return mSavedCartModel != null ? mSavedCartModel.convertPartListToScannedItemDetails(partDetailsList) : null;
    }

    @Override
    public ArrayList<PartDetails> convertScannedItemDetailsListToPartDetailsList(ArrayList<ScannedItemDetails> scannedItemDetailList) {
        return new ReviewCartModel(mView.getActivityContext()).convertScannedListToPartDetailList(scannedItemDetailList);
    }

    @Override
    public void removeSavedCart(String selectedCartName) {
        // Removes the named cart through a new ReviewCartModel, not the shared saved-cart model.
        new ReviewCartModel(mView.getActivityContext()).removeSavedCart(mView.getActivityContext(), selectedCartName);
    }

    @Override
    public void getCmiOrderLabel(ReviewCartActivity view, ArrayList<PartDetails> partNumberList) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.getCmiOrderLabel(view, partNumberList);
        }
    }

    /**
     * The label count and label text are handed to the model as given; this method neither
     * validates nor changes them.
     */
    @Override
    public void putCmiOrderLabel(ReviewCartActivity view, PutCMILabelRequest putCMILabelRequest, int currentLabelCount, String label) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.putCmiOrderLabel(view, putCMILabelRequest, currentLabelCount, label);
        }
    }

    @Override
    public void saveOrderLabelToDatabase(ReviewCartActivity view, List<OrderLabelPart> orderLabelParts) {
        CMIOrderLabelModel cmiOrderLabelModel = new CMIOrderLabelModel(mView);
        cmiOrderLabelModel.saveToDatabase(view, orderLabelParts);
    }

    /**
     * The view argument is not used; the stored map comes from a model built around mView.
     */
    @Override
    public Map<String, OrderLabelPart> getOrderLabelFromDataBase(ReviewCartActivity view) {
        CMIOrderLabelModel cmiOrderLabelModel = new CMIOrderLabelModel(mView);
        return cmiOrderLabelModel.getOrderLabelFromDataBase();
    }

    /**
     * Unlike the other requests, this one has no connectivity check, and its model is built from
     * the passed activity rather than from mView's context.
     */
    @Override
    public void getShippingAddress(ReviewCartActivity reviewCartActivity) {
        ReviewCartModel reviewCartModel = new ReviewCartModel(reviewCartActivity);
        reviewCartModel.getShippingList();
    }

    @Override
    public void deleteOrderLabelTable() {
        CMIOrderLabelModel cmiOrderLabelModel = new CMIOrderLabelModel(mView);
        cmiOrderLabelModel.deleteOrderLabelTable();
    }

    /**
     * Returns the index of the first entry whose ship-to number equals the one given, skipping
     * null numbers. For numbers [null, 7, 9], matching 9 gives 2, while matching 5 gives 0.
     * Because a null list or no match also yields 0, callers cannot tell "no match" from a match
     * at the first position.
     */
    @Override
    public int findSelectedAddressPositionInAddressList(List<ShipToInfo> shipToInfos, int shipToNumberToMatch) {
        int position = 0;
        if (shipToInfos != null) {
            for (int i = 0; i < shipToInfos.size(); i++) {
                Integer shipToNumber = shipToInfos.get(i).getShipToNumber();
                if (shipToNumber != null && shipToNumber.equals(shipToNumberToMatch)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Matches on the cross-reference ship-to string instead of the numeric ship-to number. A null
     * list or null default address gives 0, as does no match. A default address whose
     * cross-reference value is null matches nothing, because equals on a non-null string returns
     * false for null.
     */
    @Override
    public int findPositionOfDefaultAddressInList(List<ShipToInfo> shipToInfos, ShipToInfo defaultAddress) {
        int position = 0;
        if (shipToInfos != null && defaultAddress != null) {
            for (int i = 0; i < shipToInfos.size(); i++) {
                String xrefValueToMatch = shipToInfos.get(i).getXrefShipToNumber();
                if (xrefValueToMatch != null && xrefValueToMatch.equals(defaultAddress.getXrefShipToNumber())) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    @Override
    public void deleteOrderFromList(ArrayList<ScannedItemDetails> oldList) {
        CMIOrderLabelModel cmiOrderLabelModel = new CMIOrderLabelModel(mView);
        cmiOrderLabelModel.deleteOrderItemFromList(oldList);
    }

    @Override
    public void setSavedCartDeletionFlag(boolean isCartDeleted) {
        if (mSavedCartModel != null) {
            mSavedCartModel.setSavedCartDeletionFlag(isCartDeleted);
        }
    }

    @Override
    public void checkForRestrictedItemsType(ArrayList<PartDetails> partDetailsArrayList, int settingRestriction) {
        // Uses the shared review model, so the call is skipped entirely if that model is missing.
        if (mReviewCartModel != null) {
            mReviewCartModel.checkForRestrictedItemsType(partDetailsArrayList, settingRestriction);
        }
    }

    /**
     * Fetching latest customer info
     */
    @Override
    public void fetchCustomerInfo() {
        // Offline, no fetch starts; only the error event is posted.
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            if (mView != null) {
                // 5 selects the customer service request
                new DashboardAsyncTask().execute(5, mView.getActivityContext(), mView);
            }
        }
    }

    /**
     * The revoke-in-progress flag is set on the context before logout runs, so the flag is already
     * recorded when the logout work begins.
     */
    @Override
    public void onLogout() {
        SettingsModel settingsModel = new SettingsModel();
        settingsModel.setRevokeTokenInProgress(mView.getActivityContext(), true);
        settingsModel.onLogout(mView.getActivityContext());
    }

    @Override
    public void launchSyncedCartInBrowser(String bookmarkableLink) {
        // An empty link, a missing view or a missing context all make this a no-op, with no error
        // reported.
        if (!TextUtils.isEmpty(bookmarkableLink) && mView != null && mView.getActivityContext() != null) {
            AppUtils.launchWebLinkInExternalBrowser(mView.getActivityContext(), bookmarkableLink);
        }
    }

    @Override
    public void sendToWeb(ReviewCartActivity reviewCartActivity, String cartType, String customerToken, ArrayList<PartDetails> serializedList) {

        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            // The customer token and serialized part list are passed to the model untouched.
            reviewCartModel.sendToWeb(reviewCartActivity, cartType, customerToken, serializedList);
        }
    }

    @Override
    public void sendSOAPToPing(ReviewCartActivity activity, String jsonObjectString) {
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
        } else {
            ReviewCartModel reviewCartModel = new ReviewCartModel(mView.getActivityContext());
            reviewCartModel.sendSOAPToPing(activity, jsonObjectString);
        }
    }




    /**
     * If LockOut switch is enables value of AdvancedOrder model string is false
     */
    public boolean isLockoutSwitchEnabled(Customer response) {
        // Returns true only when bill-to info exists and says changes are not allowed; a missing
        // customer or bill-to record gives false.
        if (response != null) {
            BillToInfo billToInfo = response.getBillToInfo();
            if (billToInfo != null) {
                Boolean isAdvancedOrder = billToInfo.getIsChangesAllowed();
                return !isAdvancedOrder;
            }
        }
        return false;
    }

    /**
     * Which flag counts depends on whether changes are allowed. If they are, the user is advanced
     * when NSS cannot be displayed. If not, the user is advanced when the account is not
     * AbilityOne. For example, changes allowed with NSS displayable gives false. A missing
     * customer or bill-to record gives false.
     */
    public boolean isAdvancedUser(Customer response) {
        if (response != null) {
            BillToInfo billToInfo = response.getBillToInfo();
            if (billToInfo != null) {
                Boolean isAdvancedOrder = billToInfo.getIsChangesAllowed();
                boolean isAbilityOneCustomer;
                if (isAdvancedOrder) {
                    isAbilityOneCustomer = billToInfo.getCanDisplayNSS();
                    return !isAbilityOneCustomer;
                } else {
                    isAbilityOneCustomer = billToInfo.getAbilityOne();
                    return !isAbilityOneCustomer;
                }
            }
        }
        return false;
    }

    public boolean isBackOrderedOrDirectShipItem(Part part) {
        // Exact, case-sensitive text comparison against the two display strings; any other wording
        // counts as neither.
        return part.getOrderingInfo().getInStockDisplayText().equals("Back Ordered") || part.getOrderingInfo().getInStockDisplayText().equals("Drop Ship from Mfr.");
    }

    /**
     * Scans every part of every cart item and stops at the first part that is restricted. A part
     * is restricted when it has a hazardous code other than "OK", or its ordering info marks a
     * truck shipment. A null hazardous code counts as unrestricted. An empty cart returns false.
     */
    public boolean isCartContainsRestrictedItemHazTruckBack(ArrayList<PartDetails> mPartDetailsList) {

        for (int i = 0; i < mPartDetailsList.size(); i++) {
            List<Part> parts = mPartDetailsList.get(i).getPartList();
            if (parts != null) {
                for (int j = 0; j < parts.size(); j++) {

                    if (parts.get(j).getHazardousTypeCode() != null && !parts.get(j).getHazardousTypeCode().equals("OK")) {
                        return true;
                    } else if (parts.get(j).getOrderingInfo() != null && parts.get(j).getOrderingInfo().getIsTruckShipment()) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Returns true at the first item whose part state blocks checkout, or whose parts include a
     * blocking part. A part blocks when it is cut-to-length, or when it is phased out and
     * GeneralPresenter reports it as not in inventory with quantity. A phased-out part that is
     * still stocked does not block.
     */
    public boolean isCartContainsCTLOrPhasedOutItem(ArrayList<PartDetails> mPartDetailsList) {

        for (int i = 0; i < mPartDetailsList.size(); i++) {
            List<Part> parts = mPartDetailsList.get(i).getPartList();
            // part states 3, 4 and 5 block checkout
            if (mPartDetailsList.get(i).getPartState() == 3) {
                return true;
            }
            if (mPartDetailsList.get(i).getPartState() == 4) {
                return true;
            }
            if (mPartDetailsList.get(i).getPartState() == 5) {
                return true;
            }
            if (parts != null) {
                for (int j = 0; j < parts.size(); j++) {
                    // The part passed to the inventory check is the same object as parts.get(j),
                    // reached through the item's part list again.
                    if (parts.get(j).getPartStatusType() != null && parts.get(j).getPartStatusType().equals("PHASED_OUT") && !GeneralPresenter.isItemInInventoryWithQty(mPartDetailsList.get(i).getPartList().get(j))) {
                        return true;
                    } else if (parts.get(j).getOrderingInfo() != null && parts.get(j).getOrderingInfo().getPartType() != null && parts.get(j).getOrderingInfo().getPartType().equals("CUT_TO_LENGTH")) {
                        return true;
                    }
                }
            }
        }
        return false;

    }

    /**
     * Sync is allowed whenever lockout is off. With no cached customer, lockout reads false, so
     * sync counts as enabled.
     */
    public boolean isCartSyncEnabled() {
        Customer customerData = RuntimeData.getInstance().getCustomerData();
        boolean isLockoutSwitchEnable = isLockoutSwitchEnabled(customerData);
        return !(isLockoutSwitchEnable);
    }

    /**
     * With no cached customer this is false, so advanced features stay off.
     */
    public boolean isAdvancedFeaturesEnabled() {
        Customer customer = RuntimeData.getInstance().getCustomerData();
        boolean isAdvancedUser = isAdvancedUser(customer);
        return isAdvancedUser;
    }

    /**
     * Always shows send-to-web; checkout is then disabled if any state-blocked, cut-to-length or
     * unstocked phased-out item is present, and enabled otherwise.
     */
    public void showSendToWebOption(ArrayList<PartDetails> mPartDetailsList) {
        mView.showSendCartToWebButton();
        if (isCartContainsCTLOrPhasedOutItem(mPartDetailsList)) {
            mView.disableCheckoutButton();
        } else {
            mView.enableCheckoutButton();
        }
    }

    public void showCheckoutOption() {
        mView.showCheckoutButton();
        mView.enableCheckoutButton();
    }

    /**
     * Always shows send-to-web. Restricted plus blocking items disable checkout; a one-item cart
     * also has its checkout button shown first. Restricted items alone enable checkout, and
     * blocking items alone disable it. With neither kind, the checkout button's enabled state is
     * left as it was.
     */
    public void updateCheckoutOption(ArrayList<PartDetails> mPartDetailsList) {
        mView.showSendCartToWebButton();

        if (isCartContainsRestrictedItemHazTruckBack(mPartDetailsList) && isCartContainsCTLOrPhasedOutItem(mPartDetailsList)) {
            if (mPartDetailsList.size() == 1 && isCartContainsCTLOrPhasedOutItem(mPartDetailsList)) {
                mView.showCheckoutButton();
            }
            mView.disableCheckoutButton();
        } else if (isCartContainsRestrictedItemHazTruckBack(mPartDetailsList)) {
            mView.enableCheckoutButton();
        } else if (isCartContainsCTLOrPhasedOutItem(mPartDetailsList)) {
            mView.disableCheckoutButton();
        }
    }

    /**
     * Decision order: with cart sync and advanced features, the send-to-web rules apply. With sync
     * only, a cart holding restricted or blocking items goes through updateCheckoutOption, and
     * otherwise checkout is shown and enabled. Without sync, only the warning is hidden. The
     * multi-delete and empty-cart checks then run after whichever branch was taken.
     */
    @Override
    public void verifyCheckout(boolean isNotifyDataChange, ArrayList<PartDetails> mPartDetailsList) {

        boolean isCartSyncEnabled = isCartSyncEnabled();
        boolean isAdvancedFeature = isAdvancedFeaturesEnabled();

        // The app-wide set is emptied on every call, including the notify-data-change path, before
        // any rule runs.
        MSCApp.getDSBOItemHashSet().clear();


        if (!isNotifyDataChange) {

            if (isCartSyncEnabled && isAdvancedFeature) {
                showSendToWebOption(mPartDetailsList);
            } else if (isCartSyncEnabled && !isAdvancedFeature) {
                if (isCartContainsRestrictedItemHazTruckBack(mPartDetailsList) || isCartContainsCTLOrPhasedOutItem(mPartDetailsList)) {
                    updateCheckoutOption(mPartDetailsList);
                } else {
                    showCheckoutOption();
                }
            } else if (!isCartSyncEnabled && isAdvancedFeature) {
                mView.hideRestrictedItemWarningMessage();
            } else if (!isCartSyncEnabled && !isAdvancedFeature) {
                mView.hideRestrictedItemWarningMessage();

            }


            // In multiple-delete mode the warning is hidden whatever the branch above decided.
            if (mView.isMultipleDeleteCheckboxVisible()) {
                mView.hideRestrictedItemWarningMessage();
            }
            // Running last lets an empty cart override any enable done earlier, so checkout is
            // always disabled with no items.
            if (mPartDetailsList.size() == 0) {
                mView.hideRestrictedItemWarningMessage();
                mView.disableCheckoutButton();
            }
        } else {
            // On a data-change notification only the warning is hidden; buttons keep their current
            // state.
            mView.hideRestrictedItemWarningMessage();
        }
    }

}
