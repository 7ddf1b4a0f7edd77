/*
 * Shows the user's orders in a list and lets them open a barcode scanner or an order filter
 * screen. On each resume a new OrderInfoPresenter is asked for orders using the current type code
 * and day window, which start as "ALL" and 30. The results arrive through showOrderDetails, and
 * errors arrive as events in onEventMainThread. The filter screen returns display labels.
 * onActivityResult writes them into the filter TextViews, and filterBySelectionValues turns them
 * into the type code and day window that the next fetch reads. The "show_all_order" preference is
 * reset to false on both attach and detach.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;
import com.evlenex.inventorymanagement.cmi.interfaces.OrdersContract;
import com.evlenex.inventorymanagement.cmi.model.OrdersAdapter;
import com.evlenex.inventorymanagement.cmi.model.ResponseError;
import com.evlenex.inventorymanagement.cmi.presenter.OrderInfoPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrdersFragment extends BaseFragment implements View.OnClickListener, OrdersContract.View {

    private TextView mTvScanBarcodes, mTvNoOrdersToDisplay, mTvFilterByType, mTvFilterByTime;
    private RecyclerView mRecyclerViewMyOrders;
    private TextView mTvFilterOrder;
    private RelativeLayout mRRParentLyt;

    private TextView mTvFilterByVisibility;
    /**
     * Last list handed over by the presenter. It may be null. Event handling checks it to choose
     * between showing the empty message and showing the list.
     */
    private List<OrderDetailsList> mOrdersInfoList;
    /**
     * Order type code sent with each fetch. filterBySelectionValues sets it to ALL, OPEN,
     * INPROCESS or DELIVERED.
     */
    private String mOrderType = "ALL";
    /**
     * Look-back window in days sent with each fetch. filterBySelectionValues sets it to 30, 90,
     * 180 or 365.
     */
    private int mOrderTimeLine = 30;
    private boolean mOrderVisibility = false;
    private TextView mTVOrderSubmittedSuccessfully;
    /**
     * Only ever incremented in this class. After the first GENERIC_ERROR event, this fragment
     * instance shows no further generic error messages.
     */
    private int errorMsgCount = 0;
    private TextView mtvMyOrders;

    public OrdersFragment() {
        // Required empty public constructor
    }

    public static OrdersFragment newInstance() {

        return new OrdersFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Resets the shared scroll position on creation, so the first load starts at the top.
        // showOrderDetails scrolls to this position after every load.
        RuntimeData.getInstance().setOrderSelectedPosition(0);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Clears the show_all_order flag each time the fragment is attached to a Context.
        if (context != null)
            PreferenceUtils.storeBooleanValueInPreference(context, "show_all_order", false);
    }


    @Override
    public void onDetach() {
        // The preference write needs a Context, so it is skipped if the activity is already gone.
        if (getActivity() != null)
            PreferenceUtils.storeBooleanValueInPreference(getActivity(), "show_all_order", false);
        super.onDetach();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // initUI must run first, because initializeUI sets listeners on the views that initUI
        // looks up.
        initUI(view);
        initializeUI();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isOrderSubmitted is a static flag that is cleared here once it is read. The success
        // banner therefore shows only on the first resume after a submission.
        if (CheckOutActivity.isOrderSubmitted) {
            if (getActivity() != null) {
                MSCTracker.logEvent("thankyou_page", "Thankyou Page Served", 1L);
            }
            mTVOrderSubmittedSuccessfully.setVisibility(View.VISIBLE);
            CheckOutActivity.isOrderSubmitted = false;
        } else {
            mTVOrderSubmittedSuccessfully.setVisibility(View.GONE);
        }
        // A new presenter is built on every resume, so the list is fetched again whenever the
        // screen returns to view, using the current mOrderType and mOrderTimeLine.
        OrderInfoPresenter orderInfoPresenter = new OrderInfoPresenter(this);
        orderInfoPresenter.getOrderInfo(mOrderType, mOrderTimeLine);
        MSCTracker.logScreenName(getActivity(), "Orders Screen");

    }


    /**
     * Builds a new list from mOrdersInfoList. It keeps every order when the type label reads "All
     * Orders", and otherwise only orders whose status text equals the label exactly. The result is
     * an empty list when no orders are loaded.
     */
    private List<OrderDetailsList> filterListBySelection() {
        List<OrderDetailsList> filteredList = new ArrayList<>();

        String selectedType = mTvFilterByType.getText().toString();

        if (mOrdersInfoList != null && !mOrdersInfoList.isEmpty()) {
            for (int i = 0; i < mOrdersInfoList.size(); i++) {
                OrderDetailsList orderDetailsList = mOrdersInfoList.get(i);

                if (selectedType.equals("All Orders")) {
                    filteredList.add(orderDetailsList);
                } else if (orderDetailsList.getOrderStatus().equals(selectedType)) {
                    filteredList.add(orderDetailsList);
                }

            }
        }
        return filteredList;
    }

    @Override
    public void initUI(View view) {
        mTvScanBarcodes = view.findViewById(R.id.tvScanBarcodes);
        mTvNoOrdersToDisplay = view.findViewById(R.id.tvNoOrdersToDisplay);
        mTvFilterByType = view.findViewById(R.id.tvFilterByType);
        mTvFilterByTime = view.findViewById(R.id.tvFilterByTime);
        mRecyclerViewMyOrders = view.findViewById(R.id.recyclerViewMyOrders);
        mTvFilterOrder = view.findViewById(R.id.tvFilterOrder);
        mRRParentLyt = view.findViewById(R.id.mRRParentLyt);
        mTvFilterByVisibility = view.findViewById(R.id.tvFilterByVisibility);
        mTVOrderSubmittedSuccessfully = view.findViewById(R.id.tvOrderSubmittedSuccessfully);
        mtvMyOrders = view.findViewById(R.id.tvMyOrders);



    }

    @Override
    public void initializeUI() {
        mTvScanBarcodes.setOnClickListener(this);
        mTvFilterOrder.setOnClickListener(this);
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the fields that initUI fills.
        if (view == mTvScanBarcodes) {
            startActivity(new Intent(getActivity(), ScanBarcodeActivity.class));
        } else if (view == mTvFilterOrder) {
            if (getActivity() != null) {
                MSCTracker.logEvent("filter_options_clicked", "Filter Options Clicked", 1L);
            }
            // The current labels go to the filter screen so it can preselect them. It returns the
            // same three keys.
            Intent intent = new Intent(getActivity(), OrderFilterActivity.class);
            String orderType = mTvFilterByType.getText().toString();
            String orderTime = mTvFilterByTime.getText().toString();
            String orderVisibility = mTvFilterByVisibility.getText().toString();
            intent.putExtra("OrderType", orderType);
            intent.putExtra("OrderTimeline", orderTime);
            intent.putExtra("OrderVisibility", orderVisibility);
            startActivityForResult(intent, AppConstants.REQ_CODE_ORDER_FILTER);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Other request codes are ignored. A null result Intent also leaves all filters unchanged.
        if (requestCode == AppConstants.REQ_CODE_ORDER_FILTER && data != null) {
            String orderType = data.getStringExtra("OrderType");
            String orderTime = data.getStringExtra("OrderTimeline");
            String orderVisibility = data.getStringExtra("OrderVisibility");
            mTvFilterByType.setText(orderType);
            mTvFilterByTime.setText(orderTime);
            mTvFilterByVisibility.setText(orderVisibility);

            // The show_my_order string resource decides the heading. This label has to match the
            // text returned by the filter screen.
            if (orderVisibility.equals(getResources().getString(R.string.show_my_order))) {
                mtvMyOrders.setText("My Orders");
            } else {
                mtvMyOrders.setText("All Orders");
            }

            // Translates the returned labels into fetch parameters. No fetch happens here; the new
            // values are read by the presenter call in onResume.
            filterBySelectionValues(orderType, orderTime, orderVisibility);

        }
    }

    /**
     * Each field changes only when its label matches one of the known string resources, and an
     * unmatched label keeps the previous value. For example, the
     * R.string.time_last_6_months_orders label gives mOrderTimeLine 180, and the
     * R.string.type_open_orders label gives mOrderType "OPEN".
     */
    private void filterBySelectionValues(String orderType, String orderTime, String orderVisibility) {
        if (orderType.equals(getResources().getString(R.string.type_all_orders))) {
            mOrderType = "ALL";
        } else if (orderType.equals(getResources().getString(R.string.type_open_orders))) {
            mOrderType = "OPEN";
        } else if (orderType.equals(getResources().getString(R.string.type_in_process_orders))) {
            mOrderType = "INPROCESS";
        } else if (orderType.equals(getResources().getString(R.string.type_delivered_orders))) {
            mOrderType = "DELIVERED";
        }

        if (orderTime.equals(getResources().getString(R.string.time_last_30_days_orders))) {
            mOrderTimeLine = 30;
        } else if (orderTime.equals(getResources().getString(R.string.time_last_90_days_orders))) {
            mOrderTimeLine = 90;
        } else if (orderTime.equals(getResources().getString(R.string.time_last_6_months_orders))) {
            mOrderTimeLine = 180;
        } else if (orderTime.equals(getResources().getString(R.string.time_last_year_orders))) {
            mOrderTimeLine = 365;
        }
        if (orderVisibility.equals(getResources().getString(R.string.show_my_order))) {
            mOrderVisibility = false;
        } else if (orderVisibility.equals(getResources().getString(R.string.show_all_order))) {
            mOrderVisibility = false;
        }

    }

    /**
     * Posts all view work to the UI thread with runOnUiThread. Nothing happens if the fragment has
     * no activity.
     */
    @Override
    public void showOrderDetails(final List<OrderDetailsList> orderDetailsList) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOrdersInfoList = orderDetailsList;
                    // A non-empty list hides the empty message and shows the RecyclerView. Every
                    // call attaches a fresh layout manager and adapter, then scrolls to the saved
                    // position.
                    if (mOrdersInfoList != null && mOrdersInfoList.size() > 0) {
                        mTvNoOrdersToDisplay.setVisibility(View.GONE);
                        mRecyclerViewMyOrders.setVisibility(View.VISIBLE);
                        mRecyclerViewMyOrders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        OrdersAdapter ordersAdapter = new OrdersAdapter(getActivity(), mOrdersInfoList);
                        mRecyclerViewMyOrders.setAdapter(ordersAdapter);
                        mRecyclerViewMyOrders.getLayoutManager().scrollToPosition(RuntimeData.getInstance().getOrderSelectedPosition());

                    } else {
                        // For a null or empty result the adapter is still replaced with one built
                        // from that result, and the empty message is shown.
                        mRecyclerViewMyOrders.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        OrdersAdapter ordersAdapter = new OrdersAdapter(getActivity(), mOrdersInfoList);
                        mRecyclerViewMyOrders.setAdapter(ordersAdapter);
                        mRecyclerViewMyOrders.getLayoutManager().scrollToPosition(RuntimeData.getInstance().getOrderSelectedPosition());
                        mTvNoOrdersToDisplay.setVisibility(View.VISIBLE);
                    }

                    // The progress bar is hidden in both branches.
                    hideProgressbar();
                }
            });
    }


    /**
     * EventBus handler. A String event is shown as an error message, and an ErrorType event
     * selects an action. After either one, the empty message or the list is shown depending on
     * whether orders are loaded.
     */
    @Subscribe
    public void onEventMainThread(final Object object) {

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    hideProgressbar();
                    if (object instanceof String) {
                        AppUtils.showErrorStatus(getActivity(), mRRParentLyt, (String) object);
                        if (mOrdersInfoList == null || mOrdersInfoList.size() == 0) {
                            mTvNoOrdersToDisplay.setVisibility(View.VISIBLE);
                            mRecyclerViewMyOrders.setVisibility(View.GONE);
                        } else {
                            mTvNoOrdersToDisplay.setVisibility(View.GONE);
                            mRecyclerViewMyOrders.setVisibility(View.VISIBLE);
                        }
                    } else if (object instanceof ErrorType) {
                        ErrorType errorType = (ErrorType) object;
                        // START_ACCESS_TOKEN_ALARM starts the access token timer. GENERIC_ERROR
                        // rebinds the click listeners and shows the error only while errorMsgCount
                        // is 0. ERROR_OPEN_TOCKEN rebinds the rows and shows a generic error.
                        switch (errorType) {
                            case START_ACCESS_TOKEN_ALARM:
                                startAccessTokenTimer(getActivity());
                                break;
                            case GENERIC_ERROR:
                                hideProgressbar();
                                initializeUI();
                                if (errorMsgCount == 0) {
                                    AppUtils.showErrorStatus(getActivity(), mRRParentLyt, errorType);
                                errorMsgCount++;
                                }
                                break;
                            case ERROR_OPEN_TOCKEN:
                                // Binding the rows again makes the tapped row clickable again.
                                mRecyclerViewMyOrders.getAdapter().notifyDataSetChanged();
                                AppUtils.showErrorStatus(getActivity(), mRRParentLyt, ErrorType.GENERIC_ERROR);
                                break;
                        }
                        if (mOrdersInfoList == null || mOrdersInfoList.size() == 0) {
                            mTvNoOrdersToDisplay.setVisibility(View.VISIBLE);
                            mRecyclerViewMyOrders.setVisibility(View.GONE);
                        } else {
                            mTvNoOrdersToDisplay.setVisibility(View.GONE);
                            mRecyclerViewMyOrders.setVisibility(View.VISIBLE);
                        }
                    } else if (object instanceof ResponseError) {
                        ResponseError responseError = (ResponseError) object;
                    }
                }
            });

    }


    @Override
    public void onSnackBarButtonPress() {

    }

    @Override
    public void onSnackbarDismiss() {

    }
}
