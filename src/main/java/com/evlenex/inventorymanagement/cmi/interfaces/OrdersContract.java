/*
 * The presenter loads orders for a customer id one page number at a time, and the view shows a
 * list of OrderDetailsList entries.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;

import java.util.List;

public interface OrdersContract {
    interface View extends BaseContract {
        void initUI(android.view.View view);
        void showOrderDetails(List<OrderDetailsList> orderDetailsList);
    }

    interface Presenter {
        void getOrderInfo(String customerId, int pageNum);
    }
}
