/*
 * Builds the dashboard's home tab: a greeting with the customer's name, an open-order count and a
 * saved-cart count, plus tiles that open the barcode scanner or switch dashboard tabs.
 * initializeUI asks HomePresenter for customer info and the order count, and the results come back
 * through onCustomerInfoReceived, onOrderCountReceived and the event-bus handler
 * onEventMainThread. Names and the saved-cart count are read from the RuntimeData singleton rather
 * than kept in this fragment. Errors that arrive as events are shown at most once for each
 * fragment instance.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.CustomerInfoContract;
import com.evlenex.inventorymanagement.cmi.interfaces.HomeContract;
import com.evlenex.inventorymanagement.cmi.model.CustomerInfo;
import com.evlenex.inventorymanagement.cmi.presenter.HomePresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment implements View.OnClickListener,
        HomeContract.View, CustomerInfoContract {

    private TextView mTotalOpenOrders, mCustomerName, mTotalSavedCarts, mScanBarcodesTv;
    private HomePresenter mHomePresenter;
    private RelativeLayout mRLHeaderLayout;
    private ImageView mIvOrderCountProgress;
    /**
     * Latches after the first error shown from an event, so later errors on this instance are
     * dropped instead of stacking messages.
     */
    private boolean mIsErrorMessageShowed;

    /**
     * @return a new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
        mIsErrorMessageShowed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // initUI must run first, because initializeUI uses the views it looks up.
        initUI(view);
        initializeUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI(View view) {

        mTotalOpenOrders = (TextView) view.findViewById(R.id.total_open_orders_textview);
        mScanBarcodesTv = (TextView) view.findViewById(R.id.tv_scan_barcodes);
        mCustomerName = (TextView) view.findViewById(R.id.tv_cust_name);
        mTotalSavedCarts = (TextView) view.findViewById(R.id.total_carts_textview);

        RelativeLayout rlSavedCarts = (RelativeLayout) view.findViewById(R.id.rlSavedCarts);
        RelativeLayout mRLOpenOrder = (RelativeLayout) view.findViewById(R.id.rlOpenOrders);
        RelativeLayout rlInventory = (RelativeLayout) view.findViewById(R.id.rlInventory);

        rlSavedCarts.setOnClickListener(this);
        mRLOpenOrder.setOnClickListener(this);
        rlInventory.setOnClickListener(this);

        mRLHeaderLayout = (RelativeLayout) view.findViewById(R.id.headerLayout);
        mIvOrderCountProgress = (ImageView) view.findViewById(R.id.ivOrderCountProgress);

    }

    @Override
    public void initializeUI() {

        mScanBarcodesTv.setOnClickListener(this);
        mHomePresenter = new HomePresenter(this);


        // A cached first name means customer data was loaded before, so the greeting is shown at
        // once and a quiet fetch runs only if the customer record itself is missing.
        if (RuntimeData.getInstance().getFirstName() != null) {
            StringBuilder stringBuilder = getCustomerName();
            mCustomerName.setText(stringBuilder.toString().trim());
            if (RuntimeData.getInstance().getCustomerData() == null) {
                mHomePresenter.getCustomerInfo();
            }

        } else {
            //Show progress Bar
            if (AppUtils.isNetworkAvailable(getActivity())) {
                showProgressbar();
                mHomePresenter.getCustomerInfo();
            } else {
                AppUtils.showErrorStatus(getActivity(), getActivity().findViewById(android.R.id.content), ErrorType.NO_INTERNET);
            }
        }

        // The order count is requested on its own network check, so with no connection this can
        // show the no-internet error a second time after the customer-info branch.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            mHomePresenter.getOrderCount();

        } else {
            AppUtils.showErrorStatus(getActivity(), getActivity().findViewById(android.R.id.content), ErrorType.NO_INTERNET);
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        //Verify Cart Count
        if(RuntimeData.getInstance().getSavedCartsCount(getActivity())>=0) {
            mTotalSavedCarts.setText(String.valueOf(RuntimeData.getInstance().getSavedCartsCount(getActivity())));
        } else{
            mTotalSavedCarts.setText(getString(R.string.zero_saved_carts));
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rlInventory:
                Intent intent = new Intent(getActivity(), ScanBarcodeActivity.class);
                // These extras open the scanner in order-label mode, marked as not reached from
                // settings; the scan-barcodes link below opens it with no extras.
                intent.putExtra("IS_ORDER_LABEL_SCREEN", true);
                intent.putExtra("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS",false);
                startActivity(intent);
                break;

            case R.id.rlOpenOrders:
                if (getActivity() != null) {
                    MSCTracker.logEvent("orders_clicked", "Orders Clicked", 1L);
                }
                // Switches the dashboard's bottom tab, which does nothing if no dashboard is
                // alive.
                launchScreen(AppFragments.ORDER_FRAGMENT);
                break;

            case R.id.rlSavedCarts:
                launchScreen(AppFragments.CARTS_FRAGMENT);
                if (getActivity() != null) {
                    MSCTracker.logEvent("saved_cart_clicked", "Saved Cart Clicked", 1L);
                }
                break;

            case R.id.tv_scan_barcodes:
                startActivity(new Intent(getActivity(), ScanBarcodeActivity.class));
                break;
        }

    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(final Object object) {
        // Results may arrive off the main thread, so all view updates are posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hideProgressbar();

                // A list result holds the saved carts
                if (object instanceof List) {
                    // A list event is taken as the saved-cart list, and its size becomes the shown
                    // count, with an empty list shown as "0".
                    List savedCartList = (List) object;
                    if (savedCartList != null && savedCartList.size() != 0) {
                        mTotalSavedCarts.setText(String.valueOf(savedCartList.size()));
                    } else {
                        mTotalSavedCarts.setText("0");
                    }

                } else if (object instanceof ErrorType) {
                    ErrorType errorType = (ErrorType) object;
                    switch (errorType) {

                        case START_ACCESS_TOKEN_ALARM:
                            // Returns before hiding anything further and never shows a message for
                            // this event.
                            startAccessTokenTimer(getActivity());
                            return;

                        case SAVED_CART_SAVED:
                            // Only a save made by auto-save refreshes the count from RuntimeData;
                            // with no break, control then runs on into SAVED_CART_EXIST and hides
                            // the progress bar.
                            if (RuntimeData.getInstance().isAutoSaveInProgress()) {
                                //Set save progress to false
                                RuntimeData.getInstance().setAutoSaveInProgress(false);
                                //Dismiss progress Bar
                                hideProgressbar();
                                //Increment the saved count
                                mTotalSavedCarts.setText(String.valueOf(RuntimeData.getInstance().getSavedCartsCount(getActivity())));
                            }
                        case SAVED_CART_EXIST:
                            hideProgressbar();
                            break;

                        default:
                            hideProgressbar();
                            // Every other error type is shown in the header layout at most once
                            // per fragment instance.
                            if (!mIsErrorMessageShowed) {
                                AppUtils.showErrorStatus(getActivityContext(), mRLHeaderLayout, errorType);
                                mIsErrorMessageShowed = true;
                            }
                            break;
                    }
                } else if (object instanceof String) {
                    if (!mIsErrorMessageShowed) {
                        String message = (String) object;
                        AppUtils.showErrorStatus(getActivity(), mRLHeaderLayout, message);
                        mIsErrorMessageShowed = true;
                    }
                } else if (object instanceof Exception) {
                    // An exception is shown by its message text under the same once-only rule.
                    Exception exception = (Exception) object;
                    if (!mIsErrorMessageShowed) {
                        AppUtils.showErrorStatus(getActivity(), mRLHeaderLayout, exception.getMessage());
                        mIsErrorMessageShowed = true;
                    }
                }
            }
        });
    }

    public StringBuilder getCustomerName() {

        // Builds the greeting resource, then ", ", then the camel-cased first and last names
        // joined with no separator; callers trim it, so with no names stored the text ends at the
        // comma.
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getActivity().getString(R.string.hello));
        stringBuilder.append(", ");
        if (RuntimeData.getInstance().getFirstName() != null) {
            stringBuilder.append(AppUtils.convertToCamelCase(RuntimeData.getInstance().getFirstName()));
        }
        if (RuntimeData.getInstance().getLastName() != null) {
            stringBuilder.append(AppUtils.convertToCamelCase(RuntimeData.getInstance().getLastName()));
        }
        return stringBuilder;
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onCustomerInfoReceived() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final StringBuilder stringBuilder = new StringBuilder();
                    // The fragment may have detached between posting and running, so the activity
                    // is checked again before the name is built.
                    if (getActivity() != null) {
                        stringBuilder.append(getCustomerName());
                        mCustomerName.setText(stringBuilder.toString().trim());
                    }
                    // A negative stored cart count is shown as "0", the same rule onResume
                    // follows.
                    if (RuntimeData.getInstance().getSavedCartsCount(getActivity())>=0) {
                        mTotalSavedCarts.setText(String.valueOf(RuntimeData.getInstance().getSavedCartsCount(getActivity())));
                    } else {
                        mTotalSavedCarts.setText("0");
                    }
                    hideProgressbar();
                }
            });
        }
    }

    @Override
    public void showHomeScreenCustomerInfo(CustomerInfo customerInfoResponse) {}

    @Override
    public void onOrderCountReceived(int count) {
        // The count replaces the loading image, and it is cached in RuntimeData for other screens.
        mTotalOpenOrders.setText(String.valueOf(count));
        mTotalOpenOrders.setVisibility(View.VISIBLE);
        mIvOrderCountProgress.setVisibility(View.GONE);
        RuntimeData.getInstance().setOrderCount(count);
    }

    private void launchScreen(AppFragments appFragments) {
        DashBoardActivity.navigateToFragment(appFragments);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any progress dialog when the fragment stops, so it does not stay on screen after
        // the tab is gone.
        hideProgressbar();
    }
}
