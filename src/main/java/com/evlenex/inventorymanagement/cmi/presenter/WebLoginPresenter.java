package com.evlenex.inventorymanagement.cmi.presenter;

import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.interfaces.WebLoginContract;
import com.evlenex.inventorymanagement.cmi.model.SettingsModel;
import com.evlenex.inventorymanagement.cmi.model.SplashScreenModel;

public class WebLoginPresenter implements WebLoginContract.Presenter {

    private WebLoginContract.View mWebLoginView;

    public WebLoginPresenter(WebLoginContract.View iWebLoginView){
        mWebLoginView = iWebLoginView;
    }

    @Override
    public void checkUserLogout() {
        // If a revoke was left in progress, the logout is finished again here.
        boolean isTokenRevokeInProgress = isTokenRevokeInProgress();
        if (isTokenRevokeInProgress) {
            new SettingsModel().onLogout(mWebLoginView.getActivityContext());
        }
    }

    private boolean isTokenRevokeInProgress() {
        return new SplashScreenModel().isTokenRevokeInProgress(mWebLoginView.getActivityContext());
    }

    public boolean isUrlExistInCmiApiDomains(String url) {
        if (!TextUtils.isEmpty(url) && mWebLoginView != null) {
            String[] mApiDomainsArray = mWebLoginView.getActivityContext().getResources().getStringArray(R.array.cmi_api_domains);
            for (String apiDomain : mApiDomainsArray) {
                // A substring match, so a domain that appears anywhere in the URL counts,
                // including inside the path or query.
                if (url.contains(apiDomain))
                    return true;
            }
        }
        return false;
    }

    public boolean isExternalWebLink(String urlToCheck) {
        // External means an http or https URL that contains none of the app's API domains. An
        // empty URL is never external.
        return (!TextUtils.isEmpty(urlToCheck) && !isUrlExistInCmiApiDomains(urlToCheck) && (urlToCheck.contains("http://") || urlToCheck.contains("https://")));
    }
}
