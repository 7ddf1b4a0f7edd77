package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.CMIOrderContract;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* Open Order Label Presenter
*
* */
public class CMIOrderLabelPresenter implements CMIOrderContract.Presenter {


    /*
    * event bus
    * */
    private final EventBus mEventBus = EventBus.getDefault();

    /*View Contract*/
    private CMIOrderContract.View mView;

    /*
    * Constructor
    * Assigning values to model view
    * */
    public CMIOrderLabelPresenter(CMIOrderContract.View view) {
        mView = view;
    }


    /*
    * Get the item position in the scanned list
    * */
    @Override
    public int getItemInListPosition(String partNumber, List<ScannedItemDetails> listCartScanItem) {
        // Returns -1 when the list is null, empty or has no matching part number; otherwise the
        // index of the first match.
        int position = -1;
        if (listCartScanItem != null && listCartScanItem.size() > 0) {
            for (int i = 0; i < listCartScanItem.size(); i++) {
                // partNumber must be non-null; compareTo on null throws, and a null part number in
                // the list also throws.
                if (partNumber.compareTo(listCartScanItem.get(i).getPartNumber()) == 0) {
                    position = i;
                    break;

                }
            }
        }
        return position;
    }

    /*
    * Check if list is not empty
    * */
    @Override
    public boolean checkIfListNotEmpty(List<ScannedItemDetails> listCartScanItem) {
        // A null list counts as empty.
        return (listCartScanItem != null && listCartScanItem.size() > 0);

    }


    /*
    * Check max scan limit
    * */
    @Override
    public boolean checkMaxScanAllowed(ArrayList<ScannedItemDetails> listCartScanItem) {
        // Only an exact size of 300 blocks the scan, so a list that is already larger still
        // passes; a null list throws.
        return listCartScanItem.size() != 300;
    }

    /*
    * Convert part details list to scanned item list
    * */
    @Override
    public ArrayList<ScannedItemDetails> convertPartList(ArrayList<PartDetails> inventoryDetails) {
        // A new model is built on every call, bound to the current view.
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        return savedCartModel.convertPartListToScannedItemDetails(inventoryDetails);
    }
}
