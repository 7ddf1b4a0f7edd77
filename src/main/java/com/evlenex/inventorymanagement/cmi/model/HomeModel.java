/*
 * Starts dashboard background tasks for a home screen and turns the names held in RuntimeData into
 * a customer record. Both request methods store the given context and callback and then run a
 * DashboardAsyncTask with an operation code, the callback's activity context and the callback.
 * Results therefore reach the screen through the callback, not through a return value.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evlenex.inventorymanagement.cmi.asyncTasks.DashboardAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.HomeContract;

public class HomeModel {

    private static final int REQUEST_SHIPPING_INFO = 1;
    private static final int REQUEST_ORDER_INFO = 2;

    @Expose
    @SerializedName("customerDetails")
    private static CustomerInfo mCustomerInfo;

    private Context mContext;
    private HomeContract.View mCallback;


    public void getCustomerInfo(Context context, HomeContract.View callback) {
        this.mContext = context;
        this.mCallback = callback;
        // The task gets the callback's activity context; the context parameter is only stored.
        new DashboardAsyncTask().execute(5, mCallback.getActivityContext(), mCallback);
    }

    public void getOrderCount(Context context, HomeContract.View callback) {
        this.mContext = context;
        this.mCallback = callback;
        new DashboardAsyncTask().execute(4, mCallback.getActivityContext(), mCallback);

    }


    /**
     * Builds a CustomerInfo whose names have the first letter upper case and the rest lower, so
     * "eXAMPLE" becomes "Example"; a null name is left unset. The local variable shadows the
     * static field, which is not changed.
     */
    private CustomerInfo getCustomerInfoFromDB() {

        CustomerInfo mCustomerInfo = new CustomerInfo();

        String fname = RuntimeData.getInstance().getFirstName();
        if (null != fname) {
            fname = fname.toLowerCase();
            fname = fname.substring(0, 1).toUpperCase() + fname.substring(1);
            mCustomerInfo.setFname(fname);
        }

        String lname = RuntimeData.getInstance().getLastName();
        if (null != lname) {
            lname = lname.toLowerCase();
            lname = lname.substring(0, 1).toUpperCase() + lname.substring(1);
            mCustomerInfo.setLname(lname);
        }
        return mCustomerInfo;
    }
}
