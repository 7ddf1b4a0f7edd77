/*
 * Runs the refresh off the UI thread in doInBackground. It returns true only when a reply with an
 * access token has been kept through keepTokens. It returns false when no refresh token is stored,
 * the server refuses, or any exception is thrown. keepTokens is also called by the sign-in screen
 * after its code exchange, so both paths store the same fields. onPostExecute then runs on the UI
 * thread and ends the running refresh whatever the result.
 */
package com.evlenex.inventorymanagement.cmi.network;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.LoginResponse;
import com.evlenex.inventorymanagement.cmi.data.PingError;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Refreshes the access token with the stored refresh token (service id 10) and keeps the new
 * token, expiry and timestamp, stored and in RuntimeData. Then START_ACCESS_TOKEN_ALARM tells the
 * screens to set the next refresh. RuntimeData starts it and counts a refresh as running until
 * this ends, on success or failure.
 */
public class FetchAccessTokenAsyncTask extends AsyncTask<Context, Void, Boolean> {

    private static final String TAG = FetchAccessTokenAsyncTask.class.getSimpleName();

    @Override
    protected Boolean doInBackground(Context... contexts) {
        Context context = contexts[0];
        String refreshToken = CMICryptHelper.getRefreshToken(context);
        // Without a stored refresh token no call is made; onPostExecute still clears the running
        // flag.
        if (refreshToken == null)
            return false;
        try {
            // execute() blocks until the reply arrives, which is allowed here because
            // doInBackground runs on a worker thread.
            Response<LoginResponse> response = ApiUtils.getCMIService(context, AppConstants.RequestMethod.REQ_METHOD_REFRESH_ACCESS_TOKEN)
                    .refreshAccessToken("refresh_token", refreshToken, ApiUtils.CLIENT_ID).execute();
            LoginResponse loginResponse = response.body();
            // A 2xx reply without a body or without an access token is treated like a refusal, so
            // no partial tokens are kept.
            if (!response.isSuccessful() || loginResponse == null || loginResponse.getAccessToken() == null) {
                // The error body is read only for the log line; if it can't be parsed, the
                // exception goes to the catch below and the result is still false.
                PingError pingError = response.errorBody() != null
                        ? new Gson().fromJson(response.errorBody().charStream(), PingError.class) : null;
                LoggerUtils.info(TAG, "Token refresh refused " + response.code()
                        + (pingError != null ? ": " + pingError.getError() + " " + pingError.getErrorDescription() : ""));
                return false;
            }
            keepTokens(context, loginResponse);
            return true;
        } catch (Exception e) {
            LoggerUtils.info(TAG, "Token refresh failed: " + e);
            return false;
        }
    }

    /**
     * Keeps the tokens of a token reply, stored encrypted and in RuntimeData, stamped now.
     */
    public static void keepTokens(Context context, LoginResponse loginResponse) {
        // One timestamp is used for both the stored copy and RuntimeData so the two agree.
        String timestamp = AppUtils.getTodayDate();
        Integer expiresIn = loginResponse.getExpiresIn();
        CMICryptHelper.storeAccessTokenDetails(context, loginResponse.getAccessToken(), loginResponse.getRefreshToken(),
                expiresIn != null ? String.valueOf(expiresIn) : null, timestamp);
        RuntimeData.getInstance().setAccessToken(loginResponse.getAccessToken());
        // With no expiry in the reply, RuntimeData keeps its previous value while null is passed
        // for storage.
        if (expiresIn != null)
            RuntimeData.getInstance().setExpiresIn(expiresIn);
        RuntimeData.getInstance().setAccessTokenTimeStamp(timestamp);
    }

    @Override
    protected void onPostExecute(Boolean isRefreshed) {
        // Cleared before the result is checked, so a failed refresh doesn't keep the next one from
        // starting.
        RuntimeData.getInstance().setIsWebserviceIntiated(false);
        if (isRefreshed)
            EventBus.getDefault().post(ErrorType.START_ACCESS_TOKEN_ALARM);
    }
}
