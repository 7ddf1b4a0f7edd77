/*
 * Pairs a view, which adds permission and UI setup to BaseContract, with a presenter of helper
 * methods over lists of ScannedItemDetails.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.ArrayList;
import java.util.List;

public interface CMIOrderContract {
    interface View extends BaseContract {
        void checkCameraPermissions();
        void initUI();
    }

    interface Presenter {
        boolean checkIfListNotEmpty(List<ScannedItemDetails> list);
        /**
         * Declared to return an int position for a barcode in the list; the value used when the
         * barcode is absent is left to the implementation.
         */
        int getItemInListPosition(String barcode, List<ScannedItemDetails> barcodeList);
        boolean checkMaxScanAllowed(ArrayList<ScannedItemDetails> barcodeList);
        ArrayList<ScannedItemDetails> convertPartList(ArrayList<PartDetails> partDetailsList);
    }
}
