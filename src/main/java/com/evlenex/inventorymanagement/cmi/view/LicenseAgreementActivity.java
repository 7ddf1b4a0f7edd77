/*
 * Shows the end-user license agreement in a WebView loaded from a fixed URL and, when the user
 * accepts, records acceptance in shared preferences and hands off to the web login screen. The
 * inner WebViewClient switches between the page and a no-network panel when a page starts loading
 * and when a load fails, checking connectivity each time; tapping the try-again text reruns
 * initUI, which reloads the page. tel: and mailto: links go to the dialer and to a mail chooser,
 * after which the agreement page is loaded again. Certificate errors open a dialog whose only
 * button cancels the load and closes the activity.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseAgreementActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String MAIL_COLON = "mailto:";
    private static final String TEL_COLON = "tel:";
    private Button mAcceptButton;
    private Toolbar mToolBar;
    private TextView mToolBarTitle, mTvTryAgain;
    private WebView mLicenseWebView;
    private ProgressBar mProgressBar;
    /**
     * Assigned only when the accept button is tapped; setUserHasAcceptedTerms depends on that
     * assignment having happened first.
     */
    private SharedPreferences mSharedPrefs;
    private LinearLayout mLLNoNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_eula);

        // The toolbar must be looked up before initUI starts the page load, because the client
        // callbacks change mToolBar's visibility.
        setCommonToolBar();

        initUI();
    }

    private void setCommonToolBar() {
        mToolBar = (Toolbar) findViewById(R.id.licenseagreement_toolbar);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.app_name);
    }

    // Initialize UI
    public void initUI() {
        // Runs at startup and again from the try-again text; every call looks the views up again,
        // reattaches listeners, installs a new client and reloads the agreement URL, so it doubles
        // as the reload action.
        mAcceptButton = (Button) findViewById(R.id.btn_accept);
        mLicenseWebView = (WebView) findViewById(R.id.eula_webview);
        mAcceptButton.setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mLLNoNetwork = (LinearLayout) findViewById(R.id.ll_no_network_eula);
        mTvTryAgain = (TextView) findViewById(R.id.tv_tryAgain_eula);
        mTvTryAgain.setOnClickListener(this);
        // The client is set before loadUrl so this load's onPageStarted already runs the
        // connectivity check and visibility switching.
        mLicenseWebView.setWebViewClient(new myWebClient());
        mLicenseWebView.getSettings().setJavaScriptEnabled(true);
        mLicenseWebView.loadUrl("https://cdn.supplier.example/static/eula.html");
        mLicenseWebView.setHorizontalScrollBarEnabled(false);
    }

    private String readFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, 0);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_accept:
                mSharedPrefs = getSharedPreferences("msc_shared_pref", MODE_PRIVATE);
                // The flag is written only when it is not yet set, and nothing in this class ever
                // sets it back to false.
                if (!mSharedPrefs.getBoolean("userAccepted", false)) {
                    setUserHasAcceptedTerms();
                }
                Intent loginIntent = new Intent(this, WebLoginActivity.class);
                // The login screen receives the authorization URL to open plus a flag asking it to
                // refresh the page.
                loginIntent.putExtra("WEB_PAGE_URL",
                        "https://signin.supplier.example/as/authorization.oauth2?client_id=YOUR_CLIENT_ID&response_type=code&pfiadapterid=YOUR_ADAPTER_ID");
                loginIntent.putExtra("IS_WEB_PAGE_REFRESH_REQUIRED", true);
                startActivity(loginIntent);
                // Finishing takes the agreement screen off the back stack, so pressing back on the
                // login screen does not come back here.
                finish();
                break;

            case R.id.tv_tryAgain_eula:
                // Reloading goes through initUI, so the network check in onPageStarted decides
                // again whether the page or the no-network panel is shown.
                initUI();
                break;
        }
    }

    //After accepting the terms in this activity,set the login param to true
    private void setUserHasAcceptedTerms() {
        // apply writes to disk in the background, but the in-memory preference value changes at
        // once, so a later getBoolean already returns true.
        SharedPreferences.Editor editor = mSharedPrefs.edit();
        editor.putBoolean("userAccepted", true);
        editor.apply();
    }

    private class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The connectivity check runs at the start of every page load; without a network the
            // page, progress bar, accept button and toolbar are hidden and only the retry panel is
            // shown.
            if (AppUtils.isNetworkAvailable(LicenseAgreementActivity.this)) {

                mLLNoNetwork.setVisibility(View.GONE);
                mLicenseWebView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mAcceptButton.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
            } else {
                mLicenseWebView.setVisibility(View.GONE);
                mLLNoNetwork.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mAcceptButton.setVisibility(View.GONE);
                mToolBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //If it contains calling format open a cell phone app and immediately switch back to the current webview after call dialer screen appears
            if (url.startsWith(TEL_COLON)) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent dialerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(dialerIntent);
                // The agreement page is loaded again right after the dialer is launched, so the
                // WebView ends on the agreement rather than on the tel: link.
                mLicenseWebView.loadUrl("https://cdn.supplier.example/static/eula.html");
                return false;
            }
            //Hand mailto links to a mail app
            if (url.startsWith(MAIL_COLON)) {
                initiateMail(url);
                return false;
            }
            // Any URL other than tel: and mailto: falls back to the default WebViewClient
            // handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        //After finishing page load in web client, hide progress bar
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }

        //Handle mail app for eg. gmail, mail app
        private void initiateMail(String url) {
            // ACTION_SENDTO with a mailto: URI matches mail apps; the chooser lets the user pick
            // one, titled with the send-email string.
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse(url));
            startActivity(Intent.createChooser(mailIntent, getString(R.string.send_email_from)));
            mLicenseWebView.loadUrl("https://cdn.supplier.example/static/eula.html");
        }

        //Handle the error
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // The progress bar is hidden in both branches, so a failed load never leaves the
            // spinner running.
            mProgressBar.setVisibility(View.GONE);

            // With a network present the failure is not treated as a connectivity problem, so the
            // page and accept button stay visible; without one, the retry panel replaces them.
            if (AppUtils.isNetworkAvailable(LicenseAgreementActivity.this)) {

                mLLNoNetwork.setVisibility(View.GONE);
                mLicenseWebView.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.VISIBLE);
                mAcceptButton.setVisibility(View.VISIBLE);


            } else {

                mLicenseWebView.setVisibility(View.GONE);
                mLLNoNetwork.setVisibility(View.VISIBLE);
                mToolBar.setVisibility(View.GONE);
                mAcceptButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // The primary error code picks which specific line is appended after the general
            // certificate message.
            int errorCode = error.getPrimaryError();
            mProgressBar.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(LicenseAgreementActivity.this);

            StringBuilder errorMessageBuilder = new StringBuilder();
            errorMessageBuilder.append(getString(R.string.error_ssl_cert));
            // Any code not listed here leaves only the general certificate message in the dialog.
            switch (errorCode) {
                case SslError.SSL_UNTRUSTED:
                    errorMessageBuilder.append(getString(R.string.error_ssl_ca_untrusted));
                    break;
                case SslError.SSL_EXPIRED:
                    errorMessageBuilder.append(getString(R.string.error_ssl_cert_expired));
                    break;
                case SslError.SSL_IDMISMATCH:
                    errorMessageBuilder.append(getString(R.string.error_ssl_host_mismatch));
                    break;
                case SslError.SSL_NOTYETVALID:
                    errorMessageBuilder.append(getString(R.string.error_ssl_not_yet_valid));
                    break;
            }

            builder.setMessage(errorMessageBuilder.toString());
            builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling tells the WebView to abandon the load, and finishing closes the
                    // screen without recording acceptance.
                    handler.cancel();
                    finish();
                }
            });
            final AlertDialog alertDialog = builder.create();
            // Skips showing the dialog when the activity is already finishing, because its window
            // may be going away.
            if (!LicenseAgreementActivity.this.isFinishing()) {
                //show dialog
                alertDialog.show();
            }
        }
    }
}
