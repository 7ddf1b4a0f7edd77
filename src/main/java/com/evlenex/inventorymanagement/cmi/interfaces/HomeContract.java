/*
 * The home presenter requests customer info, the order count and the saved-cart count; the view
 * shows the customer info and receives the order count.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.model.CustomerInfo;

public interface HomeContract {
    interface Presenter {
        void getCustomerInfo();
        void getOrderCount();
        void getSavedCartsCount();
    }

    interface View extends BaseContract {
        void showHomeScreenCustomerInfo(CustomerInfo customerInfo);
        void onOrderCountReceived(int orderCount);
    }
}
