/*
 * Shows a static report-an-issue screen with a back-arrow toolbar and a tappable phone number.
 * onCreate inflates the layout, sets up the shared toolbar and wires the number view. onClick
 * either closes the activity or opens the phone dialer with that number.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;

/*
    Shows brief info and number to report an issue
 */
public class ReportAnIssueStatic extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mToolBarTitle;
    private TextView mTVCallReportAnIssue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.layout_report_issue_static);

        // This must run after setContentView, because the toolbar views are looked up in the
        // inflated layout.
        setCommonToolBar();


        mTVCallReportAnIssue=(TextView) findViewById(R.id.tv_call_number_report_an_issue);
        mTVCallReportAnIssue.setOnClickListener(this);


    }

    private void setCommonToolBar(){
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);

        // The shared toolbar layout has a save button that this screen does not use, so GONE takes
        // it out of the layout entirely.
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.report_issue);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id) {
            case R.id.ivBackOrScanButton:
                finish();
                break;

            case R.id.tv_call_number_report_an_issue:


                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to press call and no call permission is needed. The URI scheme and the
                // number both come from string resources.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri
                        .fromParts(getString(R.string.telephone), getString(R.string.call_number_report_an_issue), null));
                startActivity(callIntent);
                break;
        }
    }
}
