/*
 * Starts home-screen data loads for the view it is built with: customer info, order count and
 * saved-cart count. The first two check network reachability first; when offline they post
 * ErrorType.NO_INTERNET on the default EventBus and return without creating a model. Each call
 * builds a fresh model and hands it the view, which receives the results.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.interfaces.HomeContract;
import com.evlenex.inventorymanagement.cmi.model.HomeModel;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mHomeView;
    private final EventBus mEventBus = EventBus.getDefault();

    public HomePresenter(HomeContract.View view) {
        this.mHomeView = view;
    }

    @Override
    public void getCustomerInfo() {
        HomeModel homeModel;
        if (!AppUtils.isNetworkAvailable(mHomeView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
            return;
        }
        homeModel = new HomeModel();
        homeModel.getCustomerInfo(mHomeView.getActivityContext(), mHomeView);
    }

    @Override
    public void getOrderCount() {
        HomeModel homeModel;
        if (!AppUtils.isNetworkAvailable(mHomeView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
            return;
        }
        homeModel = new HomeModel();
        homeModel.getOrderCount(mHomeView.getActivityContext(), mHomeView);
    }

    @Override
    public void getSavedCartsCount() {
        SavedCartModel model = new SavedCartModel(mHomeView);
        model.getSavedCarts(mHomeView.getActivityContext());
    }
}
