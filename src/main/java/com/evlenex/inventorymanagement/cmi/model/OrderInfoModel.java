/*
 * Loads a list of orders filtered by type and a timeline value and hands it to the orders view, or
 * posts an error on the default EventBus. getOrderInfo saves its arguments in fields, shows the
 * progress bar and starts an inner AsyncTask, whose background step enqueues the Retrofit call. A
 * successful body goes through handleResponse, which passes the order details list to the view or
 * posts ErrorType.GENERIC_ERROR. An HTTP error posts the network error message that ApiUtils gives
 * for its status code.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.Order;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;
import com.evlenex.inventorymanagement.cmi.interfaces.OrdersContract;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderInfoModel {

    /**
     * Set on every getOrderInfo call; the view must be present before the request runs, since both
     * callbacks and handleResponse use it.
     */
    private Context mContext;
    private OrdersContract.View mView;
    /**
     * Defaults that hold until the first getOrderInfo call overwrites them.
     */
    private String mOrderType = "ALL";
    private int mOrderTimeline = 30;

    public void getOrderInfo(Context context, OrdersContract.View view, String orderType, int mOrderTimeline) {
        this.mContext = context;
        this.mView = view;
        this.mOrderType = orderType;
        // The parameter shadows the field, so this. is needed to store it.
        this.mOrderTimeline = mOrderTimeline;
        view.showProgressbar();
        new DashboardAsyncTask().execute(orderType, mOrderTimeline);
    }


    private void requestOrderInfo(String orderStatus, int mOrderTimeline) {

        // The order type and timeline sent here come from the fields set by getOrderInfo.
        ApiUtils.getCMIService(mView.getActivityContext(), 2)
                .getOrderDetailsResponse(true, mOrderType, this.mOrderTimeline)
                .enqueue(new Callback<Order>() {
            @Override
            public void onResponse(Call<Order> call, Response<Order> response) {
                if (response.isSuccessful()) {
                    Order orderDetails = response.body();
                    handleResponse(orderDetails);

                    // The body is logged through its toString after the view has been updated.
                    String logText = "Api Response: " + orderDetails;
                    LoggerUtils.appendLog(logText);

                } else {
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<Order> call, Throwable t) {
                // Only a non-empty failure message is logged; either way a generic error is
                // posted.
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    String errorMsg = t.getMessage();
                    LoggerUtils.info("OrderInfoModel", errorMsg);
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);

                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }

            }
        });
    }

    private void handleResponse(Order order) {
        // A null order has no app messages, so it falls through to the generic error below.
        List<AppMessage> appMessageList = order != null ? order.getAppMessages() : null;
        if (appMessageList != null && appMessageList.size() > 0) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        } else {
            if (order != null && order.getOrderCountDetails() != null) {
                List<OrderDetailsList> orderDetailsList = order.getOrderCountDetails().getOrderDetailsList();
                mView.showOrderDetails(orderDetailsList);
            } else {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        }
    }

    /**
     * Expects the order type as a String and the timeline as an Integer, in that order; other
     * types make the casts throw.
     */
    private class DashboardAsyncTask extends AsyncTask<Object, String, Void> {

        @Override
        protected Void doInBackground(Object... objects) {
            requestOrderInfo((String) objects[0], (int) objects[1]);
            return null;
        }
    }
}
