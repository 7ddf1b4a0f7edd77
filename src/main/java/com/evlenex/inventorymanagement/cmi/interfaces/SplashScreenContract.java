/*
 * Declares the splash screen contract; the presenter only reports whether a user is logged in.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface SplashScreenContract {

    interface View {
        Context getActivityContext();
    }

    interface Presenter {
        boolean isUserLoggedIn();
    }
}
