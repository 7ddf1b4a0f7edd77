package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface BaseContract {

    /**
     * Base interface contains the base methods that should be implemented by all view
     * classes to show or hide progressbar
     *
     */
    void showProgressbar();
    /**
     * Paired with showProgressbar; views should call it on both success and failure paths.
     */
    void hideProgressbar();
    void onSnackbarDismiss();
    void onSnackBarButtonPress();
    void initializeUI();
    /**
     * Lets presenters get a Context without holding a concrete activity type.
     */
    Context getActivityContext();
}
