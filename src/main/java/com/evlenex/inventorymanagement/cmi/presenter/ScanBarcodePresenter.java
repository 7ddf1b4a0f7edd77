/*
 * Supports the barcode-scan screen with lookups on the scanned-item list, a cart size limit, and
 * cart persistence. One SavedCartModel is built in the constructor and shared by conversion,
 * removal, saving and order-label cart lookup; each of those does nothing, or returns null, if it
 * is absent. Order-label deletions use a fresh CMIOrderLabelModel.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.ScanContract;
import com.evlenex.inventorymanagement.cmi.model.CMIOrderLabelModel;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanBarcodePresenter implements ScanContract.Presenter {

    private ScanContract.View mView;
    private SavedCartModel mSavedCartModel;


    public ScanBarcodePresenter(ScanContract.View iView) {
        mView = iView;
        mSavedCartModel = new SavedCartModel(mView);
        // Every new scan presenter resets the saved-cart deletion flag to false.
        mSavedCartModel.setSavedCartDeletionFlag(false);
    }

    @Override
    public int getItemInListPosition(String scannedString, ArrayList<ScannedItemDetails> mList) {
        int position = -1;
        if (mList != null && mList.size() > 0) {
            for (int index = 0; index < mList.size(); index++) {
                if (scannedString.compareTo(mList.get(index).getPartNumber()) == 0) {
                    position = index;
                    return position;
                }
            }
        }
        return position;
    }

    @Override
    public boolean checkIfListNotEmpty(List<ScannedItemDetails> mList) {
        // True only for a non-null list with at least one item.
        if (mList != null && mList.size() > 0)
            return true;
        return false;
    }

    @Override
    public boolean checkMaxScanAllowed(ArrayList<ScannedItemDetails> mList, boolean isOrderLabelCart) {
        // order label carts hold at most 175 items, other carts 300
        int cartMaxSize = isOrderLabelCart ? 175 : 300;
        // True only while there is room for one more scan: an ordinary cart with 299 items passes
        // and one with 300 does not. A null list always returns false.
        return mList != null && mList.size() < cartMaxSize;
    }

    @Override
    public ArrayList<ScannedItemDetails> convertPartList(ArrayList<PartDetails> partDetailsList) {
        return mSavedCartModel != null ? mSavedCartModel.convertPartListToScannedItemDetails(partDetailsList) : null;
    }

    @Override
    public void removeSavedCart(String cartName) {
        if (mSavedCartModel != null) {
            mSavedCartModel.removeSavedCart(mView.getActivityContext(), cartName);
        }
    }

    @Override
    public void saveCartToDatabase(String mCartName, boolean isDeleteOldCartChecked, ArrayList<ScannedItemDetails> scannedItemDetails, boolean isFromOtherCart, boolean isSyncedCart, boolean fromOrderLabel) {

        // Without a date, nothing is saved and no error is raised.
        String todayDate = AppUtils.getTodayDate();
        if (todayDate != null && mSavedCartModel != null) {
            CartInfo cartInfo = new CartInfo(mCartName, todayDate, scannedItemDetails, isSyncedCart, fromOrderLabel);
            mSavedCartModel.saveCart(mView.getActivityContext(), cartInfo, mCartName, isFromOtherCart, isDeleteOldCartChecked);
        }
    }

    @Override
    public List<ScannedItemDetails> getItemForOrderLabelCart(String cartName) {
        return mSavedCartModel != null ? mSavedCartModel.getCmiOrderLabelCartScannedItem(cartName) : null;
    }

    @Override
    public void deleteOrderLabelIfDeletedFromList(ArrayList<ScannedItemDetails> oldList) {
        CMIOrderLabelModel cmiOrderLabelModel = new CMIOrderLabelModel(mView);
        cmiOrderLabelModel.deleteOrderItemFromList(oldList);
    }
}
