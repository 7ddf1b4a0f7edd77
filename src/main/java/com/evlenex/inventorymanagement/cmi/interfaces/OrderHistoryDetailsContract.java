/*
 * The view takes an order header and packslip items and can hide the packslip section, while the
 * presenter declares fetching, sample-data loading, part-list building, barcode-screen launch and
 * package tracking. The outer interface itself extends BaseContract as well as nesting a View that
 * does, so any class implementing the outer type must also supply the base view methods.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;
import android.content.Intent;

import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistory;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemDetails;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemHeader;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipOrderItem;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.ArrayList;
import java.util.List;

public interface OrderHistoryDetailsContract extends BaseContract {
    interface View extends BaseContract {
        void hidePackslipSection();
        void showOrderHistoryDetailsLayout();
        void setOrderHistoryItemHeaderData(OrderAPIHistoryItemHeader orderHistoryItemHeader);
        void setPackslipItemsData(List<PackslipItem> packslipItemList);
    }

    interface Presenter {

        void fetchDummyOrderHistoryDetails();
        OrderAPIHistory loadSampleOrderHistoryAPIData();
        void updateOrderHistoryDetailsData(OrderAPIHistory sampleOrderHistoryAPIData);
        void updatePackslipDetailsBasedOnOrderStatus(OrderAPIHistoryItem orderAPIHistoryItem);
        void launchScanBarcodeScreen(Context context, Intent intent);
        /**
         * Three methods work on a part-details map: initPartDetailsMap,
         * checkAndUpdatePartDetailsMap for one PackslipOrderItem, and getPartDetailsListFromMap;
         * the next method builds a PartDetails list from item details instead.
         */
        ArrayList<PartDetails> getPartDetailsListFromMap();
        void initPartDetailsMap();
        void checkAndUpdatePartDetailsMap(PackslipOrderItem orderItem);
        ArrayList<PartDetails> getPartDetailsListFromOrderAPIHistoryItemDetails(OrderAPIHistoryItemDetails itemDetails);
        void trackPackage(List<String> trackingNumberList);

        void fetchOrderHistoryItemDetails(String orderNumber);

        /**
         * Declared to return the nested View, so the view can be reached through the presenter.
         */
        OrderHistoryDetailsContract.View getView();
    }
}
