/*
 * Shows one packing slip taken from RuntimeData: its number, item count, expected delivery date,
 * item rows and a collapsible section of tracking numbers. initializeUI creates a
 * PackslipDetailsPresenter and hides the tracking section and track button. It then hands the slip
 * to the presenter through initPackslipHeaderDetails, and tracking rows are added through
 * addTrackingNoTextView. The presenter builds the tracking URL that is opened in a browser, either
 * for one tapped number or for the presenter's full list. A String event is treated as HTML and
 * opened in WebUrlViewActivity. Returning from either launch with request code 301 hides the
 * progress bar.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.interfaces.PackslipContract;
import com.evlenex.inventorymanagement.cmi.model.PackSlipDetailsAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.PackslipDetailsPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class PackSlipDetailsActivity extends BaseActivity implements View.OnClickListener, PackslipContract.View {

    private static final String TAG = PackSlipDetailsActivity.class.getSimpleName();

    private ProgressBar mProgressbar;

    private PackslipDetailsPresenter mPackslipDetailsPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //for hiding Status bar

        // requestWindowFeature must be called before any content is set, so the window feature and
        // flags come before setContentView.
        setContentView(R.layout.activity_pack_slip_details);
        setCommonToolBar();
        // The slip comes from the shared RuntimeData singleton, not from the Intent. If it is
        // null, only the presenter and the tracking section are set up.
        initializeUI(RuntimeData.getInstance().getPackslipItem());
    }




    @Override
    public void initializeUI(PackslipItem packslipItem) {
        // The presenter is created first because initPackslipHeaderDetails passes the slip to it,
        // and that call is skipped when the presenter is null.
        mPackslipDetailsPresenter = new PackslipDetailsPresenter(this);
        findViewById(R.id.btn_track_package).setOnClickListener(this);
        mProgressbar = findViewById(R.id.pb_packslip);
        // Both the tracking section and the track button start hidden, which also hides
        // bottom_layout. They reappear through the show methods or when a tracking row is added.
        showOrHideTrackingNumbers(false);
        showOrHideTrackPackageButton(false);
        initTrackingNumbersSection();
        // The presenter's tracking list is initialised before initPackslipHeaderDetails hands it
        // the slip to check.
        mPackslipDetailsPresenter.initUPSTrackingNumbersList();


        if (packslipItem != null) {
            initPackslipHeaderDetails(packslipItem);
            initPackslipFooterDetails(packslipItem);

            RecyclerView recyclerView = findViewById(R.id.recyclerViewPackSlipDetails);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            PackSlipDetailsAdapter adapter = new PackSlipDetailsAdapter(this, packslipItem.getPackslipOrderItems());
            recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void setCommonToolBar() {
        ImageView ivBackOrScanButton = findViewById(R.id.ivBackOrScanButton);
        ivBackOrScanButton.setOnClickListener(this);
        findViewById(R.id.btnSaveButton).setVisibility(View.GONE);
        TextView tToolBarTitleView = findViewById(R.id.tvToolBarTitle);
        ivBackOrScanButton.setImageResource(R.drawable.left_arrow);
        tToolBarTitleView.setText(R.string.packslip_details);
    }

    @Override
    public void initTrackingNumbersSection() {
        findViewById(R.id.ll_expand_header_section).setOnClickListener(this);
        findViewById(R.id.ll_expand_content).setVisibility(View.GONE);
        TextView textTrackingTitle = findViewById(R.id.tv_expandable_header_label);
        textTrackingTitle.setText(getString(R.string.tracking_number));
    }

    @Override
    public void setTrackingNumberTextClickListener(TextView trackingNumberTextView) {
        trackingNumberTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trackingNumber = (String) v.getTag();
                if (!TextUtils.isEmpty(trackingNumber)) {
                    List<String> upsTrackingNumbers = new ArrayList<>();
                    upsTrackingNumbers.add(trackingNumber);
                    if (AppUtils.isNetworkAvailable(PackSlipDetailsActivity.this))
                        launchBrowserForTrackingPackageWithTrackingNos(upsTrackingNumbers);
                    else
                        AppUtils.showErrorStatus(PackSlipDetailsActivity.this, v.getRootView(), ErrorType.NO_INTERNET);
                }

            }
        });
    }


    @Override
    public void showOrHideTrackingNumbers(final boolean isShow) {
        if (isShow) {
            findViewById(R.id.rl_expandable).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_expandable).setVisibility(View.GONE);
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrHideTrackPackageButton(final boolean isShow) {
        if (isShow) {
            findViewById(R.id.btn_track_package).setVisibility(View.VISIBLE);
            findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_track_package).setVisibility(View.GONE);
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void switchTrackingNumbersLayout() {
        LinearLayout layoutExpandContent = findViewById(R.id.ll_expand_content);
        ImageView expandSymbol = findViewById(R.id.ivExpandIcon);

        if (layoutExpandContent.getVisibility() == View.GONE) {
            expandSymbol.setImageResource(R.drawable.ic_minus);
            layoutExpandContent.setVisibility(View.VISIBLE);

        } else if (layoutExpandContent.getVisibility() == View.VISIBLE) {
            layoutExpandContent.setVisibility(View.GONE);
            expandSymbol.setImageResource(R.drawable.ic_plus);
        }

        showOrHideTrackingNumbers(true);
    }

    @Override
    public void addTrackingNoTextView(SpannableString spannableString, String trackingNo, boolean isUPSTrackingNumber) {
        LinearLayout layoutExpandContent = findViewById(R.id.ll_expand_content);
        View textView = getLayoutInflater().inflate(R.layout.tv_tracking_nos, layoutExpandContent, false);
        // Adds a small top gap so stacked rows do not touch.
        textView.setPadding(0, (int) getResources().getDimension(R.dimen.margin_tiny), 0, 0);
        TextView view = textView.findViewById(R.id.tv_tracking_nos);

        if (isUPSTrackingNumber) {
            view.setTag(trackingNo);
            view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // for underline the text
        }

        view.setTextColor(getResources().getColor(R.color.msc_bg));
        view.setText(spannableString);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        setTrackingNumberTextClickListener(view);
        layoutExpandContent.addView(view); //dynamically add trackingNo TextView into layout
        // The first added number expands the list. Later numbers keep it expanded.
        if (layoutExpandContent.getVisibility() == View.GONE)
            switchTrackingNumbersLayout();
        else
            showOrHideTrackingNumbers(true);
    }

    @Override
    public void showBottomSectionLayout() {
        findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
    }


    @Override
    public void initPackslipHeaderDetails(PackslipItem packslipItem) {
        // Empty fields leave the text from the layout in place.
        if (packslipItem != null) {
            if (!TextUtils.isEmpty(packslipItem.getPackingSlipNumber()))
                ((TextView) findViewById(R.id.tv_packslip_no)).setText(packslipItem.getPackingSlipNumber());
            if (!TextUtils.isEmpty(packslipItem.getItemsCount()))
                ((TextView) findViewById(R.id.tv_packslip_items_count)).setText(packslipItem.getItemsCount());
            // When the presenter is present, it is given the slip to look for UPS tracking
            // numbers.
            if (mPackslipDetailsPresenter != null)
                mPackslipDetailsPresenter.checkForUPSTrackingNumbers(packslipItem);
        }
    }


    @Override
    public void initPackslipFooterDetails(PackslipItem packslipItem) {
        TextView textViewDeliveryDateValue = findViewById(R.id.tv_est_del_date_value);
        if (packslipItem != null && !TextUtils.isEmpty(packslipItem.getExpectedDeliveryDate())) {
            String expectedDelDate = DateTimeUtils.convertDateFormat(packslipItem.getExpectedDeliveryDate());
            textViewDeliveryDateValue.setText(expectedDelDate);
        } else {
            textViewDeliveryDateValue.setVisibility(View.GONE);
            findViewById(R.id.tv_est_del_date_label).setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        int itemId = menuitem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuitem);
    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id. The track button opens every number in the presenter's list, the
        // back icon closes the screen, and the header toggles the tracking list.
        switch (view.getId()) {
            case R.id.btn_track_package:
                // If there is no network or no presenter, the no-internet message is shown.
                if (AppUtils.isNetworkAvailable(PackSlipDetailsActivity.this) && mPackslipDetailsPresenter != null)
                    launchBrowserForTrackingPackageWithTrackingNos(mPackslipDetailsPresenter.getUPSTrackingNumbersList());
                else
                    AppUtils.showErrorStatus(PackSlipDetailsActivity.this, view.getRootView(), ErrorType.NO_INTERNET);
                break;

            case R.id.ivBackOrScanButton:
                finish();
                break;

            case R.id.ll_expand_header_section:
                switchTrackingNumbersLayout();
                break;

        }
    }


    @Override
    public void launchBrowserForTrackingPackageWithTrackingNos(List<String> trackingNoList) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (mPackslipDetailsPresenter != null) {
            String trackPackageURL = mPackslipDetailsPresenter.getTrackingNumbersFinalUrl(trackingNoList);
            intent.setData(Uri.parse(trackPackageURL));
            startActivityForResult(intent, 301);
        }
    }


    @Override
    public void launchBrowserForTrackingPackageWithHTmlContent(String htmlContent) {
        Intent intent = new Intent(this, WebUrlViewActivity.class);
        intent.putExtra("WEB_PAGE_DATA", htmlContent);
        intent.putExtra("WEB_PAGE_TITLE", getString(R.string.track_package));
        startActivityForResult(intent, 301);
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // Only request code 301, used by both tracking launches, is handled. Every result is still
        // passed on to the superclass.
        switch (requestCode) {
            case 301: {
                hideProgressbar();
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }


    @Override
    public void onEventMainThread(final Object object) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (object instanceof String) {
                    String htmlContent = (String) object;

                    launchBrowserForTrackingPackageWithHTmlContent(htmlContent);
                }
            }
        });
    }


    @Override
    public void showProgressbar() {
        // mProgressbar stays null until initializeUI looks it up, so calls made earlier do
        // nothing.
        if (mProgressbar != null)
            mProgressbar.setVisibility(View.VISIBLE);
    }


    @Override
    public void hideProgressbar() {
        if (mProgressbar != null)
            mProgressbar.setVisibility(View.GONE);
    }


    @Override
    public Context getActivityContext() {
        return this;
    }
}
