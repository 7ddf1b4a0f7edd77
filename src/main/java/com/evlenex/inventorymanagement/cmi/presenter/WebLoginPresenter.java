package com.evlenex.inventorymanagement.cmi.presenter;

import android.net.Uri;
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
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host))
                return false;
            host = host.toLowerCase();
            for (String apiDomain : mApiDomainsArray) {
                // Only the URL's host is compared, so the domain itself or one of its
                // subdomains counts, and a domain inside the path or query does not.
                String domainHost = Uri.parse(apiDomain.contains("://") ? apiDomain : "https://" + apiDomain).getHost();
                if (TextUtils.isEmpty(domainHost))
                    continue;
                domainHost = domainHost.toLowerCase();
                if (host.equals(domainHost) || host.endsWith("." + domainHost))
                    return true;
            }
        }
        return false;
    }

    public boolean isExternalWebLink(String urlToCheck) {
        // External means an http or https URL whose host is none of the app's API domains. An
        // empty URL is never external.
        return (!TextUtils.isEmpty(urlToCheck) && !isUrlExistInCmiApiDomains(urlToCheck) && (urlToCheck.contains("http://") || urlToCheck.contains("https://")));
    }
}
