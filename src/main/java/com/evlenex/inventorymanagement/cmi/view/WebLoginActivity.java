package com.evlenex.inventorymanagement.cmi.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.asyncTasks.DashboardAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.LoginResponse;
import com.evlenex.inventorymanagement.cmi.interfaces.CustomerInfoContract;
import com.evlenex.inventorymanagement.cmi.interfaces.WebLoginContract;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.network.FetchAccessTokenAsyncTask;
import com.evlenex.inventorymanagement.cmi.presenter.WebLoginPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the sign-in page (extra WEB_PAGE_URL). Pages of the API domains stay in the WebView and
 * other links open in the browser. The redirect that carries the authorization code is exchanged
 * for tokens, which are kept; then the user's info is fetched, the token refresh alarm set and the
 * dashboard opened.
 */
public class WebLoginActivity extends BaseActivity implements WebLoginContract.View, CustomerInfoContract {

    private WebView mLoginWebView;
    private ProgressBar mProgressBar;
    private WebLoginPresenter mWebLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_web_login);
        findViewById(R.id.ivBackOrScanButton).setVisibility(View.GONE);
        findViewById(R.id.btnSaveButton).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvToolBarTitle)).setText(R.string.app_name);
        mProgressBar = (ProgressBar) findViewById(R.id.web_login_progress_bar);
        mLoginWebView = (WebView) findViewById(R.id.web_login_webview);

        mWebLoginPresenter = new WebLoginPresenter(this);
        // Finishes a logout whose token revoke was left in progress.
        mWebLoginPresenter.checkUserLogout();

        mLoginWebView.setWebViewClient(new LoginWebClient());
        mLoginWebView.getSettings().setJavaScriptEnabled(true);
        // A fresh page: no cached page or cookie signs the last user in again.
        if (getIntent().getBooleanExtra(AppConstants.IntentKeys.IS_WEB_PAGE_REFRESH_REQUIRED, false)) {
            mLoginWebView.clearCache(true);
            CookieManager.getInstance().removeAllCookies(null);
        }
        mLoginWebView.loadUrl(getIntent().getStringExtra(AppConstants.IntentKeys.WEB_PAGE_URL));
    }

    /**
     * Exchanges the authorization code for tokens (service id 9) and keeps them.
     */
    private void exchangeAuthorizationCode(String code) {
        mProgressBar.setVisibility(View.VISIBLE);
        ApiUtils.getCMIService(this, AppConstants.RequestMethod.REQ_METHOD_LOGIN_ACCESS_TOKEN)
                .getAccessToken("authorization_code", code, ApiUtils.CLIENT_ID)
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        LoginResponse loginResponse = response.body();
                        if (!response.isSuccessful() || loginResponse == null || loginResponse.getAccessToken() == null) {
                            showLoginError();
                            return;
                        }
                        FetchAccessTokenAsyncTask.keepTokens(WebLoginActivity.this, loginResponse);
                        new DashboardAsyncTask().execute(AppConstants.AsyncTaskKeys.ASYNC_USER_INFO,
                                getApplicationContext(), WebLoginActivity.this);
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        showLoginError();
                    }
                });
    }

    private void showLoginError() {
        mProgressBar.setVisibility(View.GONE);
        AppUtils.showErrorStatus(this, findViewById(R.id.web_login_parent_layout), ErrorType.LOGIN_ERROR);
        mLoginWebView.loadUrl(getIntent().getStringExtra(AppConstants.IntentKeys.WEB_PAGE_URL));
    }

    @Override
    public void onOrderCountReceived(int count) {
    }

    /**
     * The user's customer is cached: the refresh alarm is set and the dashboard opens.
     */
    @Override
    public void onCustomerInfoReceived() {
        startAccessTokenTimer(this);
        startActivity(new Intent(this, DashBoardActivity.class));
        finish();
    }

    private class LoginWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String code = Uri.parse(url).getQueryParameter("code");
            // Only a redirect from the sign-in or API hosts carries the user's code.
            if (code != null && mWebLoginPresenter.isUrlExistInCmiApiDomains(url)) {
                exchangeAuthorizationCode(code);
                return true;
            }
            if (mWebLoginPresenter.isExternalWebLink(url)) {
                AppUtils.launchWebLinkInExternalBrowser(WebLoginActivity.this, url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }
}
