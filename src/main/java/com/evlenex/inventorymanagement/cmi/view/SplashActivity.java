/*
 * Shows the splash screen while background setup runs, then sends the user on after a fixed delay.
 * onCreate starts two SplashAsyncTask runs, with arguments 1 and 2, on either side of an access
 * token request to RuntimeData. The delayed routing is posted in onResume and removed in onPause.
 * So leaving the screen cancels it, and returning starts the full delay again. The route is the
 * licence screen, the dashboard or the web login, checked in that order.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.asyncTasks.SplashAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.SplashScreenContract;
import com.evlenex.inventorymanagement.cmi.presenter.SplashScreenPresenter;

/**
 * View class which provide the splash screen.
 */
public class SplashActivity extends AppCompatActivity implements SplashScreenContract.View {

    /**
     * Delay before routing, in milliseconds (3 seconds).
     */
    private final static int SPLASH_TIME_OUT = 3000;
    private SplashScreenContract.Presenter mSplashScreenPresenter;
    private SharedPreferences mSharedPrefs;
    private final Handler mHandler = new Handler();
    private Runnable mSplashRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_splash);
        initializeUI();
        // Must be set before onResume posts the routing runnable, which reads it.
        mSharedPrefs = getSharedPreferences("msc_shared_pref", MODE_PRIVATE);
        // Each execute creates a new task instance, since one AsyncTask instance can be executed
        // only once.
        new SplashAsyncTask().execute(1, this);
        RuntimeData.getInstance().getAccessToken(this);
        new SplashAsyncTask().execute(2, this);
    }

    /**
     * Creates the presenter of this screen.
     */
    protected void initializeUI() {
        mSplashScreenPresenter = new SplashScreenPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();


        // A new runnable is made on each resume and stored, so onPause can remove exactly the one
        // that was posted.
        mSplashRunnable = new Runnable() {

            @Override
            public void run() {
                // The licence flag defaults to false, so a first launch always goes to the licence
                // screen before any login check.
                if (!mSharedPrefs.getBoolean("userAccepted", false)) {
                    Intent intent = new Intent(SplashActivity.this, LicenseAgreementActivity.class);
                    startActivity(intent);
                } else if (mSplashScreenPresenter.isUserLoggedIn()) {
                    Intent intent = new Intent(SplashActivity.this, DashBoardActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, WebLoginActivity.class);
                    intent.putExtra("WEB_PAGE_URL", "https://signin.vendor.example/as/authorization.oauth2?client_id=YOUR_CLIENT_ID&response_type=code&pfiadapterid=YOUR_ADAPTER_ID");
                    intent.putExtra("IS_WEB_PAGE_REFRESH_REQUIRED", true);
                    startActivity(intent);
                    finish();
                }
                finish();
            }
        };
        // Posted on a Handler tied to the main thread, so the runnable starts activities on the UI
        // thread.
        mHandler.postDelayed(mSplashRunnable, SPLASH_TIME_OUT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending routing if the screen is left before the delay ends, so no activity is
        // started from the background.
        mHandler.removeCallbacks(mSplashRunnable);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }
}
