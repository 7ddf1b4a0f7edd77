package com.evlenex.inventorymanagement.cmi.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.AppConstants.HeaderConstants;
import com.evlenex.inventorymanagement.cmi.AppConstants.RequestMethod;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the CMIApiService for one call on the API base URL (R.string.cmi_api_base_url), with the
 * headers that call needs, and turns HTTP error codes into messages for the user.
 */
public class ApiUtils {

    /**
     * Id of the force-update call, next to AppConstants.RequestMethod's ids, which end at 20.
     */
    public static final int REQ_METHOD_APP_VERSION = 21;
    /**
     * The client id the sign-in authorize URLs carry; the token calls send it as well.
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * Retrofit calls back on this executor; on a device it is the main thread too.
     */
    private static final Executor MAIN_THREAD_EXECUTOR = new Executor() {
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            mHandler.post(command);
        }
    };

    /**
     * One client shares its connections and threads with the per-call clients built from it.
     */
    private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(AppConstants.MSC_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(AppConstants.MSC_READ_TIMEOUT, TimeUnit.SECONDS)
            .build();

    private static String mHeaderInfo = "";
    private static String mShipToIdHeader;
    private static boolean mIsShipToIdHeaderSet;

    /**
     * Builds the service for the call with the given id (an AppConstants.RequestMethod value or
     * REQ_METHOD_APP_VERSION). The header values are taken now.
     */
    public static CMIApiService getCMIService(Context context, int serviceId) {
        final Map<String, String> headers = getHeaders(context, serviceId);
        OkHttpClient okHttpClient = mOkHttpClient.newBuilder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(builder.build());
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.cmi_api_base_url))
                .client(okHttpClient)
                .callbackExecutor(MAIN_THREAD_EXECUTOR)
                // Scalars first, so that a Call<String> gets the body as it is.
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(CMIApiService.class);
    }

    /**
     * The token calls carry their credentials as form fields; every other call carries the
     * bearer token and the ids of the signed-in customer that are known.
     */
    private static Map<String, String> getHeaders(Context context, int serviceId) {
        boolean isTokenCall = serviceId == RequestMethod.REQ_METHOD_LOGIN_ACCESS_TOKEN
                || serviceId == RequestMethod.REQ_METHOD_REFRESH_ACCESS_TOKEN
                || serviceId == RequestMethod.REQ_METHOD_REVOKE_TOKEN;
        String shipToId = mIsShipToIdHeaderSet ? mShipToIdHeader : RuntimeData.getInstance().getDefaultShipToId();
        mIsShipToIdHeaderSet = false;
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(HeaderConstants.KEY_DEVICE_TYPE, HeaderConstants.APP_PHONE);
        if (!isTokenCall) {
            putIfSet(headers, HeaderConstants.KEY_CUSTOMER_ID, RuntimeData.getInstance().getCustomerId());
            putIfSet(headers, HeaderConstants.KEY_SHIP_TO_ID, shipToId);
            if (serviceId == RequestMethod.REQ_METHOD_ORDERS) {
                boolean showAllOrders = PreferenceUtils.getBooleanValueFromPreference(context, AppConstants.SHOW_ALL_ORDERS);
                headers.put(HeaderConstants.KEY_ORDER_VISIBILITY,
                        showAllOrders ? AppConstants.SHOW_ALL_ORDERS : AppConstants.SHOW_MY_ORDERS);
            }
            if (serviceId == RequestMethod.REQ_METHOD_GET_ORDER_HISTORY)
                putIfSet(headers, HeaderConstants.KEY_ORDER_NUMBER, RuntimeData.getInstance().getOrderNumber());
        }
        // The log gets every header but the token.
        mHeaderInfo = headers.toString();
        if (!isTokenCall)
            putIfSet(headers, HeaderConstants.KEY_AUTHORIZATION, bearer(RuntimeData.getInstance().getAccessToken(context)));
        return headers;
    }

    private static String bearer(String accessToken) {
        return accessToken != null ? "Bearer " + accessToken : null;
    }

    private static void putIfSet(Map<String, String> headers, String name, String value) {
        if (value != null && !value.isEmpty())
            headers.put(name, value);
    }

    /**
     * The message to show for an HTTP error code; never null.
     */
    public static String getNetworkErrorMessage(Context context, int httpCode) {
        if (httpCode == 401 || httpCode == 403)
            return context.getString(R.string.network_error_session);
        if (httpCode >= 500)
            return context.getString(R.string.network_error_server);
        return context.getString(R.string.network_error_generic);
    }

    /**
     * The headers of the service built last, the token left out, for the log.
     */
    public static String getHeaderInfo() {
        return mHeaderInfo;
    }

    /**
     * Sets the shipToId header of the next service built in place of the customer's default
     * ship-to; null sends none (the order-label call names its ship-to itself).
     */
    public static void setDefaultShipToIdHeader(String shipToId) {
        mShipToIdHeader = shipToId;
        mIsShipToIdHeaderSet = true;
    }
}
