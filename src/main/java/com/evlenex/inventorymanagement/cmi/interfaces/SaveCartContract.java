/*
 * Declares the save-cart screen's View and Presenter. The presenter saves a CartInfo under a name,
 * optionally as a favorite order. Its boolean queries let the screen check for a name clash or an
 * existing default cart, and deleteDefaultCart removes that default cart.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.view.SaveCartActivity;

import java.util.ArrayList;

public interface SaveCartContract {

    interface View extends BaseContract {
        void initUI();
    }

    interface Presenter {
        void saveToCart(SaveCartActivity saveCartActivity, CartInfo cartInfo, String saveCartName, boolean isFavoriteOrder);

        ArrayList<ScannedItemDetails> convertPartDetailsListToScannedItemDetailsList(ArrayList<PartDetails> partDetailsArrayList);

        boolean isCartNameExist(String saveCartName);

        boolean isDefaultCartExists();

        void deleteDefaultCart(Context contextt);
    }
}
