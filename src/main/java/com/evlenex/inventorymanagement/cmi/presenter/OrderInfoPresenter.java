/*
 * Requests order information for the view through a new OrderInfoModel, passing along the channel,
 * the search type and the view that receives the results.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.interfaces.OrdersContract;
import com.evlenex.inventorymanagement.cmi.model.OrderInfoModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderInfoPresenter implements OrdersContract.Presenter {

    private final EventBus mEventBus = EventBus.getDefault();
    OrdersContract.View mView;

    public OrderInfoPresenter(OrdersContract.View view) {
        mView = view;
    }

    @Override
    public void getOrderInfo(String channel, int searchType) {

        OrderInfoModel orderInfoModel;
        // When offline, only ErrorType.NO_INTERNET is posted on the default EventBus, and no model
        // is created.
        if (!AppUtils.isNetworkAvailable(mView.getActivityContext())) {
            mEventBus.post(ErrorType.NO_INTERNET);
            return;
        }
        orderInfoModel = new OrderInfoModel();
        orderInfoModel.getOrderInfo(mView.getActivityContext(), mView, channel, searchType);
    }
}
