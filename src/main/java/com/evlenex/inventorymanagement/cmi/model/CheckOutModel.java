/*
 * Runs the server calls behind checkout and reports every result on the default EventBus instead
 * of returning it. Each public request method stores the cart data it needs in fields, then starts
 * a CheckoutAsyncTask with an integer code. The task's doInBackground picks a request method,
 * which builds the request and enqueues a Retrofit call on CMIApiService. Each callback posts
 * either a data object or an error: an ErrorType, a network error message or a server message
 * string. Basket pricing and order submission share state: the cart list and drop-ship set, plus
 * the consolidation location and scenario that pricing saves to preferences and submission reads
 * back.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.asyncTasks.DashboardAsyncTask;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.BasketPriceRequest;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPriceResponse;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaign;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaigns;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.PartDetail;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipViaDetails;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShippingMethodsServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.AppMessage;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Contact;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfoAddress;
import com.evlenex.inventorymanagement.cmi.data.listservice.PromoCodeList;
import com.evlenex.inventorymanagement.cmi.data.listservice.ShipNote;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AmountDetails;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.CustomerInfo;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderHeaderInfo;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderSubmitRequest;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderSubmitResponse;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.PaymentInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.CheckOutContract;
import com.evlenex.inventorymanagement.cmi.network.ApiUtils;
import com.evlenex.inventorymanagement.cmi.network.CMIApiService;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckOutModel {
    /**
     * Supplies the activity context used to build each API service and error string, and receives
     * every outgoing BasketPriceRequest through postBasketPriceRequest.
     */
    private CheckOutContract.View mView;
    /**
     * Replaced at the start of every request method, each passing its own integer to
     * ApiUtils.getCMIService, so it holds whichever service the latest request built.
     */
    private CMIApiService mCMIApiService;
    private Context mContext;
    private DatabaseAdapter mDatabaseAdapter;

    /**
     * Cart lines set by getBasketPrice or submitOrder; element i is read alongside element i of
     * the request's PartDetail list, so both lists must be in the same order and this one at least
     * as long.
     */
    private ArrayList<PartDetails> mPartDetailsArrayList;

    /**
     * Part numbers whose request lines are given an empty ship-via type instead of the chosen
     * method; must be non-null before pricing or submission runs.
     */
    private HashSet<String> mDSBOItemSet;

    /**
     * Filled from the first customer's ship-to entries when a shipping-info reply carries no app
     * messages.
     */
    private List<ShipToInfo> mShipToInfoList;

    private List<ShipNote> mShipNoteList;

    /**
     * Holds the part list most recently built for the shipping-method request, or taken from the
     * request being submitted.
     */
    private List<PartDetail> mPartDetails;

    /**
     * These three are read from RuntimeData once, at construction; the request methods below read
     * RuntimeData again at call time instead of using these copies.
     */
    private String mCustomerId;

    private String mContactId;

    private String mRestrictedGroupId;

    private List<PromoCodeList> mPromoCodeList;


    private static String mValidPromoCodes;
    private static String mValidPromoCodeReferenceNumbers;
    /**
     * Action codes passed as the first element of the task's argument array; TRACK_PACKSLIP is
     * handed to DashboardAsyncTask rather than to CheckoutAsyncTask.
     */
    private static final int SUBMIT_ORDER = 5;
    private static final int SAVE_TO_DB = 6;
    private static final int GET_SHIPPING_INFO_LIST = 1;
    private static final int GET_SHIPPING_METHOD_LIST = 2;
    private static final int GET_PAYMENT_INFO = 3;
    private static final int GET_BP_INFO = 4;
    private static final int TRACK_PACKSLIP = 7;

    /**
     * The view must already supply its activity context here, because the context is taken once
     * and reused for preferences and error messages.
     */
    public CheckOutModel(CheckOutContract.View view) {
        mView = view;
        mContext = mView.getActivityContext();
        mDatabaseAdapter = DatabaseAdapter.getInstance();
        RuntimeData instance = RuntimeData.getInstance();
        mCustomerId = instance.getCustomerId();
        mContactId = instance.getContactId();
        mRestrictedGroupId = instance.getRestrictedGroupId();
    }

    /**
     * Upper-cases and joins the stored names; first "ann" and last "lee" give "ANN LEE", and if
     * both are null or empty the result is "".
     */
    public String getCustomerName() {

        String firstName = RuntimeData.getInstance().getFirstName();
        String lastName = RuntimeData.getInstance().getLastName();
        StringBuilder stringBuilder = new StringBuilder();
        if (firstName != null && !firstName.isEmpty())
            stringBuilder.append(firstName.toUpperCase());

        // The space is added only with a last name, so a missing first name and last name "lee"
        // give " LEE" with a leading space.
        if (lastName != null && !lastName.isEmpty())
            stringBuilder.append(" ").append(lastName.toUpperCase());
        return stringBuilder.toString();
    }

    public String getBillNumber() {
        return RuntimeData.getInstance().getCustomerId();
    }

    /**
     * Runs saveToDBAsync on the task's background thread with the model's stored context, not the
     * view's current one.
     */
    public void saveToDB(Customer customer) {
        new CheckoutAsyncTask().execute(SAVE_TO_DB, mContext, customer);
    }

    public void getShippingInfoList(Context context) {
        new CheckoutAsyncTask().execute(GET_SHIPPING_INFO_LIST);
    }

    /**
     * Id becomes the request's ship-to number, which requestSubmitOrder later copies into the
     * order header as the ship-to id.
     */
    public void getShippingMethodList(List<PartDetails> partDetails, ShipToInfoAddress shipToInfo, Integer Id) {
        new CheckoutAsyncTask().execute(GET_SHIPPING_METHOD_LIST, partDetails, shipToInfo, Id);
    }

    public void getPaymentInfo() {
        new CheckoutAsyncTask().execute(GET_PAYMENT_INFO);
    }

    public void getBasketPrice(BasketPriceRequest basketPriceRequest, String shipViaType, String promoCodes
            , ArrayList<PartDetails> partDetailsArrayList, HashSet<String> dsboItemSet
            , String consolidateLocation, String scenario, String taxableFlag ) {
        // Stored before the task starts because requestBasketPriceInfo reads both fields by index
        // on the background thread.
        mPartDetailsArrayList = partDetailsArrayList;
        mDSBOItemSet = dsboItemSet;
        // Arguments are positional: data[1] request, [2] ship-via type, [3] promo codes, [4]
        // consolidation location, [5] scenario, [6] taxable flag.
        new CheckoutAsyncTask().execute(GET_BP_INFO, basketPriceRequest, shipViaType, promoCodes
                , consolidateLocation,scenario, taxableFlag);
    }

    /**
     * Shows the progress bar, then hands the TRACK_PACKSLIP code and the view, passed twice, to
     * DashboardAsyncTask.
     */
    public void checkForOptOut() {
        mView.showProgressbar();
        DashboardAsyncTask asyncTask = new DashboardAsyncTask();
        asyncTask.execute(TRACK_PACKSLIP, mView, mView);
    }

    public void submitOrder(OrderHeaderInfo orderHeaderInfo, AmountDetails amountDetails
            , ShipViaDetails shipViaDetails, BasketPriceRequest basketPriceRequest, PaymentInfo paymentInfo
            , BasketPricingCampaigns basketPricingCampaigns, ArrayList<PartDetails> partDetailsArrayList
            , HashSet<String> dsboItemSet,String m1Offered) {


        // The progress bar is shown before the task starts; how it is hidden depends on whoever
        // receives the posted result.
        mView.showProgressbar();
        mPartDetailsArrayList = partDetailsArrayList;
        mDSBOItemSet = dsboItemSet;
        new CheckoutAsyncTask().execute(SUBMIT_ORDER, orderHeaderInfo, amountDetails, shipViaDetails
                , basketPriceRequest, paymentInfo, basketPricingCampaigns,m1Offered);
    }


    /**
     * Only dispatches work: it returns nothing useful and has no completion hook, so results reach
     * the UI only through the EventBus posts in the Retrofit callbacks.
     */
    private class CheckoutAsyncTask extends AsyncTask<Object, String, Object> {
        @Override
        protected Object doInBackground(Object... data) {
            // The first element must be an Integer code; the cast unboxes it, and an unknown code
            // falls to default and does nothing.
            switch ((int) data[0]) {
                case GET_SHIPPING_INFO_LIST:
                    requestShippingInfoList();
                    break;
                case GET_SHIPPING_METHOD_LIST:
                    requestShippingMethod((List<PartDetails>) data[1], (ShipToInfoAddress) data[2], (Integer) data[3]);
                    break;
                case GET_PAYMENT_INFO:
                    requestPaymentInfo();
                    break;
                case GET_BP_INFO:
                    // Saved to preferences before the price request so requestSubmitOrder can read
                    // the same consolidation location and scenario back when the order is sent.
                    PreferenceUtils.storeStringValueInPreference(mContext, "consolidateLocation", (String)data[4]);
                    PreferenceUtils.storeStringValueInPreference(mContext, "scenario", (String)data[5]);
                    requestBasketPriceInfo((BasketPriceRequest) data[1], (String) data[2], (String) data[3]
                            , (String)data[4], (String) data[6]);
                    break;
                case SUBMIT_ORDER:
                    requestSubmitOrder((OrderHeaderInfo) data[1], (AmountDetails) data[2]
                            , (ShipViaDetails) data[3], (BasketPriceRequest) data[4], (PaymentInfo) data[5]
                            , (BasketPricingCampaigns) data[6],(String) data[7]);
                    break;
                case SAVE_TO_DB:
                    saveToDBAsync((Context) data[1], (Customer) data[2]);
                    break;

                default:
                    break;
            }
            return null;
        }
    }

    private void requestShippingInfoList() {

        // Each request method builds its service right before its call, so a maintainer changing
        // one integer here affects only this request.
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 4);
        LoggerUtils.appendLog("requestShippingInfoList Header: " + ApiUtils.getHeaderInfo());
        final String requestTime = AppUtils.getTodayDate();
        LoggerUtils.appendLog("getShippingAddress requested at: " + requestTime);
        // The call is enqueued, so this background method returns at once and the reply is handled
        // in the callback below.
        mCMIApiService.getShippingInfoList("JSON", "N").enqueue(new Callback<CustomerServiceResponse>() {
            @Override
            public void onResponse(Call<CustomerServiceResponse> call, Response<CustomerServiceResponse> response) {
                String responseTime = AppUtils.getTodayDate();
                LoggerUtils.appendLog("getShippingAddress response at: " + responseTime);
                LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                if (response.isSuccessful()) {
                    CustomerServiceResponse customerServiceResponse = response.body();
                    handleShippingInfoListResponse(customerServiceResponse);
                } else {
                    // A reply outside the 2xx range posts a message derived from the HTTP status
                    // code instead of parsing a body.
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<CustomerServiceResponse> call, Throwable t) {
                // Both branches post the same GENERIC_ERROR; the only difference is that a
                // non-empty exception message is logged first.
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("Checkout", t.getMessage());
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                } else
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });
    }

    private void handleShippingInfoListResponse(CustomerServiceResponse customerServiceResponse) {
        // Assumes the body and its customer-service result are present; a successful reply with an
        // empty body would throw here.
        List<AppMessage> appMsgList = customerServiceResponse.getCustomerServiceResult().getAppMessages();
        if (appMsgList != null && appMsgList.size() > 0) {
            AppMessage message = customerServiceResponse.getCustomerServiceResult().getAppMessages().get(0);
            EventBus.getDefault().post(message.getMessage());
        } else {
            // Only the first customer's ship-to list is kept; if the customer list is null,
            // nothing is cached, but the response is still posted.
            if (customerServiceResponse.getCustomerServiceResult().getCustomers() != null)
                mShipToInfoList = customerServiceResponse.getCustomerServiceResult().getCustomers().get(0).getShipToInfos();
            EventBus.getDefault().post(customerServiceResponse);
        }
    }

    private void requestShippingMethod(List<PartDetails> partDetails, ShipToInfoAddress shipToInfo, Integer Id) {
        BasketPriceRequest basketPriceRequest = new BasketPriceRequest();
        // The converted list is built from partDetails in the same order, so line i of this
        // request matches cart line i.
        mPartDetails = getPartDetailsForShipping(partDetails);
        basketPriceRequest.setPartDetails(mPartDetails);
        basketPriceRequest.setShipToNumber(Id);
        // The stored ids are strings; Integer.valueOf and Long.valueOf need numeric text, and a
        // null id just leaves that field unset.
        if (RuntimeData.getInstance().getCustomerId() != null)
            basketPriceRequest.setCustomerId(Integer.valueOf(RuntimeData.getInstance().getCustomerId()));
        if (RuntimeData.getInstance().getContactId() != null)
            basketPriceRequest.setContactId(Long.valueOf(RuntimeData.getInstance().getContactId()));

        // The request is handed to the view and posted on the bus before the call, so subscribers
        // get the exact object later reused for pricing and submission.
        mView.postBasketPriceRequest(basketPriceRequest);
        EventBus.getDefault().post(basketPriceRequest);
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 5);
        LoggerUtils.appendLog("requestShippingMethod Header: " + ApiUtils.getHeaderInfo());
        final String requestTime = AppUtils.getTodayDate();
        LoggerUtils.appendLog("getShippingMethods request at: " + requestTime);
        mCMIApiService.getShippingMethods("JSON", basketPriceRequest).enqueue(new Callback<ShippingMethodsServiceResponse>() {
            @Override
            public void onResponse(Call<ShippingMethodsServiceResponse> call, Response<ShippingMethodsServiceResponse> response) {
                String responseTime = AppUtils.getTodayDate();
                LoggerUtils.appendLog("getShippingMethods response at: " + responseTime);
                LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                if (response.isSuccessful()) {
                    ShippingMethodsServiceResponse shippingMethodsServiceResponse = response.body();
                    handleShippingMethodResponse(shippingMethodsServiceResponse);
                } else {
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<ShippingMethodsServiceResponse> call, Throwable t) {
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("Checkout", t.getMessage());
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                } else
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            }
        });
    }

    private void handleShippingMethodResponse(ShippingMethodsServiceResponse shippingMethodResponse) {
        if (shippingMethodResponse == null) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            return;
        }

        // Precedence: a shipping-method message is posted with the generic error text prefixed,
        // then the first app message, then the shipping-method object, else GENERIC_ERROR.
        String message = shippingMethodResponse.getShippingMethodsService().getShippingMethod() != null
                ? shippingMethodResponse.getShippingMethodsService().getShippingMethod().getMessages() : null;
        if (message != null && !message.isEmpty()) {
            message = AppUtils.getErrorString(mView.getActivityContext(), ErrorType.GENERIC_ERROR) + message;
            EventBus.getDefault().post(message);
        } else {
            List<AppMessage> appMessages = shippingMethodResponse.getShippingMethodsService()
                    .getAppMessages();
            if (appMessages != null && appMessages.size() > 0) {
                AppMessage appMessage = shippingMethodResponse
                        .getShippingMethodsService().getAppMessages().get(0);
                EventBus.getDefault().post(appMessage.getMessage());
            } else {
                // Broadcast the response
                if (shippingMethodResponse.getShippingMethodsService().getShippingMethod() != null)
                    EventBus.getDefault().post(shippingMethodResponse.getShippingMethodsService().getShippingMethod());
                else
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);

            }
        }

    }

    /**
     * Converts each cart line into a shipping PartDetail with quantity, base part number and
     * reference number; orderedAs is copied only when non-null.
     */
    private List<PartDetail> getPartDetailsForShipping(List<PartDetails> partDetailsList) {
        List<PartDetail> partDetailsArrayList = new ArrayList<>();
        for (PartDetails part:partDetailsList) {
            // Only the first Part of each line is used; a line with an empty part list throws
            // IndexOutOfBoundsException.
            Part item = part.getPartList().get(0);
            PartDetail shippingPart = new PartDetail();
            shippingPart.setQty(part.getQty());
            shippingPart.setBasePartNumber(item.getBasePartNumber());
            shippingPart.setRefnum(item.getReferenceNumber());
            if(part.getOrderedAs() != null) {
                shippingPart.setOrderedAs(part.getOrderedAs());
            }
            partDetailsArrayList.add(shippingPart);
        }
        return partDetailsArrayList;
    }

    private void requestPaymentInfo() {

        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 6);
        LoggerUtils.appendLog("requestPaymentInfo Header: " + ApiUtils.getHeaderInfo());
        final String requestTime = AppUtils.getTodayDate();
        LoggerUtils.appendLog("getPaymentInfo requested at: " + requestTime);
        mCMIApiService.getPaymentInfo("JSON").enqueue(new Callback<CustomerServiceResponse>() {
            @Override
            public void onResponse(Call<CustomerServiceResponse> call, Response<CustomerServiceResponse> response) {
                String responseTime = AppUtils.getTodayDate();
                LoggerUtils.appendLog("getPaymentInfo response at: " + responseTime);
                LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                if (response.isSuccessful()) {
                    CustomerServiceResponse customerServiceResponse = response.body();
                    handlePaymentInfoResponse(customerServiceResponse);
                } else {
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<CustomerServiceResponse> call, Throwable t) {
                // Payment lookups report failures as PAYMENT_INFO_ERROR rather than the generic
                // error used by the other requests.
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("Checkout", t.getMessage());
                    EventBus.getDefault().post(ErrorType.PAYMENT_INFO_ERROR);
                } else
                    EventBus.getDefault().post(ErrorType.PAYMENT_INFO_ERROR);
            }
        });
    }

    private void handlePaymentInfoResponse(CustomerServiceResponse customerServiceResponse) {

        // Any app message at all counts as a failure and ends processing with PAYMENT_INFO_ERROR.
        if (customerServiceResponse.getCustomerServiceResult() != null && customerServiceResponse.getCustomerServiceResult().getAppMessages() != null) {
            List<AppMessage> appMessages = customerServiceResponse.getCustomerServiceResult().getAppMessages();
            if (appMessages != null && appMessages.size() > 0) {
                EventBus.getDefault().post(ErrorType.PAYMENT_INFO_ERROR);
                return;
            }
        }
        if (customerServiceResponse.getCustomerServiceResult() != null
                && customerServiceResponse.getCustomerServiceResult().getCustomers() != null) {
            // Reads cards from the first contact of the first customer; an empty customer or
            // contact list throws.
            List<CreditCardInfo> creditCardInfos = customerServiceResponse.getCustomerServiceResult()
                    .getCustomers().get(0).getContacts().get(0).getCreditCardInfos();
            // When the card list is null nothing is posted, so subscribers receive no event for
            // that reply.
            if (creditCardInfos != null) {
                CreditCardDetails cardDetails = new CreditCardDetails();
                cardDetails.setCardDetails(creditCardInfos);
                EventBus.getDefault().post(cardDetails);
            }
        }
    }

    private void requestBasketPriceInfo(BasketPriceRequest basketPriceRequest, String shipViaMethod
            , final String promoCode, String consolidateLocation, String taxableFlag) {
        // A null request is dropped silently: no event is posted and no network call is made.
        if (basketPriceRequest == null)
            return;

        // The request passed in is changed in place, so these values persist on the caller's
        // object when it is later passed to submitOrder.
        basketPriceRequest.setCsvPromoCodes(promoCode);
        basketPriceRequest.setPartSourceType("CMI");
        basketPriceRequest.setConsolidateLocation(consolidateLocation);
        List<PartDetail> partDetails = basketPriceRequest.getPartDetails();
        // Walks the request's own part list and looks up the cart line at the same index; a cart
        // list shorter than the request list throws IndexOutOfBoundsException.
        for (int i = 0; i < partDetails.size(); i++) {
            if(mDSBOItemSet.contains(mPartDetailsArrayList.get(i).getPartNumber())) {
                // remove shipVia for DropShip part
                partDetails.get(i).setShipViaType("");
            } else {
                partDetails.get(i).setShipViaType(shipViaMethod);
            }
            // A taxable flag equal to "yes" in any letter case sets each line to "N"; any other
            // value sets "Y". The flag must be non-null.
            if(taxableFlag.equalsIgnoreCase("yes")) {
                partDetails.get(i).setTaxableFlag("N");
            } else {
                partDetails.get(i).setTaxableFlag("Y");
            }
        }
        basketPriceRequest.setPartDetails(partDetails);

        // As with shipping methods, the updated request goes to the view and the bus before the
        // price call is sent.
        mView.postBasketPriceRequest(basketPriceRequest);
        EventBus.getDefault().post(basketPriceRequest);
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 7);
        LoggerUtils.appendLog("BasketPrice Header: " + ApiUtils.getHeaderInfo());
        final String requestTime = AppUtils.getTodayDate();
        LoggerUtils.appendLog("getBasketPrice request at: " + requestTime);
        mCMIApiService.getBasketPrice("JSON", "cmi", basketPriceRequest).enqueue(new Callback<BasketPriceResponse>() {
            @Override
            public void onResponse(Call<BasketPriceResponse> call, Response<BasketPriceResponse> response) {
                String responseTime = AppUtils.getTodayDate();
                LoggerUtils.appendLog("getBasketPrice response at: " + responseTime);
                LoggerUtils.appendLog("Difference: " + AppUtils.getDifferenceBetweenTwoTimes(requestTime, responseTime));
                if (response.isSuccessful()) {
                    BasketPriceResponse basketPriceResponse = response.body();
                    handleBasketPriceMethodResponse(basketPriceResponse, promoCode);
                } else {
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<BasketPriceResponse> call, Throwable t) {
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("Checkout", t.getMessage());
                    EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
                } else
                    EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
            }
        });
    }

    private void handleBasketPriceMethodResponse(BasketPriceResponse basketPriceResponse, String promoCode) {
        LoggerUtils.appendLog("basketPriceResponse: " +
                AppUtils.getStringFromObject(basketPriceResponse));
        // A null body, for example from an empty successful reply, is reported as
        // BASKET_PRICE_ERROR.
        if (basketPriceResponse == null) {
            EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
            return;
        }
        if (basketPriceResponse != null && basketPriceResponse.getBasketPricingService() != null) {

            List<AppMessage> appMessages = basketPriceResponse.getBasketPricingService()
                    .getAppMessages();
            // Any app message aborts with only BASKET_PRICE_ERROR; no campaigns, basket or
            // response are posted in that case.
            if (appMessages != null && appMessages.size() > 0) {
                EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
                return;
            } else {
                // Broadcast the response

                if (basketPriceResponse.getBasketPricingService().getBasketPricingBasket() != null) {
                   // Campaigns are checked and posted first, then the basket, then the whole
                   // response, so subscribers see three events in that order on success.
                   checkForAppliedPromocodes(basketPriceResponse.getBasketPricingService().getBasketPricingBasket()
                    .getBasketPricingCampaigns(), promoCode);
                    EventBus.getDefault().post(basketPriceResponse.getBasketPricingService().getBasketPricingBasket());
                } else
                    EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
            }
            // Reached after both the basket and the missing-basket paths, so a missing basket
            // posts BASKET_PRICE_ERROR followed by the full response.
            if (basketPriceResponse != null)
                EventBus.getDefault().post(basketPriceResponse);
        } else
            EventBus.getDefault().post(ErrorType.BASKET_PRICE_ERROR);
    }

    /**
     * Removes every campaign that carries messages and records its code. For codes A (no
     * messages), B and C (both with messages): A stays; B is removed, count 1; C is removed, count
     * 2; the message becomes "B, C".
     */
    private void checkForAppliedPromocodes(BasketPricingCampaigns campaigns, String validPromoCodes) {
        StringBuilder invalidCodes = new StringBuilder();
        int inValidCodesCount = 0;

        if (campaigns != null) {
            List<BasketPricingCampaign> campaignList = campaigns.getBasketPricingCampaign();
            for (int i = 0; i < campaignList.size(); i++) {
                if (campaignList.get(i).getMessages() != null && !campaignList.get(i).getMessages().isEmpty()) {
                    // Invalid code
                    invalidCodes.append(campaignList.get(i).getCode()).append(", ");
                    inValidCodesCount++;
                    // Stepping i back after removing keeps the next element, which has shifted
                    // into index i, from being skipped.
                    campaignList.remove(i);
                    i--;
                }
            }

            campaigns.setBasketPricingCampaign(campaignList);

            if (inValidCodesCount > 0) {
                // The regex strips only the final ", " separator; a single invalid code "B" yields
                // "B".
                String invalidPromoCodes = invalidCodes.toString().replaceAll(", $", "");
                campaigns.setInvalidPromosCount(inValidCodesCount);
                campaigns.setInvalidPromosMesssage(invalidPromoCodes);
            }
        }

        // An empty campaigns object is posted when the basket has none, so subscribers always get
        // a campaigns event on this path.
        if (campaigns == null) {
            campaigns = new BasketPricingCampaigns();
        }
        EventBus.getDefault().post(campaigns);
    }

    private void requestSubmitOrder(OrderHeaderInfo orderHeaderInfo, AmountDetails amountDetails
            , ShipViaDetails shipViaDetails, BasketPriceRequest basketPriceRequest, PaymentInfo paymentInfoList
            , BasketPricingCampaigns basketPricingCampaigns,String m1Offered) {

        OrderSubmitRequest orderSubmitRequest = new OrderSubmitRequest();
        // The request's part list is modified in place and then sent, so cart line i must again
        // match request line i.
        mPartDetails = basketPriceRequest.getPartDetails();
        List<PartDetail> partDetails = basketPriceRequest.getPartDetails();
        for (int i = 0; i < partDetails.size(); i++) {
            // Drop-ship parts get an empty ship-via type; other parts keep their earlier value
            // when shipViaDetails is null.
            if(mDSBOItemSet.contains(mPartDetailsArrayList.get(i).getPartNumber())) {
                // remove shipVia for DropShip part
                partDetails.get(i).setShipViaType("");
            }else {
                if(shipViaDetails != null) {
                    partDetails.get(i).setShipViaType(shipViaDetails.getMethod());
                }
            }
            // Drop-ship flag and back-ordered quantity are copied from the cart line only when
            // present, leaving the request's value otherwise.
            if (mPartDetailsArrayList.get(i).getDropShipFlag() != null)
            partDetails.get(i).setDropShipFlag(mPartDetailsArrayList.get(i).getDropShipFlag());

            if (mPartDetailsArrayList.get(i).getBackOrderedQuantity() != null)
            partDetails.get(i).setBackOrderedQuantity(mPartDetailsArrayList.get(i).getBackOrderedQuantity());

        }

        orderSubmitRequest.setPartDetails(partDetails);
        orderSubmitRequest.setAmountDetails(amountDetails);
        // Campaigns are attached to the order only when the list has at least one entry.
        if (basketPricingCampaigns != null && basketPricingCampaigns.getBasketPricingCampaign() != null &&
                basketPricingCampaigns.getBasketPricingCampaign().size() > 0) {
            for (int i = 0; i < basketPricingCampaigns.getBasketPricingCampaign().size(); i++) {
                LoggerUtils.appendLog("Before basket price description URLEncode :Index " + i + "= "
                        + AppUtils.getStringFromObject(basketPricingCampaigns.getBasketPricingCampaign().get(i)));
                try {
                if(basketPricingCampaigns.getBasketPricingCampaign().get(i).getDescription() != null &&
                        !basketPricingCampaigns.getBasketPricingCampaign().get(i).getDescription().isEmpty()) {
                    // Encoding changes the caller's campaign in place, so submitting the same
                    // object twice encodes it twice: "a b" becomes "a+b", then "a%2Bb".
                    basketPricingCampaigns.getBasketPricingCampaign().get(i).setDescription(
                            URLEncoder.encode(basketPricingCampaigns.getBasketPricingCampaign().get(i).getDescription(), "utf-8"));
                }}
                catch (UnsupportedEncodingException e) {
                    LoggerUtils.exception(e);
                }
                LoggerUtils.appendLog("After: basket price description URLEncode:Index " + i + "= "
                        + AppUtils.getStringFromObject(basketPricingCampaigns.getBasketPricingCampaign().get(i)));
            }
            orderSubmitRequest.setBasketPricingCampaigns(basketPricingCampaigns);
        }
        // Part source type and ship-to number come from the pricing request; consolidation
        // location and scenario come from preferences saved by the latest pricing task.
        orderHeaderInfo.setPartSourceType(basketPriceRequest.getPartSourceType());
        orderHeaderInfo.setShipToId(basketPriceRequest.getShipToNumber());
        orderHeaderInfo.setConsolidateLocation(PreferenceUtils.getStringValueFromPreference(mContext, "consolidateLocation"));
        orderHeaderInfo.setM1Offered(m1Offered);
        orderHeaderInfo.setScenario(PreferenceUtils.getStringValueFromPreference(mContext, "scenario"));
        orderSubmitRequest.setOrderHeaderInfo(orderHeaderInfo);
        CustomerInfo customerInfo = new CustomerInfo();
        // Unlike the shipping-method request, both ids are converted without a null check, so they
        // must be non-null numeric strings here.
        customerInfo.setCustomerId(Integer.valueOf(RuntimeData.getInstance().getCustomerId()));
        customerInfo.setContactId(Long.valueOf(RuntimeData.getInstance().getContactId()));
        customerInfo.setXrefCustomerId(RuntimeData.getInstance().getXRefCustomerId());
        customerInfo.setXrefContactId(RuntimeData.getInstance().getXRefContactId());
        orderSubmitRequest.setCustomerInfo(customerInfo);
        LoggerUtils.appendLog("Before shipViaInfoDescription URLEncode: "
                + AppUtils.getStringFromObject(shipViaDetails));
        // The ship-via description is URL-encoded in place as UTF-8, with the same double-encoding
        // effect if the object is reused.
        if(shipViaDetails != null && shipViaDetails.getDescription() != null && !shipViaDetails.getDescription().isEmpty()) {
            try {
                shipViaDetails.setDescription(URLEncoder.encode(shipViaDetails.getDescription(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                LoggerUtils.exception(e);
            }
        }
        orderSubmitRequest.setShipViaInfo(shipViaDetails);
        orderSubmitRequest.setPaymentInfo(paymentInfoList);
        LoggerUtils.appendLog("After shipViaInfoDescription URLEncode: "
                + AppUtils.getStringFromObject(shipViaDetails));
        mCMIApiService = ApiUtils.getCMIService(mView.getActivityContext(), 8);
        LoggerUtils.appendLog("requestSubmitOrder Header: " + ApiUtils.getHeaderInfo());
        LoggerUtils.appendLog("OrderSubmitRequest "+AppUtils.getStringFromObject(orderSubmitRequest));
        // Unlike the other requests, this call logs no request or response times.
        mCMIApiService.submitOrder("JSON", orderSubmitRequest).enqueue(new Callback<OrderSubmitResponse>() {
            @Override
            public void onResponse(Call<OrderSubmitResponse> call, Response<OrderSubmitResponse> response) {
                if (response.isSuccessful()) {
                    OrderSubmitResponse orderSubmitResponse = response.body();
                    handleSubmitOrderResponse(orderSubmitResponse);
                } else {
                    EventBus.getDefault().post(ApiUtils.getNetworkErrorMessage(mContext, response.raw().code()));
                }
            }

            @Override
            public void onFailure(Call<OrderSubmitResponse> call, Throwable t) {
                if (t.getMessage() != null && !t.getMessage().isEmpty()) {
                    LoggerUtils.info("CheckOutModel", t.getMessage());
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                } else {
                    LoggerUtils.info("CheckOutModel", t.getMessage());
                    EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
                }
            }
        });
    }

    private void handleSubmitOrderResponse(OrderSubmitResponse orderSubmitResponse) {
        if (orderSubmitResponse == null) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            return;
        }
        // A null getOrderServiceResult() is treated the same as a null message list.
        List<com.evlenex.inventorymanagement.cmi.data.ordersubmit.AppMessage> appMessages = orderSubmitResponse.getOrderServiceResult() == null
                ? null : orderSubmitResponse.getOrderServiceResult().getAppMessages();
        // An empty or missing message list is treated as GENERIC_ERROR; only a reply with at least
        // one message leads to posting the order service result.
        if (appMessages != null && appMessages.size() > 0) {
            com.evlenex.inventorymanagement.cmi.data.ordersubmit.AppMessage appMessage = orderSubmitResponse
                    .getOrderServiceResult().getAppMessages().get(0);
            appMessage.getMessage();
            if (orderSubmitResponse.getOrderServiceResult() != null)
                EventBus.getDefault().post(orderSubmitResponse.getOrderServiceResult());
            else
                EventBus.getDefault().post(ErrorType.GENERIC_ERROR);

        } else {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }
    }

    /**
     * Caches the customer in RuntimeData, then saves four settings; the customer must have at
     * least one contact and a non-null bill-to record.
     */
    private void saveToDBAsync(Context context, Customer customer) {
        RuntimeData.getInstance().cacheData(context, customer);
        DatabaseAdapter instance = DatabaseAdapter.getInstance();

        // Every contact value comes from the first contact only.
        instance.setSettingsValue(context, "firstName", customer.getContacts().get(0).getFirstName());
        instance.setSettingsValue(context, "lastName", customer.getContacts().get(0).getLastName());
        instance.setSettingsValue(context, "xrefCustomerId", customer.getBillToInfo().getXrefBillToNumber());
        instance.setSettingsValue(context, "xRefContactId", customer.getContacts().get(0).getXrefContactNumber());
    }

    /**
     * Runs on the calling thread, not through the task; it logs only when at least one row was
     * deleted, and zero rows is silent.
     */
    public void removeSavedCart(Context context, String xrefID) {
        DatabaseAdapter adapter = DatabaseAdapter.getInstance();
        int deletedRows = adapter.deleteCart(context, xrefID);
        if (deletedRows > 0)
            LoggerUtils.info("CheckoutModel", "Cart deleted");
    }
}
