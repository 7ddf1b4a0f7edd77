package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.interfaces.CartInfoContract;
import com.evlenex.inventorymanagement.cmi.model.CartInfoModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter class to get/remove saved cart info
 * **/
public class CartInfoPresenter implements CartInfoContract.Presenter {

    /*
    * Event Bus
    * */
    private final EventBus mEventBus = EventBus.getDefault();

    /*
    * View Contract instance
    * */
    private CartInfoContract.View mCartInfoView;

    public CartInfoPresenter(CartInfoContract.View cartInfoView) {
        this.mCartInfoView = cartInfoView;
    }

    /*
    * Sends cart info model to fetch saved cart info
    * */
    @Override
    public void getSavedCartInfo() {
        // A fresh model is made per request, so no state carries over between fetches.
        CartInfoModel cartInfoModel = new CartInfoModel(mCartInfoView.getActivityContext(), mCartInfoView);
        cartInfoModel.getSavedCartInfo(mCartInfoView.getActivityContext());
    }

    /*
    * Sends cart info model to remove saved cart
    * */
    @Override
    public void removeSavedCart(String cartName) {
        // The cart name is passed straight to the model; this presenter does not check it.
        CartInfoModel cartInfoModel = new CartInfoModel(mCartInfoView.getActivityContext(), mCartInfoView);
        cartInfoModel.removeSavedCart(mCartInfoView.getActivityContext(), cartName);

    }
}
