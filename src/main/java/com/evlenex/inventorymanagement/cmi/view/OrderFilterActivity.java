/*
 * Lets the user choose order filters (order type, time range and, when the build flag allows,
 * whose orders to show) and returns them to the screen that opened it. The caller's current
 * choices arrive as string extras and preselect the radio buttons. Tapping Apply or the toolbar
 * back arrow does the same work. It reads the checked buttons' texts, sends them back under the
 * same extra keys with result code 201, saves the visibility choice as a boolean preference and
 * closes the screen.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

public class OrderFilterActivity extends AppCompatActivity implements View.OnClickListener  {


    private Button btnApply;
    private RadioGroup rgOrderTimeline, rgOrderType;
    private RadioGroup rgOrderVisibility;
    private Button mSaveButton;
    private ImageView mIVBackOrScanButton;
    private TextView mToolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));

        setContentView(R.layout.activity_order_filter);

        // setCommonToolBar must run before setSelectedRadioButton and applyFilter, because it is
        // where rgOrderVisibility is looked up, and both of those read that group.
        setCommonToolBar();

        initUI();

        setSelectedRadioButton();

        enableOrderVisibility();
    }

    /**
     * The build flag only changes visibility; the visibility group still exists and applyFilter
     * reads it either way.
     */
    private void enableOrderVisibility() {

        if(BuildConfig.ENABLE_ORDER_INFO){
            (findViewById(R.id.rgOrderVisibilityRadio)).setVisibility(View.VISIBLE);
            (findViewById(R.id.tvByVisibilty)).setVisibility(View.VISIBLE);
        }else{
            (findViewById(R.id.rgOrderVisibilityRadio)).setVisibility(View.GONE);
            (findViewById(R.id.tvByVisibilty)).setVisibility(View.GONE);
        }
    }

    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.Orders);

        // This replaces the title set just above. With the flag on it stays Orders; otherwise it
        // becomes the my-orders text.
        if(BuildConfig.ENABLE_ORDER_INFO){
            mToolBarTitle.setText(R.string.Orders);
        }else{
            mToolBarTitle.setText(R.string.my_orders);
        }

        rgOrderVisibility = (RadioGroup) findViewById(R.id.rgOrderVisibilityRadio);
    }


    private void initializeToolBar() {

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.my_orders));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initUI(){
        btnApply = (Button) findViewById(R.id.btnApply);
        rgOrderType = (RadioGroup)findViewById(R.id.rgOrderType);
        rgOrderTimeline = (RadioGroup)findViewById(R.id.rgOrderTimeline);
        btnApply.setOnClickListener(this);

    }

    /**
     * Each extra is matched against display strings from resources, so the caller must pass one of
     * those exact texts. A value matching none leaves that group with whatever check the layout
     * gives it. The keys are the same ones applyFilter writes, so a result from this screen can be
     * passed back in unchanged.
     */
    private void setSelectedRadioButton() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            String orderType = extras.getString("OrderType");
            String orderTimeline = extras.getString("OrderTimeline");
            String orderVisibility = extras.getString("OrderVisibility");

            if (orderType.equals(getResources().getString(R.string.type_all_orders))){
                rgOrderType.check(R.id.rbAllOrders);
            }
            else if (orderType.equals(getResources().getString(R.string.type_open_orders))){
                rgOrderType.check(R.id.rbOpenOrders);
            }
            else if (orderType.equals(getResources().getString(R.string.type_in_process_orders))){
                rgOrderType.check(R.id.rbInProcessOrders);
            }
            else if (orderType.equals(getResources().getString(R.string.type_delivered_orders))){
                rgOrderType.check(R.id.rbDeliveredOrders);
            }

            if (orderTimeline.equals(getResources().getString(R.string.time_last_30_days_orders))){
                rgOrderTimeline.check(R.id.rbLast30Days);
            }

            else if (orderTimeline.equals(getResources().getString(R.string.time_last_90_days_orders))){
                rgOrderTimeline.check(R.id.rbLast90Days);
            }

            else if (orderTimeline.equals(getResources().getString(R.string.time_last_6_months_orders))){
                rgOrderTimeline.check(R.id.rbLast6Months);
            }

            else if (orderTimeline.equals(getResources().getString(R.string.time_last_year_orders))){
                rgOrderTimeline.check(R.id.rbLastYears);
            }


            if (orderVisibility.equals(getResources().getString(R.string.show_my_order))){
                rgOrderVisibility.check(R.id.rbShowMyOrder);
            }

            else if (orderVisibility.equals(getResources().getString(R.string.show_all_order))){
                rgOrderVisibility.check(R.id.rbShowAllOrder);
            }
        }
    }
    /**
     * Set only in applyFilter, from the currently checked button of each group.
     */
    RadioButton rbSelectedOrderType,rbSelectedTimeline,rbSelectedVisibility;

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.btnApply:
                applyFilter();
                break;

            // The back arrow does not cancel; it applies the current selections just like Apply.
            case R.id.ivBackOrScanButton:
                applyFilter();
                break;

            default:
                break;
        }
    }

    private void checkSelectedVisibilityOption() {

        // Only an explicit Show All choice stores true; Show My Order or no checked button stores
        // false.
        if(rgOrderVisibility.getCheckedRadioButtonId() == R.id.rbShowAllOrder){
            PreferenceUtils.storeBooleanValueInPreference(OrderFilterActivity.this,"show_all_order",true);
        }else{
            PreferenceUtils.storeBooleanValueInPreference(OrderFilterActivity.this,"show_all_order",false);
        }
    }

    private void applyFilter() {
        // Resets the shared selected-order position to 0 before the new filter is handed back.
        RuntimeData.getInstance().setOrderSelectedPosition(0);
        rbSelectedOrderType = (RadioButton)findViewById(rgOrderType.getCheckedRadioButtonId());
        rbSelectedTimeline = (RadioButton)findViewById(rgOrderTimeline.getCheckedRadioButtonId());
        rbSelectedVisibility=(RadioButton)findViewById(rgOrderVisibility.getCheckedRadioButtonId());
        // The button label text itself is the filter value, which is why setSelectedRadioButton
        // compares incoming extras against string resources.
        String orderType = rbSelectedOrderType.getText().toString();
        String timeline = rbSelectedTimeline.getText().toString();
        String visibility=rbSelectedVisibility.getText().toString();
        Intent outState =  new Intent(this, DashBoardActivity.class);
        outState.putExtra("OrderType", orderType);
        outState.putExtra("OrderTimeline", timeline);
        outState.putExtra("OrderVisibility", visibility);
        // The DashBoardActivity target plays no part in delivering the result. The intent only
        // carries the three extras back to the activity that started this one for a result.
        setResult(201, outState);
        checkSelectedVisibilityOption();

        finish();
    }

}
