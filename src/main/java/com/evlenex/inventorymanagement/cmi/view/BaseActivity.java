/*
 * Supplies shared behaviour for the app's activities. EventBus registration lasts from onCreate to
 * onDestroy. A connectivity receiver, live between onStart and onStop, re-checks for a forced
 * update whenever the network connects. An alarm is scheduled shortly before the access token
 * expires, and optional file logging is gated by a build flag and the storage write permission.
 * The BaseContract callbacks are empty here, so subclasses override only what they need.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.asyncTasks.ForceUpdateAsyncTask;
import com.evlenex.inventorymanagement.cmi.broadcasts.MSCBroadcastReceiver;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.BaseContract;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DialogUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity implements BaseContract {
    private static int mCount;
    private static Dialog  mProgressDialog;

    private String mLogFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // crash reporting
        MSCTracker.crashLog(this);
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Setting up the Broadcast Receiver for the Force Update to get the network connectivity notifications
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        // Runs on the main thread for every connectivity change. Only a CONNECTED detailed state
        // starts the force-update check; any other state, or missing network info, changes
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null && info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                    loadForceUpdateAlert();
                } else if (info != null) {
                    info.getDetailedState();
                }
            }
        }
    };

    /**
     * Returns early on the splash screen and when no access token is stored, so the check runs
     * only once a session exists. Offline, it shows the no-internet error on the root view.
     * Online, a stored resetAlertFlag of 0 starts ForceUpdateAsyncTask, and any other value shows
     * the force-update dialog straight away without running the task.
     */
    private void loadForceUpdateAlert() {
        // No need to call alert message for force update in SplashActivity
        if (this.getLocalClassName().equals("view.SplashActivity")) {
            return;
        }

        // No need to call alert message for force update when there is no access token
        if(RuntimeData.getInstance().getAccessToken(getApplicationContext()) == null){
            return;
        }
        // NW check
        boolean isNetWorkAvailable = AppUtils.isNetworkAvailable(getApplicationContext());

        if (!isNetWorkAvailable) {
            AppUtils.showErrorStatus(getApplicationContext(), getWindow().getDecorView().getRootView(), ErrorType.NO_INTERNET);
        } else {
            int forceUpdateDone = PreferenceUtils.getIntValueFromPreference(this, "resetAlertFlag");
            if (forceUpdateDone == 0) {
                new ForceUpdateAsyncTask().execute(5, getApplicationContext(), this);
            } else {
                DialogUtils.displayAlertDialogForceUpdate(this);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The returned token is discarded here.
        RuntimeData.getInstance().getAccessToken(this);
        // setting up the FORCE UPDATE broadcast to re-enable when changed between multiple network connections
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with the unregister in onStop, so each started activity holds one registration
        // and a stopped activity receives no connectivity broadcasts.
        this.registerReceiver(networkReceiver, intentFilter);
    }
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void onSnackBarButtonPress() {

    }

    @Override
    public void onSnackbarDismiss() {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // unregistering when the activity stops
        if (networkReceiver != null) {
            this.unregisterReceiver(networkReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Cancels first, then schedules one RTC_WAKEUP broadcast to MSCBroadcastReceiver 60 seconds
     * before expiry, reading expiresIn as seconds. For example, expiresIn 3600 gives (3600 - 60) *
     * 1000 = 3540000 ms from now. BaseFragment uses the same request code and intent, so
     * activities and fragments all address one alarm.
     */
    protected void startAccessTokenTimer(Activity activity) {
        cancelAccessTokenTimer(activity);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 10010, new Intent(activity, MSCBroadcastReceiver.class), 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (RuntimeData.getInstance().getExpiresIn(activity) - 60) * 1000, pendingIntent);
    }
    /**
     * Rebuilds a PendingIntent equal to the one startAccessTokenTimer sets, with the same request
     * code and target, which is what lets AlarmManager match and drop it.
     */
    protected void cancelAccessTokenTimer(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 10010, new Intent(activity, MSCBroadcastReceiver.class), 0);
        alarmManager.cancel(pendingIntent);
    }


    /**
    *  Creates the log-file only when file logging is enabled,
    *  requesting the write permission first if it is missing
    */
    public void setLogFile(String logFile) {
        // The name is stored before the permission check so that onRequestPermissionsResult can
        // still create the file after the user grants access under request code 100.
        if (BuildConfig.ENABLE_LOG_FILE) {
            if (!TextUtils.isEmpty(logFile)) {
                mLogFileName = logFile;
                // Check permission
                LoggerUtils.info("MSC_LOG", "Check permission: " + ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, AppConstants.EXTERNAL_STORAGE_PERMISSION_REQUEST);
                } else {
                    LoggerUtils.createNewLogFile(mLogFileName);
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(Object object) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case AppConstants.EXTERNAL_STORAGE_PERMISSION_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant it re-checks the build flag and that setLogFile stored a
                    // non-empty name, because the result may arrive without the earlier call
                    // having stored one.
                    if (BuildConfig.ENABLE_LOG_FILE && !TextUtils.isEmpty(mLogFileName)) {
                        LoggerUtils.createNewLogFile(mLogFileName);
                    }
                }
            }
        }
        // Every request code, including 100, is still passed up so that the superclass can route
        // results to fragments.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
