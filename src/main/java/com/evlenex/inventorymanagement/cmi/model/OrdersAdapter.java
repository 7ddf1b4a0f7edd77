/*
 * Shows orders as list rows with number, status, date and a status-based background color, and on
 * a row tap gets a one-time token and opens that order's history in an external browser. A tap,
 * when the build flag is on and the network is up, starts OrderHistoryAsyncTask. The task builds a
 * SOAP WS-Trust request carrying the stored access token and queues it with OkHttp. The XML
 * response is turned into JSON, mapped by Gson into a PingSOAP tree, and the token found inside is
 * added to a sign-in URL chosen by the order's status. Failures at each network and parsing stage
 * are reported as ErrorType values posted on the default EventBus rather than returned.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;
import com.evlenex.inventorymanagement.cmi.data.sso.PingSOAP;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DateTimeUtils;
import com.evlenex.inventorymanagement.cmi.utilities.DialogUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.MyOrdersViewHolder> {

    /**
     * Used for resources, network checks, the progress dialog and the browser launch, including
     * from the OkHttp callback long after binding.
     */
    private Context mContext;
    /**
     * Held by reference, not copied, so removeItem also changes the caller's list; a null list is
     * treated as empty by getItemCount.
     */
    private List<OrderDetailsList> mOrdersInfoList;

    public OrdersAdapter(Context context, List<OrderDetailsList> albumList) {
        mContext = context;
        mOrdersInfoList = albumList;
    }

    @Override
    public MyOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_orders_row_item, parent, false);

        return new MyOrdersViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyOrdersViewHolder holder, final int position) {
        final OrderDetailsList myOrdersInfo = mOrdersInfoList.get(position);

        holder.tvOrderNo.setText(myOrdersInfo.getOrderNo());
        holder.rlMyOrderRowItem.setTag(position);
        // getOrderStatus must be non-null here, since the color checks below call equals on it and
        // would throw otherwise.
        holder.tvOrderStatus.setText(myOrdersInfo.getOrderStatus());

        // Set Status Colors
        if (myOrdersInfo.getOrderStatus().equals(mContext.getResources().getString(R.string.order_status_in_process)))
            holder.rlMyOrderRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorInProcessOrder));
        else if (myOrdersInfo.getOrderStatus().equals(mContext.getResources().getString(R.string.order_status_delivered)))
            holder.rlMyOrderRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorDeliveredOrder));
        else if (myOrdersInfo.getOrderStatus().equals(mContext.getResources().getString(R.string.order_status_open)))
            holder.rlMyOrderRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorOpenOrder));

        // The background color above comes from matching the status against localized string
        // resources, so the status text must match the resource text exactly.
        holder.tvOrderDate.setText(DateTimeUtils.convertDateFormat(myOrdersInfo.getOrderDate()));

        holder.llRowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disables the row so repeated taps cannot start more requests while one is
                // pending; within this listener only the no-network branch turns it back on.
                view.setClickable(false);

                // When the build flag is off, a tap only disables the row.
                if (BuildConfig.ENABLE_ORDER_HISTORY) {

                    if (AppUtils.isNetworkAvailable(mContext)) {
                        // Reads the holder's current position at click time, so a removal since
                        // binding still picks this row's order.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition == RecyclerView.NO_POSITION)
                            return;
                        OrderDetailsList myOrdersInfo = mOrdersInfoList.get(currentPosition);
                        // The task just builds and queues the request; the result arrives later on
                        // OkHttp's callback thread, not on the main thread.
                        new OrderHistoryAsyncTask().execute(myOrdersInfo);

                    } else {
                        // Shows the no-internet error and makes the row clickable again so the
                        // user can retry.
                        AppUtils.showErrorStatus(mContext, view.getRootView(), ErrorType.NO_INTERNET);
                        view.setClickable(true);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows instead of throwing.
        if (mOrdersInfoList != null)
            return mOrdersInfoList.size();

        return 0;
    }

    /**
     * The position must be in range; notifyItemRemoved shifts the later rows without rebinding
     * them, so their tags keep the old values.
     */
    public void removeItem(int position) {
        mOrdersInfoList.remove(position);
        notifyItemRemoved(position);
    }


    /**
     * Looks up the row's child views once per inflated row, so binding only has to set text and
     * colors.
     */
    public class MyOrdersViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderDateDay, tvOrderDateMonth, tvDeliveryEstimate, tvOrderDate;
        private TextView tvOrderNo;
        private TextView tvOrderStatus;
        private RelativeLayout rlMyOrderRowItem;
        private LinearLayout llRowItem;

        public MyOrdersViewHolder(View view) {
            super(view);
            rlMyOrderRowItem = (RelativeLayout) view.findViewById(R.id.rlMyOrderRowItem);
            llRowItem = (LinearLayout) view.findViewById(R.id.llRowItem);

            tvOrderNo = (TextView) view.findViewById(R.id.tvOrderNo);

            tvOrderDate = (TextView) view.findViewById(R.id.tvOrderDate);
            tvOrderStatus = (TextView) view.findViewById(R.id.tvOrderStatus);

            view.setClickable(true);
        }
    }


    /**
     * Constructs soap body
     *
     * @return - Returns soap body as string
     */

    private String createSoapBodyWithAccessToken() {
        // Starts as an empty array so that, if UTF-8 encoding failed, an empty token is encoded
        // rather than null reaching Base64.
        byte[] bytes = new byte[0];
        try {
            bytes = RuntimeData.getInstance().getAccessToken(mContext).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT wraps long output into lines and ends it with a newline, and that text
        // goes as-is inside the token element.
        String binarySecurityToken = Base64.encodeToString(bytes, Base64.DEFAULT);
        // WS-Security header carries the encoded access token as a BinarySecurityToken, and the
        // body asks the token service to issue a new token through a WS-Trust
        // RequestSecurityToken.
        String soapBody =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                        "<soap:Envelope\n" +
                        "xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\"\n" +
                        "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\"\n" +
                        "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\"\n" +
                        "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                        "<soap:Header>\n" +
                        "<wsse:Security soap:mustUnderstand=\"1\">\n" +
                        "<wsse:BinarySecurityToken wsu:Id=\"BinaryToken\" EncodingType=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary\" ValueType=\"urn:pingidentity.com:oauth2:grant_type:validate_bearer\">" +
                        binarySecurityToken +
                        "</wsse:BinarySecurityToken>\n" +
                        "</wsse:Security>\n" +
                        "</soap:Header>\n" +
                        "<soap:Body>\n" +
                        "<wst:RequestSecurityToken\n" +
                        "xmlns:wst=\"http://schemas.xmlsoap.org/ws/2005/02/trust\">\n" +
                        "<wst:RequestType>http://schemas.xmlsoap.org/ws/2005/02/trust/Issue</wst:RequestType>\n" +
                        "<wsp:AppliesTo xmlns:wsp=\"http://schemas.xmlsoap.org/ws/2004/09/policy\">\n" +
                        "<wsa:EndpointReference>\n" +
                        "<wsa:Address></wsa:Address>\n" +
                        "</wsa:EndpointReference>\n" +
                        "</wsp:AppliesTo>\n" +
                        "</wst:RequestSecurityToken>\n" +
                        "</soap:Body>\n" +
                        "</soap:Envelope>";
        return soapBody;
    }


    /**
     * Send Soap request to Ping
     *
     * @param soapBody - Soap body contains authentication details
     */
    private void requestSendSOAPToPing(String soapBody, String orderNo, String orderStatus) {

        // A new OkHttpClient is built on each call, and the envelope is posted as application/xml
        // to the URL held in the cmi_sts_url string resource.
        MediaType mediaType = MediaType.parse("application/xml");

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType, soapBody);
        Request request = new Request.Builder()
                .url(mContext.getString(R.string.cmi_sts_url))
                .post(body)
                .addHeader("Content-Type", "application/xml")
                .build();

        // enqueue returns at once and runs the callback on OkHttp's own thread, so
        // handlePingResponse and everything after it run off the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                // Transport failures such as no connection or a timeout post ERROR_OPEN_TOCKEN;
                // subscribers elsewhere decide how to show it.
                EventBus.getDefault().post(ErrorType.ERROR_OPEN_TOCKEN);
            }

            @Override
            public void onResponse(Response response) throws IOException {

                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it; the order number and status
                    // pass through unchanged for building the final URL.
                    final String xml = response.body().string();
                    handlePingResponse(xml, orderNo, orderStatus);

                } else {
                    // The unread body is closed to release the connection before the error event
                    // is posted.
                    response.body().close();
                    EventBus.getDefault().post(ErrorType.ERROR_OPEN_TOCKEN);
                }
            }
        });
    }

    /**
     * Parses xml response and pass json to further process
     *
     * @param xml - The xml input
     */

    private void handlePingResponse(String xml, String orderNo, String orderStatus) {

        // A null body posts GENERIC_ERROR and stops the chain.
        if (xml == null) {
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
            return;
        }

        // A parse failure below posts GENERIC_ERROR and leaves json null, and the null check skips
        // the Gson step.
        JSONObject json = null;
        try {
            // A parse failure leaves json null and posts a generic error event.
            json = XML.toJSONObject(xml);
        } catch (JSONException e) {
            Log.e("JSON exception", e.getMessage());
            e.printStackTrace();
            EventBus.getDefault().post(ErrorType.GENERIC_ERROR);
        }
        Gson gson = new Gson();
        if (json != null) {
            // Turns the JSON text back into a string so Gson can map it onto the typed PingSOAP
            // tree that openOrderHistoryPage walks.
            PingSOAP mPingSOAP = gson.fromJson(json.toString(), PingSOAP.class);
            openOrderHistoryPage(mPingSOAP, orderNo, orderStatus);
        }
    }

    /**
     * Opens the order history page in an external browser
     *
     * @param mPingSOAP - An object of PingSOAP which was parsed from the soap response.
     */

    private void openOrderHistoryPage(PingSOAP mPingSOAP, String orderNo, String orderStatus) {

        try {
            // Each level of the nested response is null-checked in turn, and a missing level
            // anywhere posts ERROR_OPEN_TOCKEN instead of opening a page.
            if (mPingSOAP != null && mPingSOAP.getS11Envelope() != null && mPingSOAP.getS11Envelope().getS11Body() != null &&
                    mPingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse() != null &&
                    mPingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse().getWstRequestedSecurityToken() != null &&
                    mPingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse().getWstRequestedSecurityToken().getWsseBinarySecurityToken() != null &&
                    mPingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse().getWstRequestedSecurityToken().getWsseBinarySecurityToken().getContent() != null) {

                String openToken = mPingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse().getWstRequestedSecurityToken().getWsseBinarySecurityToken().getContent();
                String orderHistoryUrl = null;

                // Status SUBMITTED targets the general order history page; any other status
                // targets a redirect carrying the order number, e.g. orderNo 12345 with status
                // OPEN ends in redirect?orderNo=12345&opentoken= followed by the token. A null
                // status throws here and reaches the catch.
                if (orderStatus.equals("SUBMITTED"))
                    orderHistoryUrl = "https://signin.example/pf/adapter2adapter.ping?IdpAdapterId=CMIOpenTokenAdapter&SpSessionAuthnAdapterId=PortalLogin&TargetResource=https://www.store.example/ui/OrderHistory/&opentoken=" + openToken;
                else
                    orderHistoryUrl = "https://signin.example/pf/adapter2adapter.ping?IdpAdapterId=CMIOpenTokenAdapter&SpSessionAuthnAdapterId=PortalLogin&TargetResource=https://www.store.example/ui/OrderHistory/redirect?orderNo=" + orderNo + "&opentoken=" + openToken;

                if (!orderHistoryUrl.equals(null))
                    AppUtils.launchWebLinkInExternalBrowser(mContext, orderHistoryUrl);

            } else
                EventBus.getDefault().post(ErrorType.ERROR_OPEN_TOCKEN);

        } catch (Exception e) {
            // Exceptions in this method are only logged; no error event is posted for them.
            Log.e("JSON exception", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Async task which requests an open token from Ping for the selected order
     */

    private class OrderHistoryAsyncTask extends AsyncTask<OrderDetailsList, String, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so the progress dialog shows before
            // the token request is built.
            DialogUtils.showProgressDialog(mContext);
        }

        @Override
        protected void onPostExecute(Void register) {
            super.onPostExecute(register);
        }

        /**
         * Returns as soon as the request is queued, because the network call itself runs on
         * OkHttp's thread.
         */
        @Override
        protected Void doInBackground(OrderDetailsList... myOrdersInfo) {

            // Only the first argument is used; execute is called with exactly one order.
            OrderDetailsList dummyOrdersInfo = myOrdersInfo[0];

            String orderNo = dummyOrdersInfo.getOrderNo();
            String orderStatus = dummyOrdersInfo.getOrderStatus();

            String soapBody = createSoapBodyWithAccessToken();
            requestSendSOAPToPing(soapBody, orderNo, orderStatus);

            return null;
        }
    }

}
