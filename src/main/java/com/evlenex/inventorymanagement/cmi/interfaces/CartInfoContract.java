/*
 * Saved-cart contract: the presenter loads carts or removes one by basket id, and the view
 * receives a CartInfo list to refresh.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;

import java.util.List;

public interface CartInfoContract {
    interface View extends BaseContract {
        void initUI(android.view.View view);
        void refreshSavedCartList(List<CartInfo> cartInfoList);
    }

    interface Presenter {
        void getSavedCartInfo();
        void removeSavedCart(String basketId);
    }
}
