/*
 * Declares the scan screen's View, which sets up its UI and checks camera permissions, and its
 * Presenter, which works on the list of ScannedItemDetails. The presenter checks for an empty list
 * and finds an item by part number, checks the maximum scan count depending on whether quantities
 * are required, saves or removes a named cart, converts PartDetails, and keeps order labels in
 * step with items deleted from the list.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.ArrayList;
import java.util.List;

public interface ScanContract {

    interface View extends BaseContract {
        void initUI();

        void checkCameraPermissions();
    }

    interface Presenter {
        boolean checkIfListNotEmpty(List<ScannedItemDetails> scannedItemsList);

        int getItemInListPosition(String partNumber, ArrayList<ScannedItemDetails> scannedItemDetailsList);

        boolean checkMaxScanAllowed(ArrayList<ScannedItemDetails> scannedItemArrayList, boolean isQuantityRequired);

        void saveCartToDatabase(String orderName, boolean isGuestOrder, ArrayList<ScannedItemDetails> arrayList, boolean isMarkedAsDefault, boolean isSentToWeb,
                                boolean isCheckedOut);

        ArrayList<ScannedItemDetails> convertPartList(ArrayList<PartDetails> data);

        void removeSavedCart(String cartName);

        List<ScannedItemDetails> getItemForOrderLabelCart(String mSelectedPartNumber);

        void deleteOrderLabelIfDeletedFromList(ArrayList<ScannedItemDetails> scannedItemDetailsArrayList);

    }
}
