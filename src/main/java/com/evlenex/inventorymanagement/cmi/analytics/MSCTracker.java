package com.evlenex.inventorymanagement.cmi.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.view.MSCApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends usage events, screen names and crashes to the app's FirebaseAnalytics (MSCApp). Nothing
 * is sent while there is none.
 */
public class MSCTracker {

    private static final String TAG = MSCTracker.class.getSimpleName();
    private static String mLastScreen;

    public static void logEvent(String name, String value, long count) {
        FirebaseAnalytics firebaseAnalytics = MSCApp.getFirebase();
        if (firebaseAnalytics == null)
            return;
        Bundle params = new Bundle();
        params.putString("value", value);
        params.putLong("count", count);
        firebaseAnalytics.logEvent(name, params);
    }

    public static void logScreenName(Activity activity, String screen) {
        FirebaseAnalytics firebaseAnalytics = MSCApp.getFirebase();
        if (firebaseAnalytics != null)
            firebaseAnalytics.setCurrentScreen(activity, screen, null);
    }

    /**
     * Called as each activity is created. The first call sets a handler that reports an uncaught
     * exception, with the activity created last, as an "app_crash" event before the default
     * handling goes on.
     */
    public static void crashLog(Activity activity) {
        mLastScreen = activity.getLocalClassName();
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler instanceof CrashHandler)
            return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(defaultHandler));
    }

    private static class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler mDefaultHandler;

        CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            mDefaultHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LoggerUtils.error(TAG, "Crash in " + mLastScreen + ": " + throwable);
            logEvent("app_crash", mLastScreen + ": " + throwable, 1L);
            if (mDefaultHandler != null)
                mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
