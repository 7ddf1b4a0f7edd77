package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;

/**
 * Shows an HTML page handed over in the "WEB_PAGE_DATA" extra under the title in the
 * "WEB_PAGE_TITLE" extra, such as the package tracking page of a packslip.
 */
public class WebUrlViewActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    private TextView mToolBarTitle;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_web_url_view);

        setCommonToolBar();
        initUI();
    }

    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(getIntent().getStringExtra("WEB_PAGE_TITLE"));
    }

    /**
     * The page may run scripts and follow its links, and both stay inside this view. The data has
     * no base URL, so relative links in it do not resolve.
     */
    private void initUI() {
        mWebView = (WebView) findViewById(R.id.web_url_webview);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        String pageData = getIntent().getStringExtra("WEB_PAGE_DATA");
        if (pageData != null) {
            mWebView.loadDataWithBaseURL(null, pageData, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackOrScanButton:
                finish();
                break;
        }
    }
}
