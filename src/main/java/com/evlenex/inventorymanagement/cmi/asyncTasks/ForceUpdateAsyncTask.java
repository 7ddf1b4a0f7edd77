package com.evlenex.inventorymanagement.cmi.asyncTasks;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DialogUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Response;

/**
 * Asks the server whether this app version must be updated: execute(key, application context,
 * activity). When it must, the "resetAlertFlag" preference becomes 1, so the screens show the
 * force-update dialog without asking again during this visit, and the dialog shows on the
 * activity.
 */
public class ForceUpdateAsyncTask extends AsyncTask<Object, Void, Boolean> {

    private static final String TAG = ForceUpdateAsyncTask.class.getSimpleName();
    private Activity mActivity;

    @Override
    protected Boolean doInBackground(Object... params) {
        Context context = (Context) params[1];
        mActivity = (Activity) params[2];
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Response<JsonObject> response = ApiUtils.getCMIService(context, ApiUtils.REQ_METHOD_APP_VERSION)
                    .getForceUpdateStatus(versionName).execute();
            JsonElement forceUpdate = response.body() != null ? response.body().get("forceUpdate") : null;
            if (!response.isSuccessful() || forceUpdate == null || !forceUpdate.getAsBoolean())
                return false;
            PreferenceUtils.storeIntValueInPreference(context, "resetAlertFlag", 1);
            return true;
        } catch (Exception e) {
            LoggerUtils.info(TAG, "Version check failed: " + e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean isUpdateRequired) {
        if (isUpdateRequired)
            DialogUtils.displayAlertDialogForceUpdate(mActivity);
    }
}
