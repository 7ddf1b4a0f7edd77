/*
 * Gives fragments the same BaseContract base as BaseActivity, with two differences. The EventBus
 * lifetime is shorter, registered in onStart and dropped in onStop, and progress is actually shown
 * and hidden through DialogUtils. The progress dialog is also cancelled on every pause, so none
 * outlives the fragment leaving the foreground. The access-token alarm helpers mirror
 * BaseActivity's, sharing its request code and receiver, so both work on one alarm.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evlenex.inventorymanagement.cmi.broadcasts.MSCBroadcastReceiver;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.BaseContract;
import com.evlenex.inventorymanagement.cmi.utilities.DialogUtils;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment extends Fragment implements BaseContract {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the token through the host activity. The returned value is not kept.
        RuntimeData.getInstance().getAccessToken(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the
        // fragment is stopped are not delivered to it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void initializeUI() {

    }

    @Override
    public void onSnackBarButtonPress() {

    }

    @Override
    public void onSnackbarDismiss()
    {}

    @Override
    public void showProgressbar() {
        // getActivity is null before attach and after detach, so no dialog is requested in those
        // windows.
        if(getActivity()!=null) {
            DialogUtils.showProgressDialog(getActivity());
        }
    }

    @Override
    public void hideProgressbar() {
        DialogUtils.cancelProgressDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtils.cancelProgressDialog();
    }

    /**
     * Same timing as BaseActivity: the alarm fires (expiresIn - 60) * 1000 ms from now. For
     * example, expiresIn 120 gives 60000 ms, one minute.
     */
    protected void startAccessTokenTimer(Activity activity) {
        cancelAccessTokenTimer(activity);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 10010, new Intent(activity, MSCBroadcastReceiver.class), 0);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (RuntimeData.getInstance().getExpiresIn(activity) - 60) * 1000, pendingIntent);
    }

    /**
     * Must build the same request code and intent as startAccessTokenTimer, or the cancel would
     * not match the pending alarm.
     */
    protected void cancelAccessTokenTimer(Activity activity) {
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 10010, new Intent(activity, MSCBroadcastReceiver.class), 0);
        alarmManager.cancel(pendingIntent);
    }

}
