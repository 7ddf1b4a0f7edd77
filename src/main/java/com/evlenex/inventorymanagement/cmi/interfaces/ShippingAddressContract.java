/*
 * Declares the shipping-address screen's View, with UI setup and search-status updates; its
 * Presenter has no members.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface ShippingAddressContract {

    interface View {
        Context getActivityContext();
        void initUI();

        void initializeUI();

        void updateSearchStatus();
    }

    interface Presenter {

    }
}
