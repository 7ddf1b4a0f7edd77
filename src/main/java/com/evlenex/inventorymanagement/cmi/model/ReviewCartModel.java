/*
 * Backs a cart-review screen. Scanned items become cart rows, and each row is looked up in a
 * part-search service, with a customer-part-number lookup when nothing is found. Each row is then
 * sorted into a numeric state, duplicate rows are merged, quantities are rounded against order
 * minimums and prices are totalled. Public entry points store the view and context, then start an
 * AsyncTask whose background step enqueues Retrofit calls. Results and failures are not returned;
 * they are posted as objects or ErrorType values on the default EventBus. The static mFinalList
 * and mTotalItemPrice are shared by every instance, and mIndex counts finished search responses so
 * that merging and posting run once the count reaches the scanned-list size. Other paths fetch
 * order labels, put a label request, load ship-to addresses, save a cart to the web service and
 * post SOAP XML whose XML reply becomes a PingSOAP object.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.evlenex.inventorymanagement.cmi.data.CartSync.CartData;
import com.evlenex.inventorymanagement.cmi.data.CartSync.CartHeader;
import com.evlenex.inventorymanagement.cmi.data.CartSync.CartItems;
import com.evlenex.inventorymanagement.cmi.data.CartSync.SendCartToWebServiceRequest;
import com.evlenex.inventorymanagement.cmi.data.CartSync.SendCartToWebServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.CMILabel;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.CMIOderLabelRequest;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.CMIOrderLabelResponse;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelRequest;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelResponse;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.partservice.QIACPNResponse;
import com.evlenex.inventorymanagement.cmi.data.sso.PingSOAP;
import com.evlenex.inventorymanagement.cmi.interfaces.ReviewCartContract;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.network.CMIApiService;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds per-screen state (view, context, scanned list, scratch part list, response counter)
 * alongside the static row list and total. Callers must use the public entry points, which set
 * mView and mContext before any background work reads them.
 */
public class ReviewCartModel {

    /**
     * Static, so the running total is shared by all instances. The two full recomputations reset
     * it to zero, updateTotalPriceBy adds to it, and every change is posted on EventBus as a boxed
     * Double.
     */
    private static double mTotalItemPrice;
    /**
     * Static cart rows built from the scanned list. Search handlers fill, rename, merge and remove
     * rows in place. tryAgainSearchPartDetails reuses the list when its size still equals the
     * scanned-list size.
     */
    private static ArrayList<PartDetails> mFinalList;
    private CMIApiService mCMIApiService;
    /**
     * Scratch list of candidate parts for the row being handled. The search handlers set it to
     * null after each row so one row's parts are not attached to the next. requestPartDetails also
     * uses it for the sync step.
     */
    private ArrayList<Part> mPartList;
    private static final String TAG = ReviewCartModel.class.getSimpleName();
    private ReviewCartContract.View mView;
    private ArrayList<ScannedItemDetails> mScannedList;
    /**
     * Request codes travel as params[0] to ReviewCartAsyncTask and pick the branch of its switch;
     * codes 4 and 5 also need extra params in a fixed order.
     */
    private static final int REQUEST_PART_SEARCH = 1;
    private static final int REQUEST_PART_DETAILS = 2;
    private static final int REQUEST_SEARCH_TRY_AGAIN = 3;
    private static final int SUBMIT_TO_WEB = 4;
    private static final int SUBMIT_TO_PING = 5;
    /**
     * Counts search and QIA responses that reached the counting step. Merging, rounding and
     * posting of mFinalList happen only when it equals mScannedList.size().
     */
    private int mIndex = 0;
    /**
     * Set from the first customer in a successful shipping response.
     */
    private List<ShipToInfo> mShipToInfoList;
    private Context mContext;

    /**
     * Stores the context for getShippingList and the SOAP URL lookup. Most entry points overwrite
     * it with the view's activity context.
     */
    public ReviewCartModel(Context context) {
        mContext = context;
    }

    /**
     * Retries only the network lookups when rows already exist for every scanned item; otherwise
     * it falls back to a full search that rebuilds the rows. Example: 3 scanned items and 3 rows
     * in mFinalList start REQUEST_SEARCH_TRY_AGAIN, while 3 scanned items against 2 rows start
     * REQUEST_PART_SEARCH.
     */
    public void tryAgainSearchPartDetails(ReviewCartContract.View view, ArrayList<ScannedItemDetails> scannedItemDetailsArrayList) {
        mView = view;
        mContext = mView.getActivityContext();
        mScannedList = scannedItemDetailsArrayList;
        // The size match is the only check that the static rows still belong to this scanned list,
        // since rows are not compared item by item.
        if (mScannedList != null && mFinalList != null && mScannedList.size() > 0 && mScannedList.size() == mFinalList.size()) {
            mView.showProgressbar();
            new ReviewCartAsyncTask().execute(REQUEST_SEARCH_TRY_AGAIN);
        } else {
            searchPartDetails(view, scannedItemDetailsArrayList);
        }
    }

    /**
     * An empty scanned list does nothing: no progress bar and no task, so no event is posted
     * either. A null list throws at size().
     */
    public void searchPartDetails(ReviewCartContract.View view, ArrayList<ScannedItemDetails> scannedItemDetailsArrayList) {
        mView = view;
        mContext = mView.getActivityContext();
        mScannedList = scannedItemDetailsArrayList;
        if (mScannedList.size() > 0) {
            mView.showProgressbar();
            new ReviewCartAsyncTask().execute(REQUEST_PART_SEARCH);
        }
    }

    /**
     * Posts a Map of order-label parts keyed by part number, or a generic error, when the call
     * finishes.
     */
    public void getCmiOrderLabel(ReviewCartContract.View view, ArrayList<PartDetails> list) {
        mView = view;
        mContext = mView.getActivityContext();
        new GetCmiOrderLabelAsyncTask().execute(list);
    }

    /**
     * Runs a single batched lookup for all scanned items; see requestPartDetails for the posted
     * result.
     */
    public void getCartDetails(ReviewCartContract.View view, ArrayList<ScannedItemDetails> scannedItemDetailsArrayList) {
        mView = view;
        mContext = mView.getActivityContext();
        mScannedList = scannedItemDetailsArrayList;
        mView.showProgressbar();
        new ReviewCartAsyncTask().execute(REQUEST_PART_DETAILS);
    }

    /**
     * For each scanned item, copies its quantity onto the part whose base number equals it exactly
     * (case-sensitive). Each item with no match gets a zero-priced placeholder part. Example:
     * scanned A(2) and B(5) with a response holding only B gives B quantity 5 and a new
     * placeholder A at index 0 priced "$0.00".
     */
    private void syncScannedItemsWithPartDetails() {
        for (ScannedItemDetails scannedItemDetails : mScannedList) {
            boolean isFound = false;
            // A null or empty response list is replaced by a fresh list so placeholders can be
            // added to it.
            if (mPartList != null && mPartList.size() > 0) {
                for (Part part : mPartList) {
                    if (scannedItemDetails.getPartNumber().equals(part.getBasePartNumber())) {
                        part.setQty(scannedItemDetails.getItemQuantity());
                        isFound = true;
                        break;
                    }
                }
            } else {
                mPartList = new ArrayList<>();
            }

            if (!isFound) {
                Part part = new Part();
                part.setBasePartNumber(scannedItemDetails.getPartNumber());
                part.setQty(scannedItemDetails.getItemQuantity());
                part.setPrice("0.00");
                part.setPriceDisplayValue("$0.00");
                part.setPriceUOM("NA");
                // Inserting at index 0 puts unmatched items ahead of the returned parts, in
                // reverse scan order.
                mPartList.add(0, part);
            }
        }
    }

    /**
     * params[0] is the request code. SUBMIT_TO_WEB also needs cart name, total and part list at
     * indexes 1 to 3, and SUBMIT_TO_PING needs the XML string at index 1. The task always returns
     * null and has no post-execute step, so every outcome reaches the UI through EventBus from the
     * network callbacks.
     */
    private class ReviewCartAsyncTask extends AsyncTask<Object, String, Object> {
        @Override
        protected Object doInBackground(Object... params) {
            int requestCode = (int) params[0];
            switch (requestCode) {
                case REQUEST_PART_SEARCH:
                    // A new service instance is fetched for each search, using the same selector
                    // argument as requestPartDetails.
                    mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 3);
                    ArrayList<PartDetails> list = convertScannedListToPartDetailList(mScannedList);
                    // If conversion fails and returns null, the previous static mFinalList is kept
                    // and searched again.
                    if (list != null) {
                        mFinalList = list;

                    }
                    // Hands the view the unresolved rows before any lookup is sent, so it can show
                    // them while results arrive; this call runs on the background thread.
                    mView.onConvertingPartDetails(mFinalList);

                    requestPartSearch();
                    break;

                case REQUEST_PART_DETAILS:
                    requestPartDetails();
                    break;

                // Skips conversion and re-queries only the rows that still lack a part list (see
                // requestPartSearch).
                case REQUEST_SEARCH_TRY_AGAIN:
                    mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 3);
                    requestPartSearch();
                    break;

                case SUBMIT_TO_WEB:
                    String cartName = (String) params[1];
                    String total = (String) params[2];
                    List<PartDetails> partDetailsList = (List<PartDetails>) params[3];
                    requestCartSendToWeb(cartName, total, partDetailsList);
                    break;

                case SUBMIT_TO_PING:
                    String xmlString = (String) params[1];
                    requestSendSOAPToPing(xmlString);
                    break;
            }
            return null;
        }
    }

    /**
     * Only the first list passed to execute is used.
     */
    private class GetCmiOrderLabelAsyncTask extends AsyncTask<ArrayList<PartDetails>, ArrayList<PartDetails>, Void> {
        @Override
        protected Void doInBackground(ArrayList<PartDetails>... lists) {
            getCmiOrderLabelItem(lists[0]);
            return null;
        }
    }

    //update total item price
    public void updateTotalPrice(ArrayList<PartDetails> partDetailsList, boolean isFlaggedItemRemove) {
        mTotalItemPrice = 0.0;
        for (PartDetails partDetails
             : partDetailsList) {
            if (partDetails.getPartList() != null && !partDetails.getPartList().isEmpty()) {
                if (partDetails.getPartList().size() == 1 && partDetails.getPartNumber().equals(partDetails.getPartList().get(0).getBasePartNumber())
                        && (!GeneralPresenter.checkAnyRestrictedItemsExists(partDetails.getPartList().get(0), partDetails.isHasRestrictedParts(), partDetails.isShipToLevelRestricted(), isFlaggedItemRemove))) {
                    int itemQty = partDetails.getQty();
                    if (partDetails.getPartList().get(0).getOrderingInfo() != null && partDetails.getPartList().get(0).getOrderingInfo().getPrice() != null &&
                            !partDetails.getPartList().get(0).getOrderingInfo().getPrice().isEmpty()) {
                        // getYourPrice receives the quantity, so the unit price it returns may
                        // depend on how many are ordered; it is then multiplied by that quantity.
                        double itemPrice = GeneralPresenter.getYourPrice(partDetails.getPartList().get(0), partDetails.getQty());
                        mTotalItemPrice = mTotalItemPrice + (itemPrice * itemQty);
                    }
                }
            }
        }

        EventBus.getDefault().post(mTotalItemPrice);
    }

    /**
     * Same rules as updateTotalPrice, but accepts any List rather than only an ArrayList.
     */
    void updateTotalPricePartList(List<PartDetails> parttList, boolean isFlaggedItemRemove) {
        mTotalItemPrice = 0.0;
        for (PartDetails partDetails
                : parttList) {
            if (partDetails.getPartList() != null && !partDetails.getPartList().isEmpty()) {
                if (partDetails.getPartList().size() == 1 && partDetails.getPartNumber().equals(partDetails.getPartList().get(0).getBasePartNumber())
                        && (!GeneralPresenter.checkAnyRestrictedItemsExists(partDetails.getPartList().get(0), partDetails.isHasRestrictedParts(), partDetails.isShipToLevelRestricted(), isFlaggedItemRemove))) {
                    int itemQty = partDetails.getQty();
                    if (partDetails.getPartList().get(0).getOrderingInfo() != null && partDetails.getPartList().get(0).getOrderingInfo().getPrice() != null &&
                            !partDetails.getPartList().get(0).getOrderingInfo().getPrice().isEmpty()) {
                        double itemPrice = GeneralPresenter.getYourPrice(partDetails.getPartList().get(0), partDetails.getQty());
                        mTotalItemPrice = mTotalItemPrice + (itemPrice * itemQty);
                    }
                }
            }
        }

        EventBus.getDefault().post(mTotalItemPrice);
    }

    /**
     * Adjusts the shared total without rescanning rows; a negative price lowers it. The result
     * drifts if the rows change without a later full recomputation.
     */
    void updateTotalPriceBy(double price) {
        mTotalItemPrice = mTotalItemPrice + price;
        EventBus.getDefault().post(mTotalItemPrice);
    }

    //converting the list type from ScannedItemDetails to PartDetails
    public ArrayList<PartDetails> convertScannedListToPartDetailList(ArrayList<ScannedItemDetails> scannedList) {
        try {
            ArrayList<PartDetails> partDetailsList = new ArrayList<PartDetails>();
            for (ScannedItemDetails scannedItemDetails : scannedList) {
                PartDetails partDetails = new PartDetails();
                partDetails.setPartNumber(scannedItemDetails.getPartNumber());
                partDetails.setScannedItem(scannedItemDetails.getPartNumber());
                partDetails.setQty(scannedItemDetails.getItemQuantity());
                // State 5 marks a row not yet resolved; the search handlers replace it with 1 to
                // 4.
                partDetails.setPartState(5);
                partDetailsList.add(partDetails);
            }
            return partDetailsList;
        } catch (Exception e) {
            LoggerUtils.exception(e);
        }
        return null;
    }

    // requesting for parts details
    private void requestPartSearch() {
        for (final PartDetails partDetails
                : mFinalList) {
            // Rows that already have candidates are skipped, which lets a retry send requests only
            // for the unresolved rows.
            if (partDetails.getPartList() != null) {
                continue;
            }
            final String requestTime = AppUtils.getTodayDate();
            LoggerUtils.appendLog("Part search for part number: " + partDetails.getPartNumber() + " requested at: " + requestTime);
            mCMIApiService.getPartSearchResponse(partDetails.getPartNumber(), "JSON").enqueue(new Callback<PartServiceResponse>() {
                @Override
                public void onResponse(Call<PartServiceResponse> call, Response<PartServiceResponse> response) {
                    String responseTime = AppUtils.getTodayDate();
                    LoggerUtils.appendLog("Part search for part number: " + partDetails.getPartNumber() + " response at: " + responseTime);
                    LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                    // Recovers the searched number from the request URL and URL-decodes it.
                    // Example: a query of "q=AB%2012&format=JSON" yields "AB%2012", which decodes
                    // to "AB 12".
                    String searchTerm = getSearchTermFromURL(response.raw().request().url().toString());
                    try {
                        searchTerm = URLDecoder.decode(searchTerm, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        LoggerUtils.exception(e);
                    }
                    // A non-2xx reply posts a generic error and never reaches
                    // handleSearchResponse, so mIndex is not advanced for this row. A 2xx reply
                    // with a null body posts nothing.
                    if (response.isSuccessful()) {
                        PartServiceResponse partSearchResponse = response.body();
                        if (partSearchResponse != null) {
                            handleSearchResponse(searchTerm, partSearchResponse);
                        }
                    } else {
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<PartServiceResponse> call, Throwable t) {
                    // Both branches post the same error; the message, when present, is only
                    // logged.
                    if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                        LoggerUtils.info("ReviewCart", t.getMessage());
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    } else {
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    }
                }
            });
        }
    }

    // will look the part up as a QIA customer part number
    private void requestQIACPN(final String restrictedPartAfterSearch) {
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 13);
        mCMIApiService.getQIACPNResponse("'" + restrictedPartAfterSearch + "'").enqueue(new Callback<QIACPNResponse>() {
            @Override
            public void onResponse(Call<QIACPNResponse> call, Response<QIACPNResponse> response) {
                String searchTerm = getSearchTermFromURL(response.raw().request().url().toString());
                try {
                    searchTerm = URLDecoder.decode(searchTerm, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LoggerUtils.exception(e);
                }

                if (response.isSuccessful()) {
                    QIACPNResponse qiacpnResponse = response.body();
                    if (qiacpnResponse != null) {
                        handleQIASearchResponse(restrictedPartAfterSearch, qiacpnResponse);
                    }
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<QIACPNResponse> call, Throwable t) {
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("ReviewCart", t.getMessage());
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }
        });

    }

    //extracting search criteria from url
    private String getSearchTermFromURL(String urlString) {
        try {
            final URL url = new URL(urlString);
            final String query = url.getQuery();
            String[] elements = query.split("&");

            elements = elements[0].split("=");
            return elements[1];

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //Multiplying item quantity with minimum order quantity
    private void aggregateConsolidatedItemQty(int index) {

        if ((mFinalList != null) && (index < mFinalList.size()) && mFinalList.get(index).getPartList() != null && mFinalList.get(index).getPartList().get(0).getOrderingInfo() != null) {
            int qtyAfterMultiplyingMinQty = GeneralPresenter.getItemQtyWithMultiples(mFinalList.get(index).getQty(), mFinalList.get(index).getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
            if (qtyAfterMultiplyingMinQty != mFinalList.get(index).getQty()) {
                mFinalList.get(index).setIsQtyChangedtoMinQty(true);
            }
            mFinalList.get(index).setQty(qtyAfterMultiplyingMinQty);

        }
    }

    // Checking restricted item type
    public void checkForRestrictedItemsType(ArrayList<PartDetails> partDetailsList, int index) {
        Part part = partDetailsList.get(index).getPartList().get(0);
        if (part != null) {
            if (part.getHazardousTypeCode() != null) {
                if (!part.getHazardousTypeCode().equals("OK")) {
                    partDetailsList.get(index).setPartState(2);
                    return;
                }
            }

            if (part.getPartStatusType() != null) {
                if (part.getPartStatusType().equals("PHASED_OUT")) {
                    if (!GeneralPresenter.isItemInInventory(part)) {
                        partDetailsList.get(index).setPartState(2);
                        return;
                    }
                }
            }

            if (part.getOrderingInfo() != null) {
                if (part.getOrderingInfo().getPartType() != null) {
                    if (part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH")) {
                        partDetailsList.get(index).setPartState(2);
                        return;
                    }
                }
                if (part.getOrderingInfo().getIsTruckShipment()) {
                    partDetailsList.get(index).setPartState(2);
                    return;
                }
            }

            // The restriction flag and the rounding are read from mFinalList at the same index,
            // while the state is written to the list passed in. resolvePartState passes mFinalList
            // itself, so both refer to the same row.
            if (mFinalList != null && index < mFinalList.size()) {
                if (mFinalList.get(index).isHasRestrictedParts()) {
                    partDetailsList.get(index).setPartState(2);
                    return;
                }
                aggregateConsolidatedItemQty(index);
            }
            partDetailsList.get(index).setPartState(1);
        }
    }

    //Checking restricted item type
    private void checkForRestrictedQIAItemsType(int index) {
        Part part = mFinalList.get(index).getPartList().get(0);

        if (part.getHazardousTypeCode() != null) {
            if (!part.getHazardousTypeCode().equals("OK") && !part.getHazardousTypeCode().equals("CA") && !part.getHazardousTypeCode().equals("HZ") && !part.getHazardousTypeCode().equals("RZ")) {
                mFinalList.get(index).setPartState(2);
                return;
            }
        }

        if (part.getPartStatusType() != null) {
            if (part.getPartStatusType().equals("PHASED_OUT")) {
                if (!GeneralPresenter.isItemInInventory(part)) {
                    mFinalList.get(index).setPartState(2);
                    return;
                }
            }
        }

        if (part.getOrderingInfo().getPartType() != null) {
            if (part.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH")) {
                mFinalList.get(index).setPartState(2);
                return;
            }
        }
        if (part.getOrderingInfo().getIsTruckShipment()) {
            mFinalList.get(index).setPartState(2);
            return;
        }
        if (mFinalList.get(index).isHasRestrictedParts()) {
            mFinalList.get(index).setPartState(2);
            return;
        }
        // Same rounding as aggregateConsolidatedItemQty, done inline once all restriction checks
        // pass.
        if ((mFinalList.get(index).getPartList() != null) && mFinalList.get(index).getPartList().get(0).getOrderingInfo() != null) {

            int qtyAfterMultiplyingMinQty = GeneralPresenter.getItemQtyWithMultiples(mFinalList.get(index).getQty(), part.getOrderingInfo().getMinimumOrderQuantity());
            if (qtyAfterMultiplyingMinQty != mFinalList.get(index).getQty()) {
                mFinalList.get(index).setIsQtyChangedtoMinQty(true);
            }
            mFinalList.get(index).setQty(qtyAfterMultiplyingMinQty);
        }
        mFinalList.get(index).setPartState(1);
    }

    //Handle search response
    private void handleSearchResponse(final String searchTerm, PartServiceResponse partSearchResponse) {
        if (partSearchResponse != null && partSearchResponse.getPartSearchResult() != null && searchTerm != null) {
            List<AppMessage> appMessageList = partSearchResponse.getPartSearchResult().getAppMessages();
            if (appMessageList != null && appMessageList.size() > 0) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                return;
            }

            List<Part> qiaPartList = (ArrayList<Part>) partSearchResponse.getPartSearchResult().getCustomerParts();

            for (int i = 0; i < mFinalList.size(); i++) {
                if (mFinalList.get(i).getPartList() == null) {
                    // Nothing found, look the part up as a QIA customer part number
                    if ((qiaPartList == null) && ((partSearchResponse.getPartSearchResult().getParts()) == null)) {
                        if (mFinalList.get(i).getPartNumber() != null && mFinalList.get(i).getPartNumber().equalsIgnoreCase(searchTerm)) {
                            //for QIA Parts
                            mFinalList.get(i).setPartState(4);
                            requestQIACPN(searchTerm);
                            return;
                        }
                    }
                    if (partSearchResponse.getPartSearchResult() != null) {
                        if (partSearchResponse.getPartSearchResult().getParts() != null) {
                            mPartList = (ArrayList<Part>) partSearchResponse.getPartSearchResult().getParts();

                        }
                        // A customer-number hit needs the first customer part's alternate number
                        // type to be "CUSTOMER", ignoring case; the scanned number is then kept as
                        // the ordered-as value.
                        if (qiaPartList != null && !qiaPartList.isEmpty() && mFinalList.get(i).getPartNumber().equalsIgnoreCase(searchTerm) && qiaPartList.get(0).getAlternateNumberType().equalsIgnoreCase("CUSTOMER")) {
                            mFinalList.get(i).setOrderedAs(qiaPartList.get(0).getAlternatePartNumber());
                            // Replacing the customer part number as base part number
                            if (mPartList == null) {
                                mFinalList.get(i).setPartNumber(qiaPartList.get(0).getBasePartNumber());
                                if (qiaPartList.get(0).getReferenceNumber() != null) {
                                    mFinalList.get(i).setReferenceNumber(qiaPartList.get(0).getReferenceNumber() + "");
                                }
                            }
                        } else if (mFinalList.get(i).getPartNumber() != null && mFinalList.get(i).getPartNumber().equalsIgnoreCase(searchTerm)) {
                            mPartList = (ArrayList<Part>) partSearchResponse.getPartSearchResult().getParts();
                        } else {
                            // This response is for a different scanned number, so the next
                            // unresolved row is tried.
                            continue;
                        }
                        // Customer parts are placed ahead of regular parts. Example: parts [P1]
                        // with customer parts [C1] give [C1, P1], size 2, which leads to state 3.
                        if (mPartList != null && qiaPartList != null) {
                            mPartList.addAll(0, qiaPartList);
                        } else if (mPartList == null && qiaPartList != null) {
                            mPartList = (ArrayList<Part>) qiaPartList;
                        }
                    }

                    if (mPartList != null) {
                        mFinalList.get(i).setPartList(mPartList);
                        if (partSearchResponse.getPartSearchResult() != null && partSearchResponse.getPartSearchResult().getHasRestrictedParts() != null) {
                            mFinalList.get(i).setHasRestrictedParts(partSearchResponse.getPartSearchResult().getHasRestrictedParts());
                            if (partSearchResponse.getPartSearchResult().getParts() != null && (partSearchResponse.getPartSearchResult().getParts().get(0) != null) && (partSearchResponse.getPartSearchResult().getParts().get(0).getReferenceNumber() != null)) {
                                mFinalList.get(i).setReferenceNumber(partSearchResponse.getPartSearchResult().getParts().get(0).getReferenceNumber() + "");
                            }
                        }
                    }

                    // The candidate count is taken before the scratch list is cleared, so the next
                    // response starts with no leftover parts.
                    int arrayLength = mPartList != null ? mPartList.size() : 0;
                    mPartList = null;
                    try {
                        switch (arrayLength) {
                            case 0:
                                mFinalList.get(i).setPartState(4);
                                break;
                            case 1:
                                resolvePartState(i);
                                break;
                            default:
                                mFinalList.get(i).setPartState(3);
                                break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        mFinalList.get(i).setPartState(4);
                        break;
                    }
                    // Only one row is handled per response. Duplicate scanned numbers each sent
                    // their own request, so each response fills the next unresolved row with that
                    // number.
                    break;
                }
            }
            // Counted for every response that got this far, including ones where no row matched.
            mIndex++;

            // After the last response, duplicate rows are merged and quantities rounded. The list
            // is posted only if the review activity is in the foreground; otherwise the merged
            // rows stay in the static list.
            if (mIndex == mScannedList.size()) {
                consolidateSearchCriteria();
                clubQiaItemWithMSCItem();
                updateMinimumQty();
                if (AppUtils.isForeground(mContext, "com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity")) {
                    EventBus.getDefault().post(mFinalList);
                }
            }
        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }
    }

    // Resolving part if get QIA CPN and mat part as a result in search
    private void resolvePartState(int i) {
        if (mFinalList.get(i).getPartNumber() != null && mFinalList.get(i).getPartList() != null && mFinalList.get(i).getPartList().get(0) != null && (mFinalList.get(i).getPartList().get(0).getBasePartNumber() != null) && mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(i).getPartList().get(0).getBasePartNumber())) {
            checkForRestrictedItemsType(mFinalList, i);
        } else if (mFinalList.get(i).getPartNumber() != null && mFinalList.get(i).getPartList() != null && mFinalList.get(i).getPartList().get(0) != null && (mFinalList.get(i).getPartList().get(0).getBasePartNumber() != null) && (mFinalList.get(i).getPartList().get(0).getAlternatePartNumber() != null) && mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(i).getPartList().get(0).getAlternatePartNumber())) {
            resolveSalesFlyerItem(i);
        } else {
            mFinalList.get(i).setPartState(3);
        }
    }

    /**
     * Only an alternate type of "PROMOTION" renames the row to the base number, keeps the flyer
     * number as ordered-as and sets state 1. Any other type leaves the state as it was.
     */
    private void resolveSalesFlyerItem(int i) {
        if (mFinalList.get(i).getPartList().get(0).getAlternateNumberType().equalsIgnoreCase("PROMOTION")) {
            mFinalList.get(i).setOrderedAs(mFinalList.get(i).getPartList().get(0).getAlternatePartNumber());
            // Replacing the Promotion as base part number
            mFinalList.get(i).setPartNumber(mFinalList.get(i).getPartList().get(0).getBasePartNumber());
            mFinalList.get(i).setPartState(1);


        }
    }

    //Handle response of QIA response
    private void handleQIASearchResponse(String searchTerm, QIACPNResponse qiacpnResponse) {

        if (qiacpnResponse != null && searchTerm != null) {
            List<AppMessage> appMessageList = qiacpnResponse.getAppMessages();
            if (appMessageList != null && appMessageList.size() > 0) {
                if (appMessageList.get(0).getMessage() != null) {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
                EventBus.getDefault().post(mFinalList);
                return;
            }

            List<Part> qiaPartList = (ArrayList<Part>) qiacpnResponse.getCustomerParts();

            for (int i = 0; i < mFinalList.size(); i++) {
                if (mFinalList.get(i).getPartList() == null) {
                    // No customer parts for a row whose number equals the term leaves it not
                    // found.
                    if ((qiaPartList == null) && (mFinalList.get(i).getPartNumber() != null) && mFinalList.get(i).getPartNumber().equalsIgnoreCase(searchTerm)) {
                        mFinalList.get(i).setPartState(4);
                        break;
                    }
                    if ((qiacpnResponse.getCustomerParts()) != null) {
                        if (qiaPartList != null && qiaPartList.size() > 0 && mFinalList.get(i).getPartNumber() != null && mFinalList.get(i).getPartNumber().equalsIgnoreCase(searchTerm)) {
                            mFinalList.get(i).setOrderedAs(qiaPartList.get(0).getAlternatePartNumber());
                            mFinalList.get(i).setPartNumber(qiaPartList.get(0).getBasePartNumber());
                            if (qiaPartList.get(0).getReferenceNumber() != null) {
                                mFinalList.get(i).setReferenceNumber(qiaPartList.get(0).getReferenceNumber() + "");
                            }
                            if (mPartList != null && qiaPartList != null) {
                                mPartList.addAll(qiaPartList);
                            } else if (mPartList == null && qiaPartList != null) {
                                mPartList = (ArrayList<Part>) qiaPartList;
                            }
                        } else {
                            continue;
                        }
                    }

                    if (mPartList != null) {
                        mFinalList.get(i).setPartList(mPartList);
                        if (qiacpnResponse.getHasRestrictedParts() != null) {
                            mFinalList.get(i).setHasRestrictedParts(qiacpnResponse.getHasRestrictedParts());
                        }
                    }

                    int arrayLength = mPartList != null ? mPartList.size() : 0;
                    mPartList = null;
                    try {
                        switch (arrayLength) {
                            case 0:
                                mFinalList.get(i).setPartState(4);
                                break;
                            case 1:
                                // When mPartList was empty beforehand, the single part is the one
                                // the row was just renamed to, so the base-number branch and the
                                // QIA restriction checks normally apply.
                                if (mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(i).getPartList().get(0).getBasePartNumber())) {
                                    checkForRestrictedQIAItemsType(i);
                                } else if ((mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(i).getPartList().get(0).getAlternatePartNumber()))) {
                                    mFinalList.get(i).setPartState(1);

                                } else {
                                    mFinalList.get(i).setPartState(3);
                                }
                                break;

                            default:
                                mFinalList.get(i).setPartState(3);
                                break;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        mFinalList.get(i).setPartState(4);
                    }
                    break;
                }
            }
            // Same completion step as handleSearchResponse. Because the QIA handoff skipped
            // counting, this keeps mIndex at one per scanned item.
            mIndex++;
            if (mIndex == mScannedList.size()) {
                consolidateSearchCriteria();
                clubQiaItemWithMSCItem();
                updateMinimumQty();
                if (AppUtils.isForeground(mContext, "com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity")) {
                    EventBus.getDefault().post(mFinalList);

                }
            }
        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }

    }

    //if from multiple search criteria(example: both base and alterate part number) multiple part found, then club them into one
    private void clubQiaItemWithMSCItem() {
        for (int i = 0; i < mFinalList.size(); i++) {
            for (int j = i + 1; j < mFinalList.size(); j++) {
                if (mFinalList.get(i).getPartList() != null && mFinalList.get(i).getPartList().size() > 0 && mFinalList.get(j).getPartList() != null && mFinalList.get(j).getPartList().size() > 0 && mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(j).getPartNumber())) {
                    if (mFinalList.get(j).getOrderedAs() != null) {
                        mFinalList.get(i).setOrderedAs(mFinalList.get(j).getOrderedAs());
                        if (mFinalList.get(j).getPartList() != null) {
                            mFinalList.get(i).setPartList(mFinalList.get(j).getPartList());
                            mFinalList.get(i).setPartState(1);
                        }
                    }
                    int qty = mFinalList.get(i).getQty() + mFinalList.get(j).getQty();
                    if (qty > 9999) {
                        qty = 9999;
                    }
                    List<Part> partList = mFinalList.get(i).getPartList();
                    int minQtyMultiples = 1;
                    if (partList != null && partList != null) {
                        if (partList.get(0).getOrderingInfo() != null && partList.get(0).getOrderingInfo().getMinimumOrderQuantity() != null) {
                            minQtyMultiples = partList.get(0).getOrderingInfo().getMinimumOrderQuantity();
                        }
                    }
                    mFinalList.get(i).setQty(GeneralPresenter.getItemQtyWithMultiples(qty, minQtyMultiples));
                    // Removing shifts the next row into slot j, so j is stepped back to examine
                    // it.
                    mFinalList.remove(j);
                    // the next item has moved into this slot
                    j--;
                }
            }
        }
    }

    //Increase the quantity with minimum order qty
    private void updateMinimumQty() {
        for (int i = 0; i < mFinalList.size(); i++) {
            if ((mFinalList.get(i).getPartList() == null || mFinalList.get(i).getPartList().size() == 1) && mFinalList.get(i).getPartList() != null) {
                if (mFinalList.get(i).getPartList().get(0).getOrderingInfo() != null) {

                    int qtyAfterMultiplyingMinQty = GeneralPresenter.getItemQtyWithMultiples(mFinalList.get(i).getQty(), mFinalList.get(i).getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
                    if (qtyAfterMultiplyingMinQty != mFinalList.get(i).getQty()) {
                        mFinalList.get(i).setIsQtyChangedtoMinQty(true);
                    }
                    mFinalList.get(i).setQty(qtyAfterMultiplyingMinQty);

                }
            }
        }
    }

    /**
     * Runs before clubQiaItemWithMSCItem and merges rows that have no candidates or exactly one,
     * so repeated unresolved scans of one number also collapse into one row. The quantity sum is
     * capped at 9999 and rounded, with a multiple of 1 when the row has no part list.
     */
    private void consolidateSearchCriteria() {
        for (int i = 0; i < mFinalList.size(); i++) {
            if (mFinalList.get(i).getPartList() == null || mFinalList.get(i).getPartList().size() == 1) {
                for (int j = i + 1; j < mFinalList.size(); j++) {
                    if (mFinalList.get(j).getPartList() == null || mFinalList.get(j).getPartList().size() == 1) {
                        if (mFinalList.get(i).getPartNumber().equalsIgnoreCase(mFinalList.get(j).getPartNumber())) {
                            if (mFinalList.get(j).getOrderedAs() != null) {
                                mFinalList.get(i).setOrderedAs(mFinalList.get(j).getOrderedAs());
                                if (mFinalList.get(j).getPartList() != null) {
                                    mFinalList.get(i).setPartList(mFinalList.get(j).getPartList());
                                    mFinalList.get(i).setPartState(1);
                                }
                            }

                            int qty = mFinalList.get(i).getQty() + mFinalList.get(j).getQty();
                            if (qty > 9999) {
                                qty = 9999;
                            }
                            List<Part> partList = mFinalList.get(i).getPartList();
                            int minQtyMultiples = 1;
                            if (partList != null && partList != null) {
                                if (partList.get(0).getOrderingInfo() != null && partList.get(0).getOrderingInfo().getMinimumOrderQuantity() != null) {
                                    minQtyMultiples = partList.get(0).getOrderingInfo().getMinimumOrderQuantity();
                                }
                            }
                            mFinalList.get(i).setQty(GeneralPresenter.getItemQtyWithMultiples(qty, minQtyMultiples));
                            mFinalList.remove(j);
                            // the next item has moved into this slot
                            j--;
                        }
                    }
                }
            }
        }
    }

    //Creating search list for search API and request for part details
    private void requestPartDetails() {
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 3);
        mCMIApiService.getPartDetailsResponse(searchItems(), "JSON").enqueue(new Callback<PartServiceResponse>() {
            @Override
            public void onResponse(Call<PartServiceResponse> call, Response<PartServiceResponse> response) {
                PartServiceResponse partDetailsResponse = null;
                if (response.isSuccessful()) {
                    partDetailsResponse = response.body();
                    if (partDetailsResponse != null && partDetailsResponse.getPartSearchResult() != null) {

                        mPartList = (ArrayList<Part>) partDetailsResponse.getPartSearchResult().getParts();
                        syncScannedItemsWithPartDetails();
                        // The synced list, placeholders included, is written back into the
                        // response object before posting, so subscribers see one entry per scanned
                        // number.
                        partDetailsResponse.getPartSearchResult().setParts(mPartList);
                        if (mPartList != null) {
                            EventBus.getDefault().post(partDetailsResponse);
                        }
                    }
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<PartServiceResponse> call, Throwable t) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });
    }

    //searchItems(): creates the search term
    private String searchItems() {
        StringBuilder searchItems = new StringBuilder();
        int index = 0;
        for (ScannedItemDetails request
                : mScannedList) {
            searchItems.append(request.getPartNumber());
            index++;
            if (index < mScannedList.size()) {
                searchItems.append(",");
            }
        }
        return searchItems.toString();
    }

    /**
     * Deletes the cart row by id and logs only when at least one row was removed; nothing is
     * posted either way.
     */
    public void removeSavedCart(Context context, String cartId) {
        DatabaseAdapter databaseAdapter = DatabaseAdapter.getInstance();
        if (databaseAdapter != null) {
            int result = databaseAdapter.deleteCart(context, cartId);
            if (result > 0) {
                LoggerUtils.info("ReviewCartModel", "cart Deleted");
            }
        }
    }

    // Cmi Order Label Request
    private CMIOderLabelRequest getCMIOrderLabelRequest(ArrayList<PartDetails> partDetailList) {
        CMIOderLabelRequest request = new CMIOderLabelRequest();
        CMILabel label = new CMILabel();
        List<com.evlenex.inventorymanagement.cmi.data.OrderLabel.Part> partList = new ArrayList<>();
        for (PartDetails partDetails : partDetailList) {
            if (partDetails.getPartList() != null) {
                com.evlenex.inventorymanagement.cmi.data.OrderLabel.Part part = new com.evlenex.inventorymanagement.cmi.data.OrderLabel.Part();
                part.setPartNumber(partDetails.getPartNumber());
                partList.add(part);
            }
        }
        label.setParts(partList);
        request.setCmiLabel(label);

        return request;
    }

    /**
     * On success, the returned label parts are keyed by part number and posted as a Map; a
     * repeated part number keeps the last entry. A successful reply with no parts posts nothing.
     */
    private void getCmiOrderLabelItem(ArrayList<PartDetails> partDetailList) {
        CMIOderLabelRequest request = getCMIOrderLabelRequest(partDetailList);
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 14);
        mCMIApiService.getCmiOrderLabelResponse(request, "JSON").enqueue(new Callback<CMIOrderLabelResponse>() {
            @Override
            public void onResponse(Call<CMIOrderLabelResponse> call, Response<CMIOrderLabelResponse> response) {
                CMIOrderLabelResponse cmiOrderLabelResponse = null;
                if (response != null && response.isSuccessful()) {
                    cmiOrderLabelResponse = response.body();
                    if (cmiOrderLabelResponse != null && cmiOrderLabelResponse.getParts() != null) {
                        Map<String, OrderLabelPart> map = new HashMap<>();
                        for (com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart orderLabelPart : cmiOrderLabelResponse.getParts()) {
                            map.put(orderLabelPart.getPartNumber(), orderLabelPart);
                        }
                        EventBus.getDefault().post(map);
                    }
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<CMIOrderLabelResponse> call, Throwable t) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });

    }

    //Put Cmi Order Label Request
    public void putCmiOrderLabel(ReviewCartContract.View view, PutCMILabelRequest request, int shipToInfoId, String xRefShipToId) {
        mView = view;
        mContext = mView.getActivityContext();
        new PutCmiOrderLabelAsyncTask(shipToInfoId, xRefShipToId).execute(request);
    }

    /**
     * Holds the ship-to ids given at construction because execute takes only the request object.
     */
    private class PutCmiOrderLabelAsyncTask extends AsyncTask<PutCMILabelRequest, Void, Void> {
        int shipToId;
        String xRefShipToId;

        PutCmiOrderLabelAsyncTask(int shipToId, String xRefShipToId) {
            this.shipToId = shipToId;
            this.xRefShipToId = xRefShipToId;
        }

        @Override
        protected Void doInBackground(PutCMILabelRequest... params) {
            putCMILabelRequests(params[0], shipToId, xRefShipToId);
            return null;
        }
    }


    /**
     * Passes a null ship-to id to ApiUtils' default header before the service is built; the two
     * ids reach the server as arguments of the call itself.
     */
    private void putCMILabelRequests(PutCMILabelRequest request, int shipToInfoId, String xRefShipToId) {
        String shipToId = null;
        ApiUtils.setDefaultShipToIdHeader(shipToId);
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 15);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        String cartId = RuntimeData.getInstance().getContactId();

        mCMIApiService.putCmiOrderLabelResponse(shipToInfoId, xRefShipToId, request, "JSON").enqueue(new Callback<PutCMILabelResponse>() {
            @Override
            public void onResponse(Call<PutCMILabelResponse> call, Response<PutCMILabelResponse> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null) {
                        PutCMILabelResponse cmiLabelResponse = response.body();
                        // On success two events are posted in this order, the success marker and
                        // then the response, so subscribers may rely on that order.
                        EventBus.getDefault().post(ErrorType.SUCCESS_LABEL_REQUEST);
                        EventBus.getDefault().post(cmiLabelResponse);
                    } else {
                        EventBus.getDefault().post(ErrorType.PUT_CMI_LABEL_FAILED);
                    }
                } else {
                    EventBus.getDefault().post(ErrorType.PUT_CMI_LABEL_FAILED);
                }
            }

            @Override
            public void onFailure(Call<PutCMILabelResponse> call, Throwable t) {
                EventBus.getDefault().post(ErrorType.PUT_CMI_LABEL_FAILED);
            }
        });
    }

    /**
     * Uses mContext, which is either the constructor's context or the one stored by the last entry
     * point.
     */
    public void getShippingList() {
        new ShippingListAsyncTask(mContext).execute();
    }

    /**
     * Loads the customer's ship-to addresses in the background, keeping its own copy of the
     * context for building the service.
     */
    class ShippingListAsyncTask extends AsyncTask<Object, String, Object> {
        Context context;

        ShippingListAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object... params) {
            requestShippingInfoList(context);
            return null;
        }

        private void requestShippingInfoList(Context context) {
            mCMIApiService = ApiUtils.getCMIService(context, 4);
            LoggerUtils.appendLog("requestShippingInfoList Header: " + ApiUtils.getHeaderInfo());
            final String requestTime = AppUtils.getTodayDate();
            LoggerUtils.appendLog("getShippingAddress requested at: " + requestTime);
            mCMIApiService.getShippingInfoList("JSON", "N").enqueue(new Callback<CustomerServiceResponse>() {
                @Override
                @SuppressWarnings("LogConditional")
                public void onResponse(Call<CustomerServiceResponse> call, Response<CustomerServiceResponse> response) {
                    final String responseTime = AppUtils.getTodayDate();
                    LoggerUtils.appendLog("getShippingAddress response at: " + responseTime);
                    LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                    if (response.isSuccessful()) {
                        CustomerServiceResponse shippingListResponse = response.body();
                        handleShippingInfoListResponse(shippingListResponse);
                    } else {
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<CustomerServiceResponse> call, Throwable t) {
                    if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                        LoggerUtils.info("Checkout", t.getMessage());
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    } else {
                        EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                    }
                }
            });
        }

        /**
         * Expects a non-null body with a customer-service result. App messages post an error. The
         * first customer's ship-to list is kept, and the whole response is posted even when there
         * are no customers.
         */
        private void handleShippingInfoListResponse(CustomerServiceResponse shippingListResponse) {
            List<AppMessage> appMessageList = shippingListResponse.getCustomerServiceResult().getAppMessages();
            if (appMessageList != null && appMessageList.size() > 0) {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                return;
            }
            if (shippingListResponse.getCustomerServiceResult().getCustomers() != null) {
                mShipToInfoList = shippingListResponse.getCustomerServiceResult().getCustomers().get(0).getShipToInfos();
            }
            EventBus.getDefault().post(shippingListResponse);

        }
    }


    //PING-CART AND SOAP
    public void sendToWeb(ReviewCartContract.View view, String cartName, String total, ArrayList<PartDetails> partDetailsList) {
        mView = view;
        mView.showProgressbar();
        new ReviewCartAsyncTask().execute(SUBMIT_TO_WEB, cartName, total, partDetailsList);
    }

    /**
     * The request URL comes from mContext's string resources, so mContext must already be set,
     * which the constructor does.
     */
    public void sendSOAPToPing(ReviewCartContract.View view, String xmlString) {
        mView = view;
        mView.showProgressbar();
        new ReviewCartAsyncTask().execute(SUBMIT_TO_PING, xmlString);
    }

    //Make CART request to web service
    private void requestCartSendToWeb(final String cartName, String total, List<PartDetails> partDetailsList) {
        final String action="create";
        SendCartToWebServiceRequest request = createSendCartToWebServiceRequest(cartName, total, partDetailsList);
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 18);
        mCMIApiService.sendCartToWebResponse(action,request).enqueue(new Callback<SendCartToWebServiceResponse>() {
            @Override
            public void onResponse(Call<SendCartToWebServiceResponse> call, Response<SendCartToWebServiceResponse> response) {
                if (response.isSuccessful()) {
                    SendCartToWebServiceResponse cartToPingResponse = response.body();
                    handleCartSendToWebResponse(cartName, cartToPingResponse);
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }

            @Override
            public void onFailure(Call<SendCartToWebServiceResponse> call, Throwable t) {
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                } else {
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }
        });
    }

    /**
     * Posts the XML to the URL held in a string resource through a new OkHttp client made for each
     * call. A transport failure or non-2xx reply posts ERROR_OPEN_TOCKEN.
     */
    private void requestSendSOAPToPing(String xmlString) {
        MediaType text = MediaType.parse("application/xml");

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(text, xmlString);
        Request request = new Request.Builder()
                .url(mContext.getString(com.evlenex.inventorymanagement.cmi.R.string.cmi_sts_url))
                .post(body)
                .addHeader("Content-Type", "application/xml")
                .build();
        client.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                EventBus.getDefault().post(ErrorType.ERROR_OPEN_TOCKEN);

            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Reading the body as a string consumes it; the error branch closes the body
                    // explicitly since it is never read.
                    String stringResponse = response.body().string();
                    handlePingResponse(stringResponse);
                } else {
                    response.body().close();
                    EventBus.getDefault().post(ErrorType.ERROR_OPEN_TOCKEN);
                }
            }
        });

    }

    /**
     * Builds a "savedcart" create request. Commas are removed from the total, so "1,234.50"
     * becomes "1234.50". A missing ordered-as becomes "", and a missing reference number falls
     * back to the row's part number. Quantities are sent as strings.
     */
    private SendCartToWebServiceRequest createSendCartToWebServiceRequest(String cartName, String total, List<PartDetails> partDetailsList) {

        SendCartToWebServiceRequest request = new SendCartToWebServiceRequest();
        CartData cartData = new CartData();
        cartData.setAction("create");
        cartData.setCartType("savedcart");
        CartHeader cartHeader = new CartHeader();
        cartHeader.setCartName(cartName);
        cartHeader.setCartTotal(total.replaceAll("[,]", ""));
        cartData.setCartHeader(cartHeader);
        List<CartItems> itemsList = new ArrayList<>();
        for (int i = 0; i < partDetailsList.size(); i++) {
            CartItems items = new CartItems();
            items.setPartNumber(partDetailsList.get(i).getPartNumber());
            items.setQuantity(partDetailsList.get(i).getQty() + "");
            if (partDetailsList.get(i).getOrderedAs() != null) {
                items.setOrderedAs(partDetailsList.get(i).getOrderedAs());
            } else {
                items.setOrderedAs("");
            }
            if (partDetailsList.get(i).getReferenceNumber() != null) {
                items.setReferenceNumber(partDetailsList.get(i).getReferenceNumber());
            } else {
                items.setReferenceNumber(partDetailsList.get(i).getPartNumber());
            }
            itemsList.add(items);
        }
        cartData.setCartItems(itemsList);
        request.setCartData(cartData);
        return request;
    }

    /**
     * Posts the saved cart's data when present; a null body or missing cart data posts a generic
     * error. The first parameter receives the cart name and is not read.
     */
    private void handleCartSendToWebResponse(String partNumber, SendCartToWebServiceResponse cartToPingResponse) {
        if (cartToPingResponse != null) {
            if (cartToPingResponse.getSaveCPCartResponce() != null && cartToPingResponse.getSaveCPCartResponce().getCartData() != null) {
                EventBus.getDefault().post(cartToPingResponse.getSaveCPCartResponce().getCartData());
            } else {
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }
    }

    /**
     * Converts the XML reply to JSON and maps it onto PingSOAP. If the XML fails to parse, a
     * generic error is posted.
     */
    private void handlePingResponse(String response) {
        if (response != null) {
            JSONObject xmlJSONObj = null;
            Gson gson = new Gson();
            try {
                // On a parse failure xmlJSONObj stays null, so the generic error is the only event
                // posted and no PingSOAP follows.
                xmlJSONObj = XML.toJSONObject(response);
            } catch (JSONException je) {
                Log.e("JSON exception", je.getMessage());
                je.printStackTrace();
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
            PingSOAP pingSOAP = null;
            if (xmlJSONObj != null) {
                // The XML is converted to JSON text first so Gson can map it onto PingSOAP's
                // fields.
                pingSOAP = gson.fromJson(xmlJSONObj.toString(), PingSOAP.class);
                EventBus.getDefault().post(pingSOAP);
            }
        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }

    }
}
