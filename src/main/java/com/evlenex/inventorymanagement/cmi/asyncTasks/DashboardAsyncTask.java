/*
 * Each task runs one Retrofit request, picked by the integer key. doInBackground only enqueues
 * that request and returns at once, so the reply is handled in its Callback and not in
 * onPostExecute. A reply counts as failed when the HTTP status is unsuccessful, the body is null,
 * or it carries any app message; a failure goes to the EventBus default instance and the caller's
 * view is not called. requestUserInfo and requestOptOut make the same user-info call, but only
 * requestUserInfo stores the customer.
 */
package com.evlenex.inventorymanagement.cmi.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.AppConstants.AsyncTaskKeys;
import com.evlenex.inventorymanagement.cmi.AppConstants.RequestMethod;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResult;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.Order;
import com.evlenex.inventorymanagement.cmi.interfaces.CheckOutContract;
import com.evlenex.inventorymanagement.cmi.interfaces.CustomerInfoContract;
import com.evlenex.inventorymanagement.cmi.interfaces.HomeContract;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Starts the dashboard's server calls: execute(key, context, callback) with ASYNC_ORDER_INFO (the
 * open-order count to a HomeContract.View), ASYNC_USER_INFO (the user's customer into
 * RuntimeData, then a CustomerInfoContract) or ASYNC_USER_OPTOUT (whether the account may order
 * from the app, to a CheckOutContract.View, passed as both arguments). The answers arrive on the
 * UI thread; failures post an ErrorType.
 */
public class DashboardAsyncTask extends AsyncTask<Object, Void, Void> {

    private static final String TAG = DashboardAsyncTask.class.getSimpleName();

    @Override
    protected Void doInBackground(Object... params) {
        // params[0] must be an Integer, or the cast throws; an unknown key matches no case, so
        // nothing is requested and the task returns null.
        int key = (Integer) params[0];
        switch (key) {
            case AsyncTaskKeys.ASYNC_ORDER_INFO:
                // The remaining params are cast to the types this branch needs, so arguments in
                // the wrong order throw ClassCastException on the background thread.
                requestOpenOrderCount((Context) params[1], (HomeContract.View) params[2]);
                break;
            case AsyncTaskKeys.ASYNC_USER_INFO:
                requestUserInfo((Context) params[1], params[2]);
                break;
            case AsyncTaskKeys.ASYNC_USER_OPTOUT:
                // Only params[2] is read for this key; the Context comes from the view's
                // getActivityContext().
                requestOptOut((CheckOutContract.View) params[2]);
                break;
        }
        return null;
    }

    private void requestOpenOrderCount(Context context, final HomeContract.View view) {
        ApiUtils.getCMIService(context, RequestMethod.REQ_METHOD_ORDERS)
                .getOrderDetailsResponse(true, AppConstants.ORDER_TYPE_OPEN, AppConstants.ORDER_TIMELINE_DEFAULT)
                .enqueue(new Callback<Order>() {
                    @Override
                    public void onResponse(Call<Order> call, Response<Order> response) {
                        Order order = response.body();
                        // Missing order count details, or even one app message in an otherwise
                        // successful reply, is treated as an error.
                        if (!response.isSuccessful() || order == null || order.getOrderCountDetails() == null
                                || (order.getAppMessages() != null && !order.getAppMessages().isEmpty())) {
                            EventBus.getDefault().post(ErrorType.ORDER_INFO_ERROR);
                            return;
                        }
                        // The open-order count is the size of the order details list, and a null
                        // list gives 0; for example, three entries give 3.
                        int count = order.getOrderCountDetails().getOrderDetailsList() != null
                                ? order.getOrderCountDetails().getOrderDetailsList().size() : 0;
                        view.onOrderCountReceived(count);
                    }

                    @Override
                    public void onFailure(Call<Order> call, Throwable t) {
                        LoggerUtils.info(TAG, "Order count: " + t.getMessage());
                        EventBus.getDefault().post(ErrorType.ORDER_INFO_ERROR);
                    }
                });
    }

    /**
     * callback is an Object and is cast to CustomerInfoContract only after a good reply, so a
     * wrong type fails at that point, not at the call.
     */
    private void requestUserInfo(final Context context, final Object callback) {
        ApiUtils.getCMIService(context, RequestMethod.REQ_METHOD_USER_INFO).getUserInfo("JSON")
                .enqueue(new Callback<CustomerServiceResponse>() {
                    @Override
                    public void onResponse(Call<CustomerServiceResponse> call, Response<CustomerServiceResponse> response) {
                        Customer customer = getCustomer(response);
                        if (customer == null) {
                            EventBus.getDefault().post(ErrorType.USER_INFO_ERROR);
                            return;
                        }
                        // The customer is cached before the callback runs, so
                        // onCustomerInfoReceived can already read it from RuntimeData.
                        RuntimeData.getInstance().cacheData(context, customer);
                        ((CustomerInfoContract) callback).onCustomerInfoReceived();
                    }

                    @Override
                    public void onFailure(Call<CustomerServiceResponse> call, Throwable t) {
                        LoggerUtils.info(TAG, "User info: " + t.getMessage());
                        EventBus.getDefault().post(ErrorType.USER_INFO_ERROR);
                    }
                });
    }

    /**
     * Ordering from the app is turned off for an EDI-only bill-to account (BillToInfo.isEDIOnly):
     * it orders through its EDI link.
     */
    private void requestOptOut(final CheckOutContract.View view) {
        ApiUtils.getCMIService(view.getActivityContext(), RequestMethod.REQ_METHOD_USER_INFO).getUserInfo("JSON")
                .enqueue(new Callback<CustomerServiceResponse>() {
                    @Override
                    public void onResponse(Call<CustomerServiceResponse> call, Response<CustomerServiceResponse> response) {
                        // Both onResponse and onFailure hide the progress bar before any other
                        // step, so it is gone on every answer, good or bad.
                        view.hideProgressbar();
                        Customer customer = getCustomer(response);
                        if (customer == null || customer.getBillToInfo() == null) {
                            EventBus.getDefault().post(ErrorType.USER_INFO_ERROR);
                            return;
                        }
                        // isEDIOnly is boxed and only Boolean.TRUE blocks ordering; null gives
                        // !false, so the view gets true and ordering stays allowed.
                        view.onOptOutResponseReceived(!Boolean.TRUE.equals(customer.getBillToInfo().getIsEDIOnly()));
                    }

                    @Override
                    public void onFailure(Call<CustomerServiceResponse> call, Throwable t) {
                        LoggerUtils.info(TAG, "Opt-out: " + t.getMessage());
                        view.hideProgressbar();
                        EventBus.getDefault().post(ErrorType.USER_INFO_ERROR);
                    }
                });
    }

    /**
     * The first customer of a successful reply without app messages, else null.
     */
    private static Customer getCustomer(Response<CustomerServiceResponse> response) {
        CustomerServiceResponse body = response.body();
        // Any of these three checks returning null makes both callers post USER_INFO_ERROR.
        if (!response.isSuccessful() || body == null || body.getCustomerServiceResult() == null)
            return null;
        CustomerServiceResult result = body.getCustomerServiceResult();
        // An empty or null customers list gives null; when several customers come back, only the
        // first one is used.
        if ((result.getAppMessages() != null && !result.getAppMessages().isEmpty())
                || result.getCustomers() == null || result.getCustomers().isEmpty())
            return null;
        return result.getCustomers().get(0);
    }
}
