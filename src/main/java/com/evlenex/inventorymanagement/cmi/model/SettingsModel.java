package com.evlenex.inventorymanagement.cmi.model;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.broadcasts.MSCBroadcastReceiver;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsModel {

    private static final String TAG = SettingsModel.class.getSimpleName();

    public void setRevokeTokenInProgress(Context context, boolean isInProgress) {
        PreferenceUtils.storeBooleanValueInPreference(context, AppConstants.TOKEN_REVOKE_IN_PROGRESS, isInProgress);
    }

    /**
     * Signs out. The token is revoked at the server in the background, while the session here
     * ends at once: settings rows, the stored access token, RuntimeData's copies and the refresh
     * alarm. The refresh token and the revoke-in-progress flag stay until the server answers the
     * revoke; run again while the flag is set (WebLoginPresenter does), this revokes what is left.
     */
    public void onLogout(Context context) {
        final Context appContext = context.getApplicationContext();
        setRevokeTokenInProgress(appContext, true);
        String refreshToken = CMICryptHelper.getRefreshToken(appContext);
        String token = refreshToken != null ? refreshToken : CMICryptHelper.getAccessToken(appContext);
        if (token != null) {
            ApiUtils.getCMIService(appContext, AppConstants.RequestMethod.REQ_METHOD_REVOKE_TOKEN)
                    .revokeToken(token, ApiUtils.CLIENT_ID).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    LoggerUtils.info(TAG, "Token revoke answered " + response.code());
                    CMICryptHelper.clearRefreshToken(appContext);
                    setRevokeTokenInProgress(appContext, false);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    LoggerUtils.info(TAG, "Token revoke failed: " + t.getMessage());
                }
            });
        } else {
            setRevokeTokenInProgress(appContext, false);
        }
        DatabaseAdapter.getInstance().handleLogout(appContext);
        CMICryptHelper.clearAccessTokenDetails(appContext);
        clearRuntimeData(appContext);
        cancelAccessTokenTimer(appContext);
    }

    /**
     * Forgets the token and the customer that RuntimeData.cacheData kept.
     */
    private void clearRuntimeData(Context context) {
        RuntimeData runtimeData = RuntimeData.getInstance();
        runtimeData.setAccessToken(null);
        runtimeData.setExpiresIn(-1);
        runtimeData.setAccessTokenTimeStamp(null);
        runtimeData.setCustomerData(null);
        runtimeData.setBillToNumber(null);
        runtimeData.setXRefCustomerId(null);
        runtimeData.setXRefContactId(null);
        runtimeData.setFirstName(null);
        runtimeData.setLastName(null);
        runtimeData.setRestrictedGroupId(null);
        runtimeData.setDefaultShipToId(null);
        runtimeData.setOneStopAccount(false);
        runtimeData.setSSOEnabled(false);
        // These three clear their copy first and then write the settings row, which takes no
        // null; handleLogout has dropped the rows already.
        try {
            runtimeData.setCustomerId(context, null);
        } catch (RuntimeException e) {
            LoggerUtils.info(TAG, "userid: " + e.getMessage());
        }
        try {
            runtimeData.setContactId(context, null);
        } catch (RuntimeException e) {
            LoggerUtils.info(TAG, "contactId: " + e.getMessage());
        }
        try {
            runtimeData.setPaymentTerms(context, null);
        } catch (RuntimeException e) {
            LoggerUtils.info(TAG, "billAccount: " + e.getMessage());
        }
    }

    /**
     * Cancels the refresh alarm the screens set on START_ACCESS_TOKEN_ALARM (same request code
     * and intent as BaseActivity.startAccessTokenTimer).
     */
    private void cancelAccessTokenTimer(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10010, new Intent(context, MSCBroadcastReceiver.class), 0);
        alarmManager.cancel(pendingIntent);
    }
}
