/*
 * Hosts the dashboard's bottom navigation and swaps Home, Orders, Carts and Settings fragments
 * into one frame, replacing the fragment only when a different tab is picked. Each new tab
 * selection also runs the force-update check, which needs an access token and a network
 * connection. Fragments and intents move between tabs through the static navigateToFragment, the
 * static close-button flag and a "fragmentNumber" intent extra, all of which end up calling
 * setSelectedItemId. As the order history view, it asks its presenter for an order's details,
 * stores the returned history in RuntimeData and opens the details screen, or shows an error
 * chosen by the selected order's status.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.asyncTasks.ForceUpdateAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistory;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemHeader;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.interfaces.OrderHistoryDetailsContract;
import com.evlenex.inventorymanagement.cmi.presenter.OrderHistoryDetailsPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.BottomNavigationViewHelper;
import com.evlenex.inventorymanagement.cmi.utilities.DialogUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.util.List;

public class DashBoardActivity extends BaseActivity implements OrderHistoryDetailsContract.View {

    /**
     * Held in a static field so that navigateToFragment can switch tabs from fragments without an
     * activity reference; it points at the view of the most recently created dashboard and is
     * cleared when that dashboard is destroyed.
     */
    private static BottomNavigationView mBottomNavigationView;
    /**
     * Id of the tab whose fragment is showing, or -1 before any tab is set; being static, it
     * outlives each activity instance, so navigationItemClicked resets it to Home whenever a
     * dashboard is built.
     */
    private static int mPreviousSelectedId = -1;

    /**
     * Set from outside this class; onResume consumes it by switching to Home and clearing it, so
     * it takes effect on one resume only.
     */
    public static boolean mIsCloseButtonPressed;
    private OrderHistoryDetailsPresenter mOrderHistoryDetailsPresenter;

    private RelativeLayout mRLParent;

    /**
     * Order last passed to fetchOrderHistoryDetails; when the history response comes back empty,
     * its status decides which error message is shown.
     */
    private OrderDetailsList mSelectedOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_dashboard);

        initializeViews();
        //Set up the navigation listener and load the Home fragment
        navigationItemClicked();
    }

    /**
     * Initialise the ui variables
     */
    protected void initializeViews() {

        // The static field is overwritten here, so it always tracks the newest dashboard's
        // navigation view.
        mBottomNavigationView = (BottomNavigationView) findViewById(R.id.dashboard_navigation);
        // A null tint list makes the menu icons show their own drawable colors instead of a single
        // tint.
        mBottomNavigationView.setItemIconTintList(null);

        mRLParent = (RelativeLayout) findViewById(R.id.dashboard_parent_rl);

        /* Create the order history presenter object */
        mOrderHistoryDetailsPresenter = new OrderHistoryDetailsPresenter(this);

    }

    /**
     * Handle the item click listener of navigation
     */
    protected void navigationItemClicked() {
        //Added custom code to dissipate shift mode  to show full text
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        //Bottom Navigation listener
        mBottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {

                        // Picking the tab that is already showing does nothing, so the current
                        // fragment and its state are kept.
                        if (mPreviousSelectedId == item.getItemId()) {
                            return true;
                        }

                        FragmentTransaction fragmentTransaction;
                        Fragment fragment = null;
                        switch (item.getItemId()) {
                            case R.id.action_item_home:
                                fragment = HomeFragment.newInstance();
                                break;
                            case R.id.action_item_orders:
                                MSCTracker.logEvent("orders_clicked", "Orders Clicked", 1L);
                                fragment = OrdersFragment.newInstance();
                                break;
                            case R.id.action_item_carts:
                                fragment = CartsFragment.newInstance();
                                MSCTracker.logEvent("saved_cart_clicked", "Saved Cart Clicked", 1L);
                                break;
                            case R.id.action_item_settings:
                                MSCTracker.logEvent("settings_clicked", "Settings Clicked", 1L);
                                fragment = SettingsFragment.newInstance();
                                break;
                            default:
                                break;
                        }
                        //method is being called here...after tapped on the bottom navigation button
                        loadForceUpdateAlert();
                        // Recorded even when the id matches no case, so picking that item again is
                        // treated as a repeat and ignored.
                        mPreviousSelectedId = item.getItemId();
                        if (fragment != null) {
                            fragmentTransaction = getSupportFragmentManager().beginTransaction();
                            // The fragment's canonical class name is used as its tag, so each tab
                            // type can later be found by tag.
                            fragmentTransaction.replace(R.id.dashboard_frame_layout, fragment, fragment.getClass().getCanonicalName());
                            fragmentTransaction.commit();
                        }
                        return true;
                    }
                });
        // Home is loaded directly instead of through the listener, so the first screen does not
        // run the force-update check or log a click event.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //Initialize Home Fragment
        fragmentTransaction.replace(R.id.dashboard_frame_layout, HomeFragment.newInstance());
        //Record Home as the selected id
        mPreviousSelectedId = R.id.action_item_home;
        fragmentTransaction.commit();
    }


    // this will check whether a user can be allowed to go to another or not
    private void loadForceUpdateAlert() {
        // The check is skipped when the running activity's local class name is the splash
        // screen's, and also when no access token is stored yet.
        if (!getLocalClassName().equals("view.SplashActivity") ) {
            // proceed only if access token is not null
            if (RuntimeData.getInstance().getAccessToken(this) == null) {
                return;
            }
        } else {
            return;
        }

        // With no network, only the no-internet error is shown and no update check or dialog
        // follows.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showErrorStatus(this, getWindow().getDecorView().getRootView(), ErrorType.NO_INTERNET);
            return;
        }

        // A stored "resetAlertFlag" of 0 starts the background update check; any other value shows
        // the force-update dialog right away.
        if (PreferenceUtils.getIntValueFromPreference(this, "resetAlertFlag") == 0) {
            new ForceUpdateAsyncTask().execute(Integer.valueOf(5), getApplicationContext(), this);
        } else {
            DialogUtils.displayAlertDialogForceUpdate(this);
        }

    }

    /**
     * OnResume() method of Activities Life Cycle
     */
    @Override
    protected void onResume() {
        super.onResume();

        //On Resume Handle the task if close button is pressed the show at Home Fragment
        if (mIsCloseButtonPressed) {
            mBottomNavigationView.setSelectedItemId(R.id.action_item_home);
            mIsCloseButtonPressed = false;
        }


        //If intent is not null
        if (getIntent() != null) {
            //Check the fragment number
            if (getIntent().getSerializableExtra("fragmentNumber") == AppFragments.ORDER_FRAGMENT) {
                //Move to orders fragment
                mBottomNavigationView.setSelectedItemId(R.id.action_item_orders);
                // Each extra is removed once handled, so a later onResume on the same intent does
                // not switch tabs again.
                getIntent().removeExtra("fragmentNumber");
            }

            // Setting the selected item fires the navigation listener, which replaces the fragment
            // the same way a tap would.
            if (getIntent().getSerializableExtra("fragmentNumber") == AppFragments.SETTING_FRAGMENT) {
                //Move to settings fragment
                mBottomNavigationView.setSelectedItemId(R.id.action_item_settings);

                /*
                    Showing the status message regarding the Order Label request
                 */
                AppUtils.showStatus(this, mRLParent, ErrorType.SUCCESS_LABEL_REQUEST);

                getIntent().removeExtra("fragmentNumber");
            }


            if (getIntent().getSerializableExtra("fragmentNumber") == AppFragments.HOME_FRAGMENT) {
                //Move to home fragment
                mBottomNavigationView.setSelectedItemId(R.id.action_item_home);
                AppUtils.showStatus(this, mRLParent, ErrorType.SUCCESS_LABEL_REQUEST);
                getIntent().removeExtra("fragmentNumber");
            }
        }

        MSCTracker.logScreenName(this, "Dashboard Screen");
    }

    @Override
    protected void onDestroy() {
        // The context check keeps an older dashboard being destroyed from clearing the view of a
        // newer one that already replaced it in the static field.
        if (mBottomNavigationView != null && mBottomNavigationView.getContext() == this) {
            mBottomNavigationView = null;
        }
        super.onDestroy();
    }

    /**
     * Static method to be called to navigate to specific fragment
     *
     * @param appFragments
     */
    public static void navigateToFragment(AppFragments appFragments) {
        // Returns quietly when no dashboard is alive, so calls from fragments never fail on a null
        // view.
        if (mBottomNavigationView == null) {
            return;
        }
        // Only Carts and Orders are handled; any other value leaves the current tab unchanged.
        switch (appFragments) {
            case CARTS_FRAGMENT:
                mBottomNavigationView.setSelectedItemId(R.id.action_item_carts);
                break;
            case ORDER_FRAGMENT:
                mBottomNavigationView.setSelectedItemId(R.id.action_item_orders);
                break;
            default:
                break;
        }
    }

    /**
     * When Back button pressed, if the visible Carts fragment is in full screen mode then restore
     * its default UI, else finish the activity
     */
    @Override
    public void onBackPressed() {
        // Only a visible CartsFragment in full-screen mode consumes Back by restoring its default
        // layout; every other case closes the dashboard.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.dashboard_frame_layout);
        if (fragment instanceof CartsFragment) {
            CartsFragment cartsFragment = (CartsFragment) fragment;
            if (cartsFragment.isVisible()) {
                if (cartsFragment.ismIsFullScreenMode()) {
                    cartsFragment.showDefaultUI();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void showProgressbar() {
        DialogUtils.showProgressDialog(this);
    }

    @Override
    public void hideProgressbar() {
        DialogUtils.cancelProgressDialog();
    }

    @Override
    public void showOrderHistoryDetailsLayout() {
    }

    @Override
    public void hidePackslipSection() {
    }

    @Override
    public void setOrderHistoryItemHeaderData(OrderAPIHistoryItemHeader orderAPIHistoryItemHeader) {
    }

    @Override
    public void setPackslipItemsData(List<PackslipItem> packslipItems) {
    }

    @Override
    public void onSnackBarButtonPress() {
    }

    @Override
    public void onSnackbarDismiss() {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * This method is used to fetch order history details
     *
     * @param orderDetailsList
     */
    public void fetchOrderHistoryDetails(OrderDetailsList orderDetailsList) {
        // Nothing happens if the presenter was never created, which is the case before
        // initializeViews has run.
        if (mOrderHistoryDetailsPresenter != null) {
            showProgressbar();
            // Saved before the request so the response handler can read this order's status.
            mSelectedOrderInfo = orderDetailsList;
            mOrderHistoryDetailsPresenter.fetchOrderHistoryItemDetails(orderDetailsList.getOrderNo());
        }
    }

    /**
     * This method will launch Order History Details Activity
     */
    public void launchOrderDetailsActivity() {
        hideProgressbar();
        // No extras are passed; the details screen is expected to read the history that
        // handleOrderAPIHistoryResponse stored in RuntimeData.
        Intent intent = new Intent(this, OrderHistoryDetailsActivity.class);
        startActivity(intent);
    }

    /**
     * This method is used to handle OrderAPI History response and to launch OrderHistoryDetails Activity
     *
     * @param orderAPIHistory
     */
    private void handleOrderAPIHistoryResponse(OrderAPIHistory orderAPIHistory) {
        View parentView = findViewById(R.id.dashboard_parent_rl);
        // Success needs a non-null response, a positive order count and a non-empty item list; for
        // example a count of 2 with an empty item list still ends in the error branch.
        if ((orderAPIHistory != null) && (orderAPIHistory.getOrderCount() > 0)) {
            List<OrderAPIHistoryItem> orderAPIHistoryItemList = orderAPIHistory.getOrderAPIHistoryItemList();
            if ((orderAPIHistoryItemList != null) && (orderAPIHistoryItemList.size() > 0)) {
                RuntimeData.getInstance().setOrderAPIHistory(orderAPIHistory);
                launchOrderDetailsActivity();
            } else {
                // An order whose status is "SUBMITTED" in any letter case gets the no-data
                // message, since it may have no history yet; other orders get the generic error.
                if ((mSelectedOrderInfo != null) && (mSelectedOrderInfo.getOrderStatus() != null) && (mSelectedOrderInfo.getOrderStatus().equalsIgnoreCase("SUBMITTED"))) {
                    AppUtils.showErrorStatus(this, parentView, getString(R.string.no_data_available));
                } else {
                    AppUtils.showErrorStatus(this, parentView, ErrorType.GENERIC_ERROR);
                }
            }
        } else {
            if ((mSelectedOrderInfo != null) && (mSelectedOrderInfo.getOrderStatus() != null) && (mSelectedOrderInfo.getOrderStatus().equalsIgnoreCase("SUBMITTED"))) {
                AppUtils.showErrorStatus(this, parentView, getString(R.string.no_data_available));
            } else {
                AppUtils.showErrorStatus(this, parentView, ErrorType.GENERIC_ERROR);
            }
        }
    }

    @Override
    public void onEventMainThread(final Object object) {
        // Work is posted to the UI thread because it touches dialogs and views, and the progress
        // bar is hidden before the type check, so any object, even one that is ignored, ends the
        // wait.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressbar();
                if (object != null && object instanceof OrderAPIHistory) {
                    OrderAPIHistory orderAPIHistory = (OrderAPIHistory) object;
                    handleOrderAPIHistoryResponse(orderAPIHistory);
                }
            }
        });
    }
}
