/*
 * Tells the splash screen whether a user is logged in by asking a new SplashScreenModel with the
 * view's activity context; the presenter keeps only the view.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.interfaces.SplashScreenContract;
import com.evlenex.inventorymanagement.cmi.model.SplashScreenModel;

public class SplashScreenPresenter implements SplashScreenContract.Presenter {

    private SplashScreenContract.View mSplashScreenView;

    public SplashScreenPresenter(SplashScreenContract.View iSplashScreenView) {
        mSplashScreenView = iSplashScreenView;
    }

    @Override
    public boolean isUserLoggedIn() {
        return new SplashScreenModel().isUserLoggedIn(mSplashScreenView.getActivityContext());
    }
}
