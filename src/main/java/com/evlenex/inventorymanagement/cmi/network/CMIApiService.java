package com.evlenex.inventorymanagement.cmi.network;

import com.evlenex.inventorymanagement.cmi.data.CartSync.SendCartToWebServiceRequest;
import com.evlenex.inventorymanagement.cmi.data.CartSync.SendCartToWebServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.LoginResponse;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.CMIOderLabelRequest;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.CMIOrderLabelResponse;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelRequest;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelResponse;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.BasketPriceRequest;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPriceResponse;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShippingMethodsServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.Order;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderHistoryDetailsResponse;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderSubmitRequest;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderSubmitResponse;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.partservice.QIACPNResponse;
import com.evlenex.inventorymanagement.cmi.model.TrackPackageModel;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST calls, relative to the API base URL (R.string.cmi_api_base_url). Build it with
 * ApiUtils.getCMIService, which adds the headers. Bodies and replies are JSON, except the token
 * calls (form fields in, JSON out) and trackPackage (HTML out).
 */
public interface CMIApiService {

    /** Id 2: the user's orders of one type (ALL, OPEN, INPROCESS, DELIVERED) within the last days; details true lists each order. */
    @GET("orders")
    Call<Order> getOrderDetailsResponse(@Query("details") boolean details, @Query("orderType") String orderType,
                                        @Query("timeline") int timelineDays);

    /** Id 3: searches one part number; it must stay the first query parameter, since the reply is matched by it. */
    @GET("parts/search")
    Call<PartServiceResponse> getPartSearchResponse(@Query("searchTerm") String partNumber, @Query("format") String format);

    /** Id 3: details of several parts, their numbers comma-separated. */
    @GET("parts/details")
    Call<PartServiceResponse> getPartDetailsResponse(@Query("partNumbers") String csvPartNumbers, @Query("format") String format);

    /** Id 13: looks a number up as a customer part number; the value comes single-quoted ('ABC'). */
    @GET("parts/customer-parts")
    Call<QIACPNResponse> getQIACPNResponse(@Query("filter") String quotedPartNumber);

    /** Id 4: the customer with its ship-to addresses (pagination "N" asks for all of them). */
    @GET("customer/ship-tos")
    Call<CustomerServiceResponse> getShippingInfoList(@Query("format") String format, @Query("pagination") String paginationMode);

    /** Id 5: the shipping methods offered for the basket and ship-to in the body. */
    @POST("checkout/shipping-methods")
    Call<ShippingMethodsServiceResponse> getShippingMethods(@Query("format") String format, @Body BasketPriceRequest request);

    /** Id 6: the customer with the contact's stored payment cards. */
    @GET("customer/payment-info")
    Call<CustomerServiceResponse> getPaymentInfo(@Query("format") String format);

    /** Id 7: prices the basket in the body (tax, freight, promo codes, lines); mode is "cmi". */
    @POST("checkout/basket-price")
    Call<BasketPriceResponse> getBasketPrice(@Query("format") String format, @Query("mode") String mode,
                                             @Body BasketPriceRequest request);

    /** Id 8: submits the order in the body. */
    @POST("orders/submit")
    Call<OrderSubmitResponse> submitOrder(@Query("format") String format, @Body OrderSubmitRequest request);

    /** Id 14: the stored order-label values of the part numbers in the body. */
    @POST("order-labels/search")
    Call<CMIOrderLabelResponse> getCmiOrderLabelResponse(@Body CMIOderLabelRequest request, @Query("format") String format);

    /** Id 15: stores the order labels in the body for one ship-to (0 when there is none). */
    @PUT("order-labels/{shipToNumber}")
    Call<PutCMILabelResponse> putCmiOrderLabelResponse(@Path("shipToNumber") int shipToNumber,
                                                       @Query("xrefShipToNumber") String xrefShipToNumber,
                                                       @Body PutCMILabelRequest request, @Query("format") String format);

    /** Id 18: saves the cart in the body on the website (action "create") and answers its web URL. */
    @POST("carts/{action}")
    Call<SendCartToWebServiceResponse> sendCartToWebResponse(@Path("action") String action, @Body SendCartToWebServiceRequest request);

    /** Id 17: the history of the order named by the orderNumber header. */
    @GET("orders/history")
    Call<OrderHistoryDetailsResponse> getOrderHistory();

    /** Id 16: the tracking page (HTML) of the package number in the body. */
    @POST("orders/track-package")
    Call<String> trackPackage(@Body TrackPackageModel trackPackageModel);

    /** Id 9: exchanges the sign-in redirect's code for tokens (grant_type authorization_code). */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<LoginResponse> getAccessToken(@Field("grant_type") String grantType, @Field("code") String code,
                                       @Field("client_id") String clientId);

    /** Id 10: new tokens for the stored refresh token (grant_type refresh_token). */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<LoginResponse> refreshAccessToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken,
                                           @Field("client_id") String clientId);

    /** Id 11: the signed-in user's customer (bill-to, contacts, default ship-to). */
    @GET("customer/user-info")
    Call<CustomerServiceResponse> getUserInfo(@Query("format") String format);

    /** Id 12: revokes a refresh or access token at sign-out; the reply has no body. */
    @FormUrlEncoded
    @POST("oauth/revoke")
    Call<Void> revokeToken(@Field("token") String token, @Field("client_id") String clientId);

    /** ApiUtils.REQ_METHOD_APP_VERSION: whether this app version must be updated, as {"forceUpdate": boolean}. */
    @GET("app/version")
    Call<JsonObject> getForceUpdateStatus(@Query("versionName") String versionName);
}
