/*
 * Declares the settings screen's View, which supplies a Context and sets itself up from a passed
 * Android view, and a Presenter whose only member is logout.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface SettingsContract {

    interface View {
        Context getActivityContext();

        void initUI(android.view.View view);

        void initializeUI(android.view.View baseView);
    }

    interface Presenter {
        void onLogout();
    }
}
