/*
 * Shows a customer-service menu of four rows, each opening a fixed web page through
 * AppUtils.startCMICCT. The shared toolbar is set up with a back arrow that finishes the activity
 * and a hidden save button.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

public class CustomerServiceActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout mRlTermsOfSale;
    private RelativeLayout mRlPrivacyPolicy;
    private RelativeLayout mRlLicenseAgreement;
    private RelativeLayout mRlContactUs;
    private Button mSaveButton;
    private ImageView mIVBackOrScanButton;
    private TextView mToolBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar color is set before the content view is inflated.
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.layout_customer_service);
        initUI();
        // Runs after setContentView, because it looks up the toolbar views in the inflated layout.
        setCommonToolBar();
    }

    private void setCommonToolBar() {

        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        // The save button gets the click listener but is hidden, and onClick has no case for it,
        // so it has no action on this screen.
        mSaveButton.setVisibility(View.GONE);
        // The shared toolbar button shows a left arrow here, and tapping it closes the screen.
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.customer_service);
    }

    public void initUI() {

        mRlTermsOfSale = (RelativeLayout) findViewById(R.id.rl_terms_of_sale);
        mRlPrivacyPolicy = (RelativeLayout) findViewById(R.id.rl_privacy_policy);
        mRlLicenseAgreement = (RelativeLayout) findViewById(R.id.rl_license);
        mRlContactUs = (RelativeLayout) findViewById(R.id.rl_contact_us);

        mRlTermsOfSale.setOnClickListener(this);
        mRlPrivacyPolicy.setOnClickListener(this);
        mRlLicenseAgreement.setOnClickListener(this);
        mRlContactUs.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each menu row passes its own fixed page address to the same
        // helper, and any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_terms_of_sale:
                AppUtils.startCMICCT(CustomerServiceActivity.this,
                        "https://www.vendor.example/customer-service/terms-and-conditions-of-sale");
                break;
            case R.id.rl_privacy_policy:
                AppUtils.startCMICCT(CustomerServiceActivity.this,
                        "https://cdn.vendor.example/global/static/customer-service/privacy-policy.html");
                break;
            case R.id.rl_license:
                AppUtils.startCMICCT(CustomerServiceActivity.this,
                        "https://cdn.vendor.example/global/static/customer-service/controlpoint-eula.html");
                break;
            case R.id.rl_contact_us:
                AppUtils.startCMICCT(CustomerServiceActivity.this,
                        "https://qacdn.vendor.example/global/static/customer-service/contact-us.html");
                break;
            case R.id.ivBackOrScanButton:
                // Ends this activity, returning to whichever screen launched it.
                finish();
                break;
        }
    }
}
