/*
 * Shows one past order's details from the order history held in the RuntimeData singleton.
 * initializeUI builds the toolbar and creates the presenter. If a history object is stored, it
 * hands that object to updateOrderHistoryDetailsData. The contract methods below are the callbacks
 * that fill the screen: setOrderHistoryItemHeaderData for header fields, setPackslipItemsData for
 * the pack slip list and showOrderHistoryDetailsLayout to reveal the content, which starts hidden.
 * The Buy It Again button asks the presenter to build its part details map and then open the scan
 * screen with this activity's intent.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistory;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemHeader;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.interfaces.OrderHistoryDetailsContract;
import com.evlenex.inventorymanagement.cmi.model.PackSlipAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.presenter.OrderHistoryDetailsPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DateTimeUtils;

import java.util.List;

/**
 * Order History Details Screen
 *
 */
public class OrderHistoryDetailsActivity extends BaseActivity implements OrderHistoryDetailsContract.View, View.OnClickListener {

    private static final String TAG = OrderHistoryDetailsActivity.class.getSimpleName();
    private OrderHistoryDetailsPresenter mOrderHistoryDetailsPresenter;
    /**
     * Assigned in initializeUI; the show and hide methods check for null, so a call before then
     * does nothing.
     */
    private ProgressBar mProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, so this order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);



        setContentView(R.layout.activity_order_details);

        initializeUI();

    }

    private void setCommonToolBar() {
        ImageView mIVBackOrScanButton;
        Button mSaveButton;
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        // The save button is hidden and never gets a listener, so only the back arrow reacts here.
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        TextView mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.order_details);
    }

    @Override
    public void hidePackslipSection(){
        findViewById(R.id.llpackslip).setVisibility(View.GONE);
    }

    @Override
    public void setPackslipItemsData(List<PackslipItem> mPackslipItemsList){
        // A null or empty list hides the whole pack slip section instead of showing an empty list.
        // Each call builds a new layout manager and adapter, replacing any earlier ones.
        if(mPackslipItemsList != null && mPackslipItemsList.size() > 0) {
            RecyclerView recyclerViewPackslip = (RecyclerView) findViewById(R.id.packslipRecyclerView);
            recyclerViewPackslip.setLayoutManager(
                    new LinearLayoutManager(OrderHistoryDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
            PackSlipAdapter packSlipAdapter = new PackSlipAdapter(this, mPackslipItemsList);
            recyclerViewPackslip.setAdapter(packSlipAdapter);

            findViewById(R.id.llpackslip).setVisibility(View.VISIBLE);
        }else{
            hidePackslipSection();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The action bar home button closes the screen; all other items go to the superclass.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgressbar() {
        if(mProgressbar !=null) {
            mProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void hideProgressbar() {
        if(mProgressbar !=null) {
            mProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderHistoryDetailsLayout() {
        findViewById(R.id.rv_order_history_details).setVisibility(View.VISIBLE);
    }

    @Override
    public void initializeUI() {

        setCommonToolBar();
        // The presenter must exist before the buy-again listener can fire and before the stored
        // history is passed to it below.
        mOrderHistoryDetailsPresenter = new OrderHistoryDetailsPresenter(this);

        findViewById(R.id.btn_buy_it_again).setOnClickListener(this);

        // Details stay hidden until showOrderHistoryDetailsLayout is called.
        findViewById(R.id.rv_order_history_details).setVisibility(View.GONE);
        mProgressbar = (ProgressBar)findViewById(R.id.pb_order_history_details);

        OrderAPIHistory mOrderHistoryList = RuntimeData.getInstance().getOrderAPIHistory();
        // With no stored history nothing is handed to the presenter, so the content stays hidden
        // with its default texts.
        if(mOrderHistoryList!=null) {
            mOrderHistoryDetailsPresenter.updateOrderHistoryDetailsData(mOrderHistoryList);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        switch (id) {

            case R.id.btn_buy_it_again:
                // The part map is built first. Then the scan screen is launched with this
                // activity's own intent, so extras given to this screen are available to that
                // call.
                mOrderHistoryDetailsPresenter.initPartDetailsMap();

                mOrderHistoryDetailsPresenter.launchScanBarcodeScreen(this,getIntent());

                break;


            case R.id.ivBackOrScanButton:
                finish();

                break;


            default:
                break;
        }

    }

    /**
     * Each field setter below skips null or empty values, leaving whatever text the layout already
     * shows.
     */
    private void setOrderNumber(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_order_no)).setText(value);
        }
    }

    private void setWebOrderNumber(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_web_order_no)).setText(value);
        }
    }

    /**
     * DateTimeUtils reformats the raw date before it is displayed.
     */
    private void setOrderDate(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_order_date)).setText(DateTimeUtils.convertDateFormat(value));
        }
    }

    private void setOrderItemCount(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_order_item_count)).setText(value);
        }

    }

    private void setOrderStatus(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_order_status)).setText(value);
        }

    }

    /**
     * The billing address comes from the customer stored in RuntimeData, not from the order
     * header. Without a customer or bill-to info the view is left unchanged.
     */
    private void setBillToAddress() {
        Customer mCustomer = RuntimeData.getInstance().getCustomerData();
        String value="";
        if(mCustomer != null){
            if(mCustomer.getBillToInfo() != null) {
                value = GeneralPresenter.getFormattedBillingAddress(OrderHistoryDetailsActivity.this,mCustomer.getBillToInfo());
                ((TextView) findViewById(R.id.tv_bill_to_address)).setText(value);
            }
        }
    }

    private void setShipToAddress(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_ship_to_address)).setText(value);
        }

    }

    private void setPurchaseOrderNumber(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_po_number)).setText(value);
        }
    }

    /**
     * The value must be numeric text, since Double.valueOf throws NumberFormatException otherwise.
     * For example, "25" is parsed to 25.0, formatted by AppUtils and shown after a dollar sign.
     */
    private void setOrderValue(String value) {
        if(!TextUtils.isEmpty(value)) {
            ((TextView)findViewById(R.id.tv_order_value)).setText("$"+ AppUtils.getDecimalCurrencyFormat(Double.valueOf(value)));
        }
    }
    @Override
    public void onEventMainThread(Object apiResponse) {

        // Whatever the response is, this only hides the progress bar, posted to the UI thread so
        // the method can be called from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressbar();
            }
        });

    }

    @Override
    public void setOrderHistoryItemHeaderData(OrderAPIHistoryItemHeader mOrderAPIHistoryItemHeader) {

        // A null header leaves every field untouched. The shipping address is formatted from the
        // header itself, unlike the billing address.
        if(mOrderAPIHistoryItemHeader != null){
            setOrderNumber(mOrderAPIHistoryItemHeader.getOrderNumber());
            setWebOrderNumber(mOrderAPIHistoryItemHeader.getWebOrderNumber());
            setOrderDate(mOrderAPIHistoryItemHeader.getOrderedDate());
            setOrderItemCount(mOrderAPIHistoryItemHeader.getItemCount());
            setOrderStatus(mOrderAPIHistoryItemHeader.getOrderStatusDesc());

            setBillToAddress();
            setShipToAddress(GeneralPresenter.getFormattedShippingAddressForOrderHistoryItem(getActivityContext(),mOrderAPIHistoryItemHeader));

            setPurchaseOrderNumber(mOrderAPIHistoryItemHeader.getPurchaseOrderNumber());
            setOrderValue(mOrderAPIHistoryItemHeader.getOrderTotalAmount());
        }

    }

    @Override
    public void onSnackBarButtonPress() {

    }

    @Override
    public void onSnackbarDismiss() {

    }
}
