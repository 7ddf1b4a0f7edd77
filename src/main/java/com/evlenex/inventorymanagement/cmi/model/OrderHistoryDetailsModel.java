/*
 * Fetches an order's history details and package tracking results over the network and publishes
 * every outcome on the default EventBus instead of returning it. fetchOrderHistoryDetails records
 * the order number in RuntimeData, builds the service from the presenter's view context and
 * enqueues the call. The response is checked in two steps: first the HTTP status, then app
 * messages in the body. trackPackage sends all tracking numbers in one request. Subscribers
 * receive a result object, a ResponseError with the HTTP code, or ErrorType.GENERIC_ERROR.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderHistoryDetailsResponse;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.network.CMIApiService;
import com.evlenex.inventorymanagement.cmi.presenter.OrderHistoryDetailsPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryDetailsModel {
    /**
     * A new service is fetched on every request, each method with its own numeric id.
     */
    private CMIApiService mCMIApiService;
    /**
     * Used only to reach the view's activity context when a service is built.
     */
    private OrderHistoryDetailsPresenter mOrderHistoryDetailsPresenter;
    private static final String TAG = OrderHistoryDetailsModel.class.getSimpleName();

    public OrderHistoryDetailsModel(OrderHistoryDetailsPresenter orderHistoryDetailsPresenter) {
        this.mOrderHistoryDetailsPresenter = orderHistoryDetailsPresenter;
    }

    /**
     * A null body or any app message counts as failure; only an empty or missing message list lets
     * the order history be posted.
     */
    private void handleOrderHistoryDetailsSuccessResponse(OrderHistoryDetailsResponse orderHistoryDetailsResponse){
        if (orderHistoryDetailsResponse == null) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            return;
        }
        List<AppMessage> appMessageList = orderHistoryDetailsResponse.getAppMessages();
        if (appMessageList != null && appMessageList.size() > 0) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        } else {
            EventBus.getDefault().post(orderHistoryDetailsResponse.getOrderAPIHistory());
        }
    }
    /**
     * Success goes on to the body checks. An HTTP error with a raw response posts a ResponseError
     * carrying the status code and an empty message. Anything else is a generic error.
     */
    private void handleFetchOrderHistoryDetailsResponse(Response<OrderHistoryDetailsResponse> orderHistoryDetailsResponseResponse){
        if (orderHistoryDetailsResponseResponse != null) {
            if (orderHistoryDetailsResponseResponse.isSuccessful())
                handleOrderHistoryDetailsSuccessResponse(orderHistoryDetailsResponseResponse.body());
            else if (orderHistoryDetailsResponseResponse.raw() != null) {
                ResponseError error = new ResponseError(orderHistoryDetailsResponseResponse.raw().code(), "");
                EventBus.getDefault().post(error);
            } else {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }
    }


    public void fetchOrderHistoryDetails(String orderNumber) {
        // getOrderHistory takes no order number argument; the number is recorded in RuntimeData
        // before the call is made.
        RuntimeData.getInstance().setOrderNumber(orderNumber);
        mCMIApiService = ApiUtils.getCMIService(mOrderHistoryDetailsPresenter.getView().getActivityContext(), 17);

        Call<OrderHistoryDetailsResponse> orderHistoryDetailsResponseCall = mCMIApiService.getOrderHistory();
        // Retrofit runs these callbacks on the main thread; onFailure covers network and
        // conversion errors, which all become a generic error.
        orderHistoryDetailsResponseCall.enqueue(new Callback<OrderHistoryDetailsResponse>() {
            @Override
            public void onResponse(Call<OrderHistoryDetailsResponse> call, Response<OrderHistoryDetailsResponse> response) {
                handleFetchOrderHistoryDetailsResponse(response);
            }

            @Override
            public void onFailure(Call<OrderHistoryDetailsResponse> call, Throwable t) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });

    }

    public void trackPackage(List<String> trackingNumbers){
        mCMIApiService = ApiUtils.getCMIService(mOrderHistoryDetailsPresenter.getView().getActivityContext(), 16);
        TrackPackageModel trackPackageModel = new TrackPackageModel();
        // A null list leaves the enquiry number unset, and the request is still sent.
        if(trackingNumbers != null){
            // All the numbers go in one comma-separated value, as in the UPS tracking address.
            trackPackageModel.setEnquiryNumber(TextUtils.join(",", trackingNumbers));
        }
        Call<String> trackPackageResponseCall = mCMIApiService.trackPackage(trackPackageModel);
        trackPackageResponseCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Answers without a body (an error code) are reported as a generic error.
                if(response != null && response.body() != null){

                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });

    }
}
