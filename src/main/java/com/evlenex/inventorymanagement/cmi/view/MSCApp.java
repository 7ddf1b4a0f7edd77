/*
 * Application subclass that sets up process-wide state at launch and listens to the lifecycle of
 * every activity. onCreate opens a database adapter, gets the Firebase Analytics instance and
 * creates an empty string set, all kept in static fields; the analytics instance and the set have
 * static getters that return null until onCreate has run. When any activity other than the splash
 * screen starts while an access token is stored, it either shows a no-internet error on that
 * activity's root view or launches the force-update task. When the task's root activity stops, two
 * alert flags in preferences are reset.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evlenex.inventorymanagement.cmi.asyncTasks.ForceUpdateAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class MSCApp extends Application implements Application.ActivityLifecycleCallbacks {


    private static DatabaseAdapter mDBAdapter;
    private final EventBus mEventBus = EventBus.getDefault();

    /**
     * HashSet to hold the DSBO items.
     */
    private static HashSet<String> mDSBOItemHashSet;

    private static FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering itself makes the callbacks below fire for every activity in this process.
        registerActivityLifecycleCallbacks(this);

        mDBAdapter = new DatabaseAdapter(this);
        mDBAdapter.open(this); // Open the database
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Created empty on every process start, so its contents last only as long as the process.
        mDSBOItemHashSet = new HashSet<String>();
    }

    /**
     * Method to retrieve the DSBO item HashSet
     *
     * @return Returns the mDSBOItemHashSet instance
     */
    public static HashSet<String> getDSBOItemHashSet() {
        // Returns the shared set itself, so additions and removals by any caller are seen by every
        // other caller.
        return mDSBOItemHashSet;
    }

    public static FirebaseAnalytics getFirebase() {
        return mFirebaseAnalytics;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) throws NullPointerException {
        // getLocalClassName gives the class name relative to the application package, so this
        // exact match skips only the splash activity.
        if (activity.getLocalClassName().equals("view.SplashActivity")) {
            return;
        }
        // The connectivity check and update task run only when an access token is stored;
        // otherwise starting the activity does nothing here.
        if (RuntimeData.getInstance().getAccessToken(getApplicationContext()) != null) {
            if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
                AppUtils.showErrorStatus(getApplicationContext(),
                        activity.getWindow().getDecorView().getRootView(),
                        ErrorType.NO_INTERNET);
            } else {
                new ForceUpdateAsyncTask().execute(5, getApplicationContext(), activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // isTaskRoot is true only for the bottom activity of the task, so the flags are reset when
        // that activity stops, not when screens above it do.
        if (activity.isTaskRoot()) {
            int functionNumber = PreferenceUtils.getIntValueFromPreference(activity, "resetAlertFlag");
            // The preference is written only when it differs from 0, which avoids a write on every
            // stop of the root activity.
            if (functionNumber != 0) {
                PreferenceUtils.storeIntValueInPreference(activity, "resetAlertFlag", 0);
            }

            boolean shouldShowAlert = PreferenceUtils.getBooleanValueFromPreference(activity, "showAlertFlag");
            if (shouldShowAlert) {
                PreferenceUtils.storeBooleanValueInPreference(activity, "showAlertFlag", false);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
