package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

public class SplashScreenModel {

    /**
     * Signed in means an access token is stored; an expired one is refreshed when it is read.
     */
    public boolean isUserLoggedIn(Context context) {
        return CMICryptHelper.getAccessToken(context) != null;
    }

    /**
     * True while a sign-out has not had the server's answer to its token revoke.
     */
    public boolean isTokenRevokeInProgress(Context context) {
        return PreferenceUtils.getBooleanValueFromPreference(context, AppConstants.TOKEN_REVOKE_IN_PROGRESS);
    }
}
