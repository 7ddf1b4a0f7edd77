/*
 * Handles the save-cart screen by building a new SavedCartModel around the view for each call and
 * forwarding to it. The presenter itself keeps nothing but the view. Name and default-cart checks
 * use the view's activity context. Saving uses the activity passed in, and deleting the default
 * cart uses the given context.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.SaveCartContract;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;
import com.evlenex.inventorymanagement.cmi.view.SaveCartActivity;

import java.util.ArrayList;

public class SaveCartPresenter implements SaveCartContract.Presenter {

    private SaveCartContract.View mView;

    public SaveCartPresenter(SaveCartContract.View iView){
        mView = iView;
    }

    @Override
    public ArrayList<ScannedItemDetails> convertPartDetailsListToScannedItemDetailsList(ArrayList<PartDetails> partDetailsList) {
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        return savedCartModel.convertPartListToScannedItemDetails(partDetailsList);
    }

    @Override
    public boolean isCartNameExist(String cartName) {
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        // Whether the name counts as taken is decided entirely by the model's lookup in the view's
        // context.
        return savedCartModel.isCartNameExist(mView.getActivityContext(),cartName);
    }

    @Override
    public void saveToCart(SaveCartActivity view, CartInfo cartInfo,
                           String selectedCartName, boolean overWrite) {
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        // overWrite fills saveCart's fourth argument, and the fifth is always true for saves from
        // this screen.
        savedCartModel.saveCart(view,cartInfo,selectedCartName,overWrite, true);

    }

    @Override
    public boolean isDefaultCartExists() {
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        return savedCartModel.isDefaultCartExist(mView.getActivityContext());
    }

    @Override
    public void deleteDefaultCart(Context context) {
        SavedCartModel savedCartModel = new SavedCartModel(mView);
        savedCartModel.deleteDefaultCart(context);
    }
}
