/*
 * Declares the web-login contract: the view supplies a Context and the presenter checks for user
 * logout.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface WebLoginContract {

    interface View {
        public Context getActivityContext();
    }

    interface Presenter {
        void checkUserLogout();
    }
}
