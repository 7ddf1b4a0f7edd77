package com.evlenex.inventorymanagement.cmi.data;

import android.content.Context;
import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.common.CMICryptHelper;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Contact;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.OrderAPIHistory;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.network.FetchAccessTokenAsyncTask;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class will contain all the data that will be used for the
 * runtime operations during the session of user login.
 * this class is singleton and globally accessible.
 */
public class RuntimeData {

    /**
     * The constant TAG.
     */
    private static final String TAG = RuntimeData.class.getSimpleName();
    /**
     * Singleton instance.
     */
    private static RuntimeData mInstance = new RuntimeData();
    /**
     * The M packslip item
     */
    private PackslipItem mPackslipItem;
    /**
     * First name of the user.
     */
    private String mFirstName = null;

    /**
     * Last name of the user.
     */
    private String mLastName = null;

    /**
     * Access token of the user.
     */
    private String mAccessToken;

    /**
     * Access token expiration timer of the user.
     */
    private int mExpiresIn = -1;

    /**
     * Access token time stamp of the user.
     */
    private String mAccessTokenTimeStamp;

    /**
     * Customer, contact and xref ids fall back to the settings store when null, so they survive a
     * process restart.
     */
    private String mCustomerId;
    private List<CreditCardInfo> mCreditCardList;
    private String mXRefContactId;
    private String mContactId;
    private String mXRefCustomerId;

    private String mBillToNumber;
    private String mPaymentTerms;
    private String mRestrictedGroupId;

    /**
     * Guards against starting a second token refresh; something must reset it once the refresh
     * ends or no later refresh starts.
     */
    private boolean mIsWebserviceIntiated = false;
    /**
     * -1 means the count has not been read yet.
     */
    private int mSavedCartsCount = -1;
    private int mOrderCount = -1;
    private List<ShipToInfo> mShippingAddressList;

    private boolean mIsAutoSaveInProgress;
    private int mOrderSelectedPosition;

    private String mDefaultShipToId;
    private Customer mCustomerData;
    private ArrayList<PartDetails> mPartDetails;
    private ArrayList<ScannedItemDetails> mScannedItemDetailsList;
    private HashSet<String> mDSBOItem;
    private String mOrderNumber;
    private String mTotalOrderHistoryItemsCount;
    private OrderAPIHistory orderAPIHistory;
    private boolean mIsOneStopAccount = false;
    private boolean mSSOEnabled = false;

    public List<CreditCardInfo> getCreditCardList() {
        return mCreditCardList;
    }

    public void setCreditCardList(List<CreditCardInfo> mCreditCardList) {
        this.mCreditCardList = mCreditCardList;
    }

    /**
     * Eagerly created, so one instance lives for the whole process and none of its fields are
     * synchronized.
     */
    public static RuntimeData getInstance() {
        return mInstance;
    }

    /**
     * Cache data.
     *
     * @param customer the customer
     */
    public void cacheData(Context context, Customer customer) {
        // Expects a customer with bill-to info and at least one contact; an empty contact list
        // throws at get(0).
        this.setCustomerData(customer);
        this.setCustomerId(context, String.valueOf(customer.getBillToInfo().getBillToNumber()));
        this.setContactId(context, String.valueOf(customer.getContacts().get(0).getContactNumber()));
        this.setBillToNumber(String.valueOf(customer.getBillToInfo().getBillToNumber()));
        this.setXRefContactId(customer.getContacts().get(0).getXrefContactNumber());
        if (mXRefContactId != null)
            DatabaseAdapter.getInstance().setSettingsValue(context, "xRefContactId", mXRefContactId);
        this.setXRefCustomerId(customer.getBillToInfo().getXrefBillToNumber());
        if (mXRefCustomerId != null)
            DatabaseAdapter.getInstance().setSettingsValue(context, "xrefCustomerId", mXRefCustomerId);
        this.setFirstName(customer.getContacts().get(0).getFirstName());
        this.setLastName(customer.getContacts().get(0).getLastName());
        this.setRestrictedGroupId(String.valueOf(customer.getBillToInfo().getRestrictionGroupId()));
        // Payment terms are only replaced when a code is present, so an older value stays
        // otherwise.
        if (customer.getBillToInfo().getPaymentTermCode() != null)
            this.setPaymentTerms(context, customer.getBillToInfo().getPaymentTermCode().getCode());
        // Must run after setCustomerData, because it reads mCustomerData.
        setDefaultShipToIdFromCustomerInfo();
        setOneStopAccount(customer.isEDIOnly());
        setSSOEnabled(customer.getBillToInfo().getIsIntercompany());
    }

    /**
     * Sets default ship to id from customer info.
     */
    public void setDefaultShipToIdFromCustomerInfo() {
        // Without a contact or with a default ship-to number of 0 or less, the id becomes "0".
        Contact contact = null;
        if (mCustomerData != null) {
            if (mCustomerData.getContacts() != null && mCustomerData.getContacts().size() > 0)
                contact = mCustomerData.getContacts().get(0);
            if (contact != null && contact.getDefaultShipToNumber() > 0)
                setDefaultShipToId(String.valueOf(contact.getDefaultShipToNumber()));
            else
                setDefaultShipToId("0");// hardcoded,as the number is zero and it is str
        } else
            setDefaultShipToId("0");
    }

    /**
     * Gets customer id.
     *
     * @return the customer id
     */
    public String getCustomerId() {
        // A null field is loaded from settings on each call while the stored value is also null.
        if (mCustomerId == null)
            mCustomerId = DatabaseAdapter.getInstance().getSettingsValue("userid");
        return mCustomerId;
    }

    /**
     * Sets customer id.
     *
     * @param customerId the customer id
     */
    public void setCustomerId(Context context, String customerId) {
        // Written to memory and to the settings store so getCustomerId can reload it later.
        this.mCustomerId = customerId;
        DatabaseAdapter.getInstance().setSettingsValue(context, "userid", customerId);
    }

    /**
     * Gets contact id.
     *
     * @return the contact id
     */
    public String getContactId() {
        if (mContactId == null)
            mContactId = DatabaseAdapter.getInstance().getSettingsValue("contactId");
        return mContactId;
    }

    /**
     * Sets contact id.
     *
     * @param context   the context
     * @param contactId the contact id
     */
    public void setContactId(Context context, String contactId) {
        // Skips the settings write when the id is unchanged, ignoring case.
        if (mContactId != null && mContactId.equalsIgnoreCase(contactId))
            return;
        this.mContactId = contactId;
        DatabaseAdapter.getInstance().setSettingsValue(context, "contactId", contactId);
    }

    /**
     * Gets xref customer id.
     *
     * @return the xref customer id
     */
    public String getXRefCustomerId() {
        if (mXRefCustomerId == null)
            mXRefCustomerId = DatabaseAdapter.getInstance().getSettingsValue("xrefCustomerId");
        return mXRefCustomerId;
    }

    /**
     * Sets xref customer id.
     *
     * @param xRefCustomerId the x ref customer id
     */
    public void setXRefCustomerId(String xRefCustomerId) {
        // Held only in memory; cacheData writes the "xrefCustomerId" settings row the getter reads.
        this.mXRefCustomerId = xRefCustomerId;
    }

    /**
     * Gets xref contact id.
     *
     * @return the xref contact id
     */
    public String getXRefContactId() {
        if (mXRefContactId == null)
            mXRefContactId = DatabaseAdapter.getInstance().getSettingsValue("xRefContactId");
        return mXRefContactId;
    }

    /**
     * Sets xref contact id.
     *
     * @param xRefContactId the x ref contact id
     */
    public void setXRefContactId(String xRefContactId) {
        // Held only in memory; cacheData writes the "xRefContactId" settings row the getter reads.
        this.mXRefContactId = xRefContactId;
    }

    /**
     * Gets bill to number.
     *
     * @return the bill to number
     */
    public String getBillToNumber() {
        return mBillToNumber;
    }

    /**
     * Sets bill to number.
     *
     * @param billToNumber the bill to number
     */
    public void setBillToNumber(String billToNumber) {
        this.mBillToNumber = billToNumber;
    }

    /**
     * Gets payment terms.
     *
     * @return the payment terms
     */
    public String getPaymentTerms() {
        return mPaymentTerms;
    }

    /**
     * Sets payment terms.
     *
     * @param paymentTerms the payment terms
     */
    public void setPaymentTerms(Context context, String paymentTerms) {
        this.mPaymentTerms = paymentTerms;
        DatabaseAdapter.getInstance().setSettingsValue(context, "billAccount", paymentTerms);
    }

    /**
     * Gets restricted group id.
     *
     * @return the restricted group id
     */
    public String getRestrictedGroupId() {
        return mRestrictedGroupId;
    }

    /**
     * Sets restricted group id.
     *
     * @param restrictedGroupId the restricted group id
     */
    public void setRestrictedGroupId(String restrictedGroupId) {
        this.mRestrictedGroupId = restrictedGroupId;
    }

    /**
     * Gets first name.
     *
     * @return the first name
     */
    public String getFirstName() {
        if (mFirstName == null)
            mFirstName = DatabaseAdapter.getInstance().getSettingsValue("firstName");
        return mFirstName;
    }

    /**
     * Sets first name.
     *
     * @param firstName the first name
     */
    public void setFirstName(String firstName) {
        // Held only in memory; the getter loads "firstName" from settings only while this is null.
        this.mFirstName = firstName;
    }

    /**
     * Gets last name.
     *
     * @return the last name
     */
    public String getLastName() {
        if (mLastName == null)
            mLastName = DatabaseAdapter.getInstance().getSettingsValue("lastName");
        return mLastName;
    }

    /**
     * Sets last name.
     *
     * @param lastName the last name
     */
    public void setLastName(String lastName) {
        this.mLastName = lastName;
    }

    /**
     * check if the access token is expired or not
     *
     * @return true if expired else false
     */
    private boolean isAccessTokenExpired(Context context) {
        // Seconds passed since the token was stored, for example 3550 when stored nearly an hour
        // ago.
        long accessTokenTimestampDiff = AppUtils.getSecondsTimeStampDifference(RuntimeData.getInstance().getAccessTokenTimeStamp(context), AppUtils.getTodayDate());
        // token counts as expired 60 seconds before its expiry time
        long tokenExpiryDiff = getExpiresIn(context) - 60;
        LoggerUtils.info(TAG, "accessTokenTimestampDiff : " + accessTokenTimestampDiff + " tokenExpiryDiff: " + tokenExpiryDiff);
        // With expiresIn 3600 the limit is 3540, so 3550 counts as expired a minute early.
        return accessTokenTimestampDiff > tokenExpiryDiff;
    }

    /**
     * Gets access token.
     *
     * @return the access token
     */
    public String getAccessToken(Context context) {
        // The stored token is loaded once and then kept in memory.
        if (mAccessToken == null)
            mAccessToken = CMICryptHelper.getAccessToken(context);
        // The stale token is still returned while the refresh runs, and no refresh starts when no
        // token was ever stored.
        if (mAccessToken != null && isAccessTokenExpired(context) && !mIsWebserviceIntiated) {
            FetchAccessTokenAsyncTask fetchAccessTokenAsyncTask = new FetchAccessTokenAsyncTask();
            fetchAccessTokenAsyncTask.execute(context);
            // Set after execute, on the same thread, so a second call before the task ends does
            // not start another.
            mIsWebserviceIntiated = true;
        }
        return mAccessToken;
    }

    /**
     * Sets access token.
     *
     * @param accessToken the access token
     */
    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    /**
     * Gets expires in.
     *
     * @return the expires in
     */
    public int getExpiresIn(Context context) {
        try {
            // Only loads from storage while unset; a missing or non-numeric value leaves -1, which
            // makes the limit -61 and the token always expired.
            if (mExpiresIn == -1) {
                String tokenExpiry = CMICryptHelper.getTokenExpiry(context);
                if (!TextUtils.isEmpty(tokenExpiry))
                    mExpiresIn = Integer.valueOf(tokenExpiry);
            }
        } catch (Exception e) {
            LoggerUtils.exception(e);
        }
        return mExpiresIn;
    }

    /**
     * Sets expires in.
     *
     * @param expiresIn the expires in
     */
    public void setExpiresIn(int expiresIn) {
        this.mExpiresIn = expiresIn;
    }

    /**
     * Gets access token time stamp.
     *
     * @return the access token time stamp
     */
    public String getAccessTokenTimeStamp(Context context) {
        if (mAccessTokenTimeStamp == null)
            mAccessTokenTimeStamp = CMICryptHelper.getAccessTokenTimestamp(context);
        return mAccessTokenTimeStamp;
    }

    /**
     * Sets access token time stamp.
     *
     * @param accessTokenTimeStamp the access token time stamp
     */
    public void setAccessTokenTimeStamp(String accessTokenTimeStamp) {
        this.mAccessTokenTimeStamp = accessTokenTimeStamp;
    }

    /**
     * Gets is webservice intiated.
     *
     * @return the is webservice intiated
     */
    public boolean getIsWebserviceIntiated() {
        return mIsWebserviceIntiated;
    }

    /**
     * Sets is webservice intiated.
     *
     * @param isWebserviceIntiated the is webservice intiated
     */
    public void setIsWebserviceIntiated(boolean isWebserviceIntiated) {
        this.mIsWebserviceIntiated = isWebserviceIntiated;
    }

    /**
     * Gets saved carts count.
     *
     * @return the saved carts count
     */
    public int getSavedCartsCount(Context context) {
        // Reads the database on every call, so the value from setSavedCartsCount is overwritten
        // here.
        List<CartInfo> cartInfoList = DatabaseAdapter.getInstance().getSavedCartsInfoWithNull(context);
        if (cartInfoList != null)
            mSavedCartsCount = cartInfoList.size();
        else
            mSavedCartsCount = 0;
        // A null list from the database counts as 0 carts.
        return mSavedCartsCount;
    }

    /**
     * Sets saved carts count.
     *
     * @param savedCartsCount the saved carts count
     */
    public void setSavedCartsCount(int savedCartsCount) {
        this.mSavedCartsCount = savedCartsCount;
    }

    /**
     * Gets order count.
     *
     * @return the order count
     */
    public int getOrderCount() {
        return mOrderCount;
    }

    /**
     * Sets order count.
     *
     * @param orderCount the order count
     */
    public void setOrderCount(int orderCount) {
        this.mOrderCount = orderCount;
    }

    /**
     * Gets ship to info list.
     *
     * @return the ship to info list
     */
    public List<ShipToInfo> getShippingAddressList() {
        return mShippingAddressList;
    }

    /**
     * Sets ship to info list for ship to drop down.
     *
     * @param shippingAddressList the ship to info list
     */
    public void setShippingAddressList(List<ShipToInfo> shippingAddressList) {
        this.mShippingAddressList = shippingAddressList;
    }

    /**
     * Sets auto save in progress.
     *
     * @param autoSaveInProgress the auto save in progress
     */
    public void setAutoSaveInProgress(boolean autoSaveInProgress) {
        this.mIsAutoSaveInProgress = autoSaveInProgress;
    }

    /**
     * Is auto save in progress.
     *
     * @return the boolean
     */
    public boolean isAutoSaveInProgress() {
        return mIsAutoSaveInProgress;
    }

    /**
     * Gets customer data.
     *
     * @return The customer data object.
     */
    public Customer getCustomerData() {
        return mCustomerData;
    }

    /**
     * Sets customer data.
     *
     * @param customerData the user data object
     */
    public void setCustomerData(Customer customerData) {
        this.mCustomerData = customerData;
    }

    /**
     * Gets default ship to id.
     *
     * @return the default ship to id
     */
    public String getDefaultShipToId() {
        return mDefaultShipToId;
    }

    /**
     * Sets default ship to id.
     *
     * @param defaultShipToId the default ship to id
     */
    public void setDefaultShipToId(String defaultShipToId) {
        this.mDefaultShipToId = defaultShipToId;
    }

    /**
     * Method to set part details list
     *
     * @param partDetails the part details list
     */
    public void setPartDetails(ArrayList<PartDetails> partDetails) {
        // Stored by reference; changes made by the caller afterwards show through.
        mPartDetails = partDetails;
    }

    /**
     * Method to get  part details list
     *
     * @return the part details list
     */

    public ArrayList<PartDetails> getPartDetails() {
        return mPartDetails;
    }

    /**
     * Method to setDSBOItem object
     *
     * @param dsboItem the DSBO Item
     */
    public void setDSBOItem(HashSet<String> dsboItem) {
        mDSBOItem = dsboItem;
    }

    /**
     * Method to get DSBOItem object
     *
     * @return the DSBO Item
     */
    public HashSet<String> getDSBOItem() {
        return mDSBOItem;
    }

    /**
     * Sets the scanned details to the object
     *
     * @param partDetailList the list of scanned items
     */
    public void setScannedItemDetailList(ArrayList<ScannedItemDetails> partDetailList) {
        mScannedItemDetailsList = partDetailList;
    }

    /**
     * Method to get scanned details list
     *
     * @return the scanned details list
     */

    public ArrayList<ScannedItemDetails> getScannedItemDetailList() {
        return mScannedItemDetailsList;
    }

    /**
     * Gets order number.
     *
     * @return the order number
     */
    public String getOrderNumber() {
        return mOrderNumber;
    }

    /**
     * Sets order number.
     *
     * @param orderNumber the order number
     */
    public void setOrderNumber(String orderNumber) {
        this.mOrderNumber = orderNumber;
    }

    /**
     * Gets packslip item.
     *
     * @return the packslip item
     */
    public PackslipItem getPackslipItem() {
        return mPackslipItem;
    }

    /**
     * Sets packslip item.
     *
     * @param packslipItem the packslip item
     */
    public void setPackslipItem(PackslipItem packslipItem) {
        this.mPackslipItem = packslipItem;
    }

    /**
     * Gets the total order history items count
     *
     * @return the order history items count
     */
    public String getTotalOrderHistoryItemsCount() {
        return mTotalOrderHistoryItemsCount;
    }

    /**
     * Sets the total order history items count
     *
     * @param totalOrderHistoryItemsCount the order history items count
     */
    public void setTotalOrderHistoryItemsCount(String totalOrderHistoryItemsCount) {
        this.mTotalOrderHistoryItemsCount = totalOrderHistoryItemsCount;
    }

    /**
     * Gets the order history items
     *
     * @return the order history items
     */
    public OrderAPIHistory getOrderAPIHistory() {
        return orderAPIHistory;
    }

    /**
     * Sets the order history items
     *
     * @param orderAPIHistory the order history items
     */
    public void setOrderAPIHistory(OrderAPIHistory orderAPIHistory) {
        this.orderAPIHistory = orderAPIHistory;
    }

    /**
     * Gets the order history position
     *
     * @return the order history position
     */
    public int getOrderSelectedPosition() {
        return mOrderSelectedPosition;
    }

    /**
     * Sets the order history position
     *
     * @param orderSelectedPosition the order selected position
     */
    public void setOrderSelectedPosition(int orderSelectedPosition) {
        this.mOrderSelectedPosition = orderSelectedPosition;
    }

    public boolean isOneStopAccount() {
        return mIsOneStopAccount;
    }

    public void setOneStopAccount(boolean oneStopAccount) {
        this.mIsOneStopAccount = oneStopAccount;
    }

    public boolean isSSOEnabled() {
        return mSSOEnabled;
    }

    public void setSSOEnabled(boolean SSOEnabled) {
        this.mSSOEnabled = SSOEnabled;
    }

}
