/*
 * Drives the order history details screen: it fetches an order through OrderHistoryDetailsModel,
 * which is given this presenter, or loads a bundled JSON sample, then pushes the first order's
 * header and packslips to the view. The loaded item list is kept in a field so the scan screen can
 * later be launched with that same order's shipped parts. Shipped quantities are summed per part
 * number in a map that initPartDetailsMap must create before totals are gathered. Only that method
 * replaces the map, so totals keep adding up across builds until it is called again.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistory;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemDetails;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistoryItemHeader;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderHistoryDetailsResponse;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipOrderItem;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.OrderHistoryDetailsContract;
import com.evlenex.inventorymanagement.cmi.model.OrderHistoryDetailsModel;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.view.ScanBarcodeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderHistoryDetailsPresenter implements OrderHistoryDetailsContract.Presenter {

    private static final String TAG = OrderHistoryDetailsPresenter.class.getSimpleName();
    private final OrderHistoryDetailsModel mOrderHistoryDetailsModel;
    private OrderHistoryDetailsContract.View mOrderDetailsView;

    /**
     * Maps part number to total shipped quantity. It is null until initPartDetailsMap runs; while
     * null, updates are dropped and the built lists come back empty.
     */
    private HashMap<String, Integer> mPartDetailsMap;
    /**
     * Items of the last order history passed to updateOrderHistoryDetailsData; only index 0 is
     * ever read.
     */
    private List<OrderAPIHistoryItem> mOrderAPIHistoryItemList;

    public OrderHistoryDetailsPresenter(OrderHistoryDetailsContract.View view) {
        mOrderDetailsView = view;
        // The model is given this presenter rather than the view.
        mOrderHistoryDetailsModel = new OrderHistoryDetailsModel(this);
    }

    @Override
    public OrderHistoryDetailsContract.View getView() {
        return mOrderDetailsView;
    }

    @Override
    public void fetchOrderHistoryItemDetails(String orderID) {
        if (mOrderHistoryDetailsModel != null) {
            mOrderHistoryDetailsModel.fetchOrderHistoryDetails(orderID);
        }
    }

    @Override
    public void fetchDummyOrderHistoryDetails() {
        // If the sample file is missing or unparsable, the result is null and the update below
        // does nothing.
        OrderAPIHistory orderAPIHistory = loadSampleOrderHistoryAPIData();
        updateOrderHistoryDetailsData(orderAPIHistory);
    }

    @Override
    public void initPartDetailsMap() {
        mPartDetailsMap = new HashMap<>();
    }

    @Override
    public ArrayList<PartDetails> getPartDetailsListFromMap() {

        ArrayList<PartDetails> partDetailsList = new ArrayList<>();

        if (mPartDetailsMap != null) {
            // HashMap iteration order is unspecified, so the returned list need not follow
            // packslip order.
            Iterator<Map.Entry<String, Integer>> itr = mPartDetailsMap.entrySet().iterator();
            while (itr != null && itr.hasNext()) {

                Map.Entry<String, Integer> hashMapEntry = itr.next();
                PartDetails partDetails = new PartDetails();
                partDetails.setPartNumber(hashMapEntry.getKey());
                partDetails.setQty(hashMapEntry.getValue());
                partDetailsList.add(partDetails);
            }
        }
        return partDetailsList;
    }

    @Override
    public void checkAndUpdatePartDetailsMap(PackslipOrderItem packslipOrderItem) {

        int shippedQty = 0;

        // A blank shipped quantity counts as 0. A non-numeric one makes Integer.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(packslipOrderItem.getShippedQuantity())) {
            shippedQty = Integer.valueOf(packslipOrderItem.getShippedQuantity());
        }

        // With no map, nothing is recorded.
        if (mPartDetailsMap != null) {
            // Repeated part numbers are summed: shipments of 3 and then 2 for the same part leave
            // 5 in the map.
            if (mPartDetailsMap.containsKey(packslipOrderItem.getMSCPartNumber())) {

                shippedQty = mPartDetailsMap.get(packslipOrderItem.getMSCPartNumber()) + shippedQty;
                mPartDetailsMap.put(packslipOrderItem.getMSCPartNumber(), shippedQty);
            } else {
                mPartDetailsMap.put(packslipOrderItem.getMSCPartNumber(), shippedQty);
            }
        }
    }

    @Override
    public ArrayList<PartDetails> getPartDetailsListFromOrderAPIHistoryItemDetails(OrderAPIHistoryItemDetails orderAPIHistoryItemDetails) {

        List<PackslipItem> packslipItemList = orderAPIHistoryItemDetails.getPackslipItemList();

        if (packslipItemList != null) {
            for (PackslipItem packslipItem : packslipItemList) {
                List<PackslipOrderItem> packslipOrderItems = packslipItem.getPackslipOrderItems();
                if (packslipOrderItems != null) {
                    for (PackslipOrderItem packslipOrderItem : packslipOrderItems) {
                        // Entries with a blank part number are skipped, so they never become a map
                        // key.
                        if (!TextUtils.isEmpty(packslipOrderItem.getMSCPartNumber())) {
                            checkAndUpdatePartDetailsMap(packslipOrderItem);
                        }
                    }
                }
            }
        }

        // The result holds everything the map has accumulated, including earlier calls, unless
        // initPartDetailsMap was called first.
        return getPartDetailsListFromMap();
    }

    public ArrayList<PartDetails> getPartDetailsListFromOrderHistoryData() {

        // Only the first history item is used. When there is no item or no details, this returns
        // null rather than an empty list.
        if (mOrderAPIHistoryItemList != null && mOrderAPIHistoryItemList.size() > 0) {
            OrderAPIHistoryItem orderAPIHistoryItem = mOrderAPIHistoryItemList.get(0);
            if (orderAPIHistoryItem != null) {
                OrderAPIHistoryItemDetails orderAPIHistoryItemDetails = orderAPIHistoryItem.getOrderAPIHistoryItemDetails();
                if (orderAPIHistoryItemDetails != null) {
                   return getPartDetailsListFromOrderAPIHistoryItemDetails(orderAPIHistoryItemDetails);
                }
            }
        }

        return null;
    }

    @Override
    public void launchScanBarcodeScreen(Context context, Intent intent) {

        // The part list comes from the order last stored by updateOrderHistoryDetailsData and may
        // be null.
        ArrayList<PartDetails> orderInfoDetailsList = getPartDetailsListFromOrderHistoryData();
        Intent scanIntent = new Intent(context, ScanBarcodeActivity.class);
        // The list travels through the RuntimeData singleton rather than the intent. It is stored
        // even when null, replacing any earlier value.
        RuntimeData.getInstance().setPartDetails(orderInfoDetailsList);

        if (intent != null && intent.getComponent() != null) {
            // When the passed intent names a component, the caller extra carries that component's
            // class name.
            scanIntent.putExtra("caller", intent.getComponent().getClassName());
        }

        // autoSaveCart is set only when at least one part was found.
        if (orderInfoDetailsList != null && orderInfoDetailsList.size() > 0) {
            scanIntent.putExtra("autoSaveCart", true);
        }

        context.startActivity(scanIntent);

    }

    @Override
    public OrderAPIHistory loadSampleOrderHistoryAPIData() {

        OrderHistoryDetailsResponse orderHistoryDetailsResponse;
        // Returns null when there is no view, when the asset text is not valid JSON, or when
        // parsing yields null.
        if (mOrderDetailsView != null) {
            String filename = "orderhistorydetails.txt";
            String fileContent = AppUtils.getAssetFileContent(mOrderDetailsView.getActivityContext(), filename);

            if (AppUtils.isValidJSON(fileContent)) {
                orderHistoryDetailsResponse = AppUtils.getObjectFromString(fileContent, OrderHistoryDetailsResponse.class);
                if (orderHistoryDetailsResponse != null) {
                    return orderHistoryDetailsResponse.getOrderAPIHistory();
                }
            }
        }
        return null;
    }

    @Override
    public void updatePackslipDetailsBasedOnOrderStatus(OrderAPIHistoryItem orderAPIHistoryItem) {

        // The description starts as an empty string and the status as null, so a missing header or
        // item falls into the hide branch below.
        String orderStatusDesc = "";
        String orderStatusValue = null;
        OrderAPIHistoryItemHeader orderAPIHistoryItemHeader = null;

        if (orderAPIHistoryItem != null) {
            orderAPIHistoryItemHeader = orderAPIHistoryItem.getOrderAPIHistoryItemHeader();
        }

        if (orderAPIHistoryItemHeader != null) {
            orderStatusDesc = orderAPIHistoryItemHeader.getOrderStatusDesc();
            orderStatusValue = orderAPIHistoryItemHeader.getOrderStatus();
        }

        if (orderStatusDesc != null && orderStatusValue != null) {
            // Hides packslips when the description is SUBMITTED in any case, or when the status
            // code is 40, 5 or 10. For example, status 20 with any other description shows the
            // packslip list.
            if (orderStatusDesc.equalsIgnoreCase("SUBMITTED") || orderStatusValue.equalsIgnoreCase("40") ||
                    orderStatusValue.equalsIgnoreCase("5") || orderStatusValue.equalsIgnoreCase("10")) {

                mOrderDetailsView.hidePackslipSection();

            } else {

                // orderAPIHistoryItem is non-null here, because a header was read from it. If the
                // details are missing, the view is left untouched.
                OrderAPIHistoryItemDetails orderAPIHistoryItemDetails = orderAPIHistoryItem.getOrderAPIHistoryItemDetails();
                if (orderAPIHistoryItemDetails != null) {
                    mOrderDetailsView.setPackslipItemsData(orderAPIHistoryItemDetails.getPackslipItemList());
                }
            }

        } else {
            // A null description or a null status code hides the section.
            mOrderDetailsView.hidePackslipSection();
        }
    }

    @Override
    public void updateOrderHistoryDetailsData(OrderAPIHistory orderAPIHistory) {

        if (orderAPIHistory != null) {

            // Stored before the checks below, so launchScanBarcodeScreen later reads this same
            // list even if the first item is null.
            mOrderAPIHistoryItemList = orderAPIHistory.getOrderAPIHistoryItemList();

            if (mOrderAPIHistoryItemList != null && mOrderAPIHistoryItemList.size() > 0) {
                OrderAPIHistoryItem orderAPIHistoryItem = mOrderAPIHistoryItemList.get(0);

                if (orderAPIHistoryItem != null) {
                    OrderAPIHistoryItemHeader orderAPIHistoryItemHeader = orderAPIHistoryItem.getOrderAPIHistoryItemHeader();

                    // The item count is kept as text; a missing header or a blank count records
                    // "0".
                    if (orderAPIHistoryItemHeader != null && !TextUtils.isEmpty(orderAPIHistoryItemHeader.getItemCount())) {
                        RuntimeData.getInstance().setTotalOrderHistoryItemsCount(orderAPIHistoryItemHeader.getItemCount());
                    } else {
                        RuntimeData.getInstance().setTotalOrderHistoryItemsCount("0");
                    }

                    // The header may be null here and is passed on as is. The layout is shown only
                    // after the header and packslip data are set.
                    mOrderDetailsView.setOrderHistoryItemHeaderData(orderAPIHistoryItemHeader);
                    updatePackslipDetailsBasedOnOrderStatus(orderAPIHistoryItem);
                    mOrderDetailsView.showOrderHistoryDetailsLayout();
                }
            }
        }
    }

    @Override
    public void trackPackage(List<String> trackingNoList) {
        // The tracking list is handed to the model unchanged; nothing is filtered here.
        if (mOrderHistoryDetailsModel != null) {
            mOrderHistoryDetailsModel.trackPackage(trackingNoList);
        }
    }
}
