/*
 * Shows an About screen. onCreate inflates the layout. initUI wires the customer-service and FAQ
 * rows and writes the installed version name. setCommonToolBar turns the shared toolbar into a
 * back arrow with a fixed title and a hidden save button. Every tap from these views lands in the
 * single onClick switch, which closes the screen, opens CustomerServiceActivity, or hands a fixed
 * FAQ address to AppUtils.startCMICCT.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

public class AboutAppActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView mToolBarTitle;
    private RelativeLayout mRlCustomerService;
    private RelativeLayout mRlFaq;
    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mTxtVersionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.layout_about_app);

        initUI();
        setCommonToolBar();
    }

    /**
     * The toolbar layout also carries a save button, but this screen has nothing to save. So the
     * button is hidden, and the image view gets the left-arrow drawable, which onClick treats as
     * back.
     */
    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.about_app);
    }

    public void initUI() {
        mRlCustomerService = (RelativeLayout) findViewById(R.id.rl_customer_service);
        mRlFaq = (RelativeLayout) findViewById(R.id.rl_faq);
        mRlCustomerService.setOnClickListener(this);
        mRlFaq.setOnClickListener(this);
        mTxtVersionDetails = (TextView) findViewById(R.id.tv_version_details);
        // Stays null if the package lookup throws, and that null is what gets formatted into the
        // version text.
        String version = null;
        try {
            // Flags 0 asks for the basic PackageInfo, which already holds versionName.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mTxtVersionDetails.setText(String.format(getResources().getString(R.string.version_code), version));
    }


    @Override
    public void onClick(View v) {
        // Only the ids registered in initUI and setCommonToolBar arrive here. The hidden save
        // button has no case, so a click on it does nothing.
        switch (v.getId()) {
            case R.id.ivBackOrScanButton:
                finish();
                break;
            case R.id.rl_customer_service:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case R.id.rl_faq:
                String url = "https://cdn.vendor.example/customer-service/faqs.html";
                AppUtils.startCMICCT(AboutAppActivity.this, url);
                break;
        }
    }
}
