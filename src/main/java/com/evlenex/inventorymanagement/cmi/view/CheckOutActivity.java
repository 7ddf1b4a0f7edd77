/*
 * Runs the checkout screen. It collects the customer's ship-to addresses, saved payment cards,
 * shipping methods and basket pricing, lets the user choose among them and enter promo codes, and
 * then submits the order. Requests go to CheckOutPresenter, and every asynchronous result comes
 * back as an object to onEventMainThread, which branches on its type and updates the shared fields
 * and views. The usual chain is customer response, then shipping methods, then a basket price call
 * whose basket, campaign and message results fill in totals, promo state and notices. Address and
 * payment changes go through ShippingAddressActivity with request codes 206 and 207 and re-run the
 * calls they affect.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.BasketPriceRequest;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPriceResponse;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingBasket;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaign;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingCampaigns;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingLine;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.BasketPricingLines;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.basketprice.CheckoutMessages;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipViaDetails;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShipVias;
import com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod.ShippingMethod;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfoAddress;
import com.evlenex.inventorymanagement.cmi.data.listservice.ShippingMethodRequest;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.AmountDetails;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderHeaderInfo;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.OrderServiceResult;
import com.evlenex.inventorymanagement.cmi.data.ordersubmit.PaymentInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.CheckOutContract;
import com.evlenex.inventorymanagement.cmi.model.CardDetailsAdapter;
import com.evlenex.inventorymanagement.cmi.model.CreditCardDetails;
import com.evlenex.inventorymanagement.cmi.model.CustomEdittext;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.CheckOutPresenter;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of CheckOutContract. mPosition, mPositionInShippingSpinner and
 * mSelectedCreditCardPosition index into mShipToInfoArrayList, mShipVias and mCreditCardInfo, so
 * each index only has meaning against the list it was taken from.
 */
public class CheckOutActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, CheckOutContract.View {
    /**
     * Static, so it outlives this instance. It is set to true only after the order service reports
     * success, just before the dashboard is started.
     */
    public static boolean isOrderSubmitted = false;
    private static final String TAG = CheckOutActivity.class.getSimpleName();
    private List<ShipToInfo> mShipToInfoArrayList = new ArrayList<>();
    private List<CheckoutMessages> mCheckoutMessages;
    private Button mSubmitButton;
    private Spinner mShippingMethodSpinner;
    /**
     * Gains one ShippingMethodRequest per address each time setAddressDetails runs; entries are
     * appended and never removed in this class.
     */
    private ArrayList<ShippingMethodRequest> shippingMethodRequestArrayList = new ArrayList<ShippingMethodRequest>();
    private CustomEdittext mPurchaseOrderEditText, mAttentionToEditText, mDepartmentEditText, mPromoCodeEditText;
    private TextView mNameTextView, mBillToNumber, mAddressTextview, mNoCardAvailableTextview, mClearPromoCodeTextview, mTotalPromoCodesTextView, mShippingMethodNotAvailable, mNoShippingAddressTextview, mOrderTotalTextView;
    private TextView mItemsInCartTextview, mItemsTotalPriceTextView, mDiscountsTextView, mShippingAndHandlingTextView, mEstimatedTaxTextview, mr1Payment_Details_TextView, mTVCannotEnterPromocode, mTVItemsInCartTitle, mTVItemsTotalTitle;
    private CheckOutPresenter mPresenter;
    private RelativeLayout mRLPaymentInformation, mRLPaymentInformationDetails, mRLCheckout, mRLShippingMethodLayout;
    private ImageView mIcRightArrow;
    private Button mEditCartButton;
    private Spinner mSpinnerPaymentInformation;
    private int mPosition;
    private Integer mShipToNumber;
    private int mPositionInShippingSpinner = 0;
    private CardDetailsAdapter mCardDetailsAdapter;
    private ProgressBar mProgressbar;
    private BasketPriceRequest mBasketPriceRequest;
    private BasketPricingBasket mBasketPricingBasket;
    private ShipVias mShipVias;
    private BasketPricingCampaigns mBasketPricingCampaigns;
    /**
     * Copied from the latest ShippingMethod result and passed unchanged to submitOrder.
     */
    private String mM1Offered;
    private boolean mAdvanceUserFlag;
    /**
     * Three-state opt-in result. It stays UNKNOWN until the presenter's opt-out check answers
     * through onOptOutResponseReceived, then becomes ALLOWED or NOT_ALLOWED, and nothing here
     * resets it.
     */
    private AppConstants.UserOptInState mUserAllowedToCheckIn = AppConstants.UserOptInState.USER_OPT_IN_STATE_UNKNOWN;
    private ArrayList<PartDetails> mPartDetailsArrayList;
    private AmountDetails mAmountDetails;
    /**
     * Read from the hasBackOrderedItems intent extra only inside checkSubmitToEnable. It stays
     * false until that method has run with no shipping methods available, and
     * checkEnableDisablePromoCode reads whatever value it holds.
     */
    private boolean mHasBackOrderedOrDsItems;
    /**
     * Payment block sent with the order. Its terms are "21" with no card for the billing-account
     * entry, or "45" with the selected card, and every selection path rewrites both values
     * together.
     */
    private PaymentInfo mPaymentInfo;
    private HashSet<String> mDSBOItemSet;
    private String mCartName;
    private List<CreditCardInfo> mCreditCardInfo;
    private ShippingMethod mShippingMethod;
    private String mShippingCountryCode;
    /**
     * Address of the currently chosen ship-to, set by handlePostShippingAddress and by the 206
     * result; its tax-exempt type goes into every basket price call.
     */
    private ShipToInfoAddress selectedShipToInfo;
    /**
     * Payment term codes. "21" is also the value compared with the stored billAccount setting and
     * with the basket's on-account code.
     */
    private final String PAYMENT_TERMS_BILL_TO_ACCOUNT = "21";
    private final String PAYMENT_TERMS_SAVED_CREDIT_CARD = "45";
    private CheckOutContract.View mCheckOutActivity;
    private TextView mToolBarTitle;
    private ImageView mIVBackOrScanButton;
    private Button mSaveButton;
    /**
     * Lets only the first customer response request shipping methods; later address changes fetch
     * them from onActivityResult instead.
     */
    private boolean bIsFirstTime = true;
    /**
     * Codes parsed by the presenter from mMultiplePromoCode at the last price or campaign step.
     * The Done handler checks newly typed codes against this list to catch duplicates.
     */
    private List<String> mNonEmptyPromoCodeList;
    /**
     * Comma-terminated buffer of every entered promo code, for example "AAA,BBB,". The clear
     * button empties it, and it is trimmed when the newest code is rejected.
     */
    private StringBuilder mMultiplePromoCode = new StringBuilder();
    private List<String> mInvalidPromoCodeList;
    private static final int EXTERNAL_STORAGE_PERMISSION_REQUEST = 100;
    /**
     * True while the next shipping spinner selection comes from filling the spinner rather than
     * from the user, so onItemSelected skips its own price call. The first BasketPricingBasket
     * result clears it, and each ShippingMethod result sets it again. That first basket result is
     * also the one that sets payment terms from the on-account code.
     */
    private boolean mIsTempBPCall = true;
    private RelativeLayout mRlImportantMsg;
    private TextView mTVTermsAndConditions, mTVSubTotal, mTVSavingAmount;
    private LinearLayout mLLDiscount, mLLSaving, mLLSubTotal;
    private TextView tvDsOrBo;
    private RelativeLayout mRLShippingMethodNeedSoon, mRLShippingMethodNeedSoonSelected;
    private TextView mTvShippingMethodRegular;
    /**
     * Index into mCreditCardInfo of the entry in use. findDefaultPaymentSelected and the 207
     * result set it; validation, payment terms and the payment screen launch read it.
     */
    private int mSelectedCreditCardPosition = 0;
    /**
     * Ship-to address that decides whether checkout messages are shown; only a US address shows
     * them.
     */
    ShipToInfo mShipToInfoCheckOutMessage = null;

    /**
     * Call order matters here. initUI binds the views and creates the presenter, which
     * initializeUI and the two fetch calls then use. Customer and payment results arrive later
     * through onEventMainThread, so the progress bar is shown and submit stays disabled until
     * checkSubmitToEnable or the US check decides otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLogFile("Checkout");
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_checkout);
        setCommonToolBar();
        initUI();
        initializeUI();

        RuntimeData.getInstance().getCustomerData();
        showProgressbar();
        mPresenter.getShippingInfoList(this);
        mPresenter.getPaymentInfo();

        mSpinnerPaymentInformation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCreditCardInfo directly because the adapter is built from
                // that same list. The billing-account entry is recognised by its card type string,
                // not by its position.
                String cardType = mCreditCardInfo.get(position).getCardType();
                if (cardType.equals(getString(R.string.billing_account))) {
                    mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_BILL_TO_ACCOUNT);
                    mPaymentInfo.setCreditCardInfo(null);
                } else {
                    mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_SAVED_CREDIT_CARD);
                    mPaymentInfo.setCreditCardInfo(mCreditCardInfo.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        disableSubmitButton();

    }


    /**
     * Requests the storage permission if it is missing, otherwise creates the log file.
     */
    public void checkExternalStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    EXTERNAL_STORAGE_PERMISSION_REQUEST);

        } else {
            // Permission is granted, so will create the file
            LoggerUtils.createNewLogFile("Checkout");
        }
    }

    /**
     * Only the request code used by this class is handled. An empty grant array or a denial
     * creates no log file, and the call is passed to the superclass in every case.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_REQUEST) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Permission is granted
                LoggerUtils.createNewLogFile("Checkout");
                LoggerUtils.appendLog("----------Checkout Order------------");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sets up the shared toolbar for this screen. The left arrow finishes the activity through
     * onClick, and the save button is wired but hidden.
     */
    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);

        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);

        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);

        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.check_out);
    }

    /**
     * Needs initUI to have run first, because it uses mPresenter and the bound views. It reads the
     * cart name and advanced-user flag from the intent and takes the cart parts and the
     * drop-ship/back-order set from RuntimeData. The payment block is created empty here and
     * filled by later selection steps.
     */
    @Override
    public void initializeUI() {
        mSubmitButton.setOnClickListener(this);
        mEditCartButton.setOnClickListener(this);
        mRlImportantMsg.setOnClickListener(this);
        mShippingMethodSpinner.setOnItemSelectedListener(this);
        String name = mPresenter.getCustomerInfo(this);
        name = AppUtils.convertToCamelCase(name);
        mNameTextView.setText(name);
        String billToNumber = mPresenter.getBillToNumber(this);
        mBillToNumber.setText(billToNumber);

        if (getIntent().getExtras() != null) {
            mCartName = getIntent().getStringExtra("cartName");
            mAdvanceUserFlag = getIntent().getBooleanExtra("advanceUserFlag", false);
        }

        mPartDetailsArrayList = RuntimeData.getInstance().getPartDetails();
        mDSBOItemSet = RuntimeData.getInstance().getDSBOItem();


        mPaymentInfo = new PaymentInfo();

        // Null parts leave the count blank. A single part switches both titles to their singular
        // strings, for example "1" with the item_in_cart title.
        if (mPartDetailsArrayList != null) {
            mItemsInCartTextview.setText(String.valueOf(mPartDetailsArrayList.size()));
            if (mPartDetailsArrayList.size() == 1) {
                mTVItemsInCartTitle.setText(getString(R.string.item_in_cart));
                mTVItemsTotalTitle.setText(getString(R.string.item_total));
            }
        }

        mAddressTextview.setOnClickListener(this);
        mRLPaymentInformation.setOnClickListener(this);
        mClearPromoCodeTextview.setOnClickListener(this);
        mTVTermsAndConditions.setOnClickListener(this);

        // Shows the promo cursor on touch. Returning false leaves the touch unconsumed, so the
        // field still takes focus and places the cursor.
        mPromoCodeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mPromoCodeEditText.setCursorVisible(true);
                return false;
            }
        });

        // Returning false means the touch is not consumed, so the field behaves as if no listener
        // were set.
        mDepartmentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mPurchaseOrderEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mAttentionToEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        mPromoCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The mask keeps only the action bits of the IME flags, so a Done action still
                // matches when other option flags are set.
                switch (actionId & EditorInfo.IME_MASK_ACTION) {
                    case EditorInfo.IME_ACTION_DONE:
                        mPromoCodeEditText.setCursorVisible(false);
                        // An empty field skips the append but still reprices the basket with the
                        // codes already held.
                        if (mPromoCodeEditText != null && !mPromoCodeEditText.getText().toString().trim().isEmpty()) {
                            // The duplicate check runs only when codes are already held, and it
                            // compares against the list parsed at the last price call. A duplicate
                            // shows an error, clears the field and returns without a price call.
                            if (!mMultiplePromoCode.toString().isEmpty()) {
                                if (mNonEmptyPromoCodeList.contains(mPromoCodeEditText.getText().toString())) {
                                    AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.PROMOCODE_EXIST);
                                    mPromoCodeEditText.setText("");
                                    return false;
                                } else {
                                    // Each code is stored with a trailing comma. Entering "AAA"
                                    // and then "BBB" gives "AAA,BBB,", which the presenter splits
                                    // into the non-empty codes AAA and BBB.
                                    mMultiplePromoCode.append(mPromoCodeEditText.getText().toString());
                                    mMultiplePromoCode.append(",");
                                }
                            } else {
                                mMultiplePromoCode.append(mPromoCodeEditText.getText().toString());
                                mMultiplePromoCode.append(",");
                            }
                        }
                        // The field is cleared after the call starts. The campaign result later
                        // decides whether the newest code stays in the buffer.
                        performBasketPriceCall();
                        mPromoCodeEditText.setText("");
                        return false;
                    default:
                        break;
                }
                return false;
            }
        });

        // Appends AllCaps to the filters the field already has. For example, a field with two
        // filters gets a three-slot array holding the two originals followed by AllCaps.
        InputFilter[] editFilters = mPromoCodeEditText.getFilters();
        InputFilter[] newFilters;

        if (editFilters != null) {
            newFilters = new InputFilter[editFilters.length + 1];
            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
            newFilters[editFilters.length] = new InputFilter.AllCaps();
        } else {
            newFilters = new InputFilter[1];
            newFilters[0] = new InputFilter.AllCaps();
        }

        mPromoCodeEditText.setFilters(newFilters);

        // The SPANNABLE buffer type is what allows the cast to Spannable below to attach a span,
        // and LinkMovementMethod makes that span respond to taps.
        mTVTermsAndConditions.setText(getString(R.string.terms_and_conditions), TextView.BufferType.SPANNABLE);
        mTVTermsAndConditions.setClickable(true);
        mTVTermsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable spans = (Spannable) mTVTermsAndConditions.getText();
        // The link runs from the first 'T' to the last 'e' of the resource text, and setSpan's end
        // index is exclusive, hence the +1. With 'T' at 5 and the last 'e' at 16, characters 5
        // through 16 become clickable.
        int indexStart = mTVTermsAndConditions.getText().toString().indexOf('T');
        int indexEnd = mTVTermsAndConditions.getText().toString().lastIndexOf('e');

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.startCMICCT(CheckOutActivity.this, "https://cdn.store.example/global/static/customer-service/website-terms-of-use.html");
            }
        };
        spans.setSpan(clickableSpan, indexStart, indexEnd + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void checkAndUpdaterBackOrderedAndDSItemsText() {
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("hasBackOrderedItems", false)) {
                tvDsOrBo.setVisibility(View.GONE);
            } else {
                tvDsOrBo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reprices the basket with the current promo codes and the selected shipping method. The
     * ship-via argument is the selected entry's method, sent only when that entry's code is
     * non-empty; otherwise null is sent. Results come back as BasketPricingBasket,
     * BasketPricingCampaigns and BasketPriceResponse events.
     */
    private void performBasketPriceCall() {
        showProgressbar();
        mNonEmptyPromoCodeList = mPresenter.getNonEmptyPromoCodeList(mMultiplePromoCode.toString());
        String commaSeparatedString = TextUtils.join(",", mNonEmptyPromoCodeList);
        String s = null;
        if (mShipVias != null && mShipVias.getShipVia() != null && mShipVias.getShipVia().size() > 0) {
            if (!mShipVias.getShipVia().get(mPositionInShippingSpinner).getCode().isEmpty()) {
                s = mShipVias.getShipVia().get(mPositionInShippingSpinner).getMethod();
            }
        }
        LoggerUtils.appendLog("Request : getBasketPrice(): mBasketPriceRequest: " + AppUtils.getStringFromObject(mBasketPriceRequest));

        String consolidateLocation = null;
        String scenario = null;
        // Consolidation location and scenario come from the latest ShippingMethod result.
        // mShipVias is also refreshed from it and the need-it-soon notice re-checked, but only
        // after the ship-via argument above has already been read from the previous mShipVias.
        if (mShippingMethod != null) {
            consolidateLocation = mShippingMethod.getConsolidateLocation();
            scenario = mShippingMethod.getScenario();

            mShipVias = mShippingMethod.getShipVias();
            //Set M1 shipping method view if M1 methods found
            checkShippingMethodWithM1(mShipVias);
        }

        mPresenter.getBasketPrice(this, mBasketPriceRequest, s, commaSeparatedString, mPartDetailsArrayList, mDSBOItemSet, consolidateLocation, scenario, selectedShipToInfo.getTaxExemptType());
    }

    /**
     * Sets the payment block from the stored payment terms rather than from the selected card
     * type. A stored "21" means billing account with no card; any other value, including null,
     * uses the card at mSelectedCreditCardPosition with terms "45".
     */
    private void checkPaymentTerm() {
        mRLPaymentInformation.setVisibility(View.VISIBLE);
        String paymentTerms = RuntimeData.getInstance().getPaymentTerms();
        if (paymentTerms != null && paymentTerms.equals(PAYMENT_TERMS_BILL_TO_ACCOUNT)) {
            mPaymentInfo.setCreditCardInfo(null);
            mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_BILL_TO_ACCOUNT);
        } else {
            mPaymentInfo.setCreditCardInfo(mCreditCardInfo.get(mSelectedCreditCardPosition));
            mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_SAVED_CREDIT_CARD);
        }
    }

    /**
     * Binds every view and creates the presenter, so it must run before initializeUI. The main
     * checkout layout starts invisible and is shown by the campaign result or by an ErrorType
     * event; until then the user sees only the progress bar.
     */
    @Override
    public void initUI() {
        mNameTextView = (TextView) findViewById(R.id.name_textview);
        mBillToNumber = (TextView) findViewById(R.id.bill_number_textview);
        mAddressTextview = (TextView) findViewById(R.id.address_textview);
        mItemsInCartTextview = (TextView) findViewById(R.id.total_cart_items_textview);
        mDepartmentEditText = (CustomEdittext) findViewById(R.id.department_name_edittext);
        mAttentionToEditText = (CustomEdittext) findViewById(R.id.attention_to_edittext);
        mPurchaseOrderEditText = (CustomEdittext) findViewById(R.id.purchase_order_edittext);
        mItemsTotalPriceTextView = (TextView) findViewById(R.id.items_total_amount_textview);
        mItemsTotalPriceTextView.setText("");
        mTVItemsTotalTitle = (TextView) findViewById(R.id.items_total_title_textview);
        mDiscountsTextView = (TextView) findViewById(R.id.discounts_textview);
        mDiscountsTextView.setText("");
        mShippingAndHandlingTextView = (TextView) findViewById(R.id.shipping_and_handling_textview);
        mShippingAndHandlingTextView.setText("");
        mEstimatedTaxTextview = (TextView) findViewById(R.id.estimated_tax_textview);
        mEstimatedTaxTextview.setText("");
        mOrderTotalTextView = (TextView) findViewById(R.id.order_total_textview);
        mOrderTotalTextView.setText("");
        mSubmitButton = (Button) findViewById(R.id.submit_order_button);
        mPromoCodeEditText = (CustomEdittext) findViewById(R.id.promo_code_edittext);
        mShippingMethodSpinner = (Spinner) findViewById(R.id.shipping_method_spinner);
        mPresenter = new CheckOutPresenter(this);
        mRLCheckout = (RelativeLayout) findViewById(R.id.rl_checkout_cart);
        mClearPromoCodeTextview = (TextView) findViewById(R.id.clear_promocode_button);
        mTotalPromoCodesTextView = (TextView) findViewById(R.id.total_promocodes_textview);
        mShippingMethodNotAvailable = (TextView) findViewById(R.id.no_shipping_method_textview);
        mNoShippingAddressTextview = (TextView) findViewById(R.id.no_shipping_address_textview);
        mNoCardAvailableTextview = (TextView) findViewById(R.id.no_card_textview);
        mIcRightArrow = (ImageView) findViewById(R.id.right_arrow);
        mRLPaymentInformation = (RelativeLayout) findViewById(R.id.rlPaymentInformation);
        mRLShippingMethodLayout = (RelativeLayout) findViewById(R.id.rl_shipping_method_layout);
        mEditCartButton = (Button) findViewById(R.id.edit_cart_button);
        mSpinnerPaymentInformation = (Spinner) findViewById(R.id.spPaymentInformation);
        mRLPaymentInformationDetails = (RelativeLayout) findViewById(R.id.rlPaymentInformationDetails);
        mRLCheckout.setVisibility(View.INVISIBLE);
        mProgressbar = (ProgressBar) findViewById(R.id.progressBar_Checkout);
        mTVCannotEnterPromocode = (TextView) findViewById(R.id.cannot_enter_promocode);
        mr1Payment_Details_TextView = (TextView) findViewById(R.id.r1Payment_Details_TextView);
        mTVItemsInCartTitle = (TextView) findViewById(R.id.items_in_cart_title);
        mTVTermsAndConditions = (TextView) findViewById(R.id.terms_of_use_textview);
        mTVSubTotal = (TextView) findViewById(R.id.sub_total_text);
        mTVSavingAmount = (TextView) findViewById(R.id.saving_amount_textview);
        mLLDiscount = (LinearLayout) findViewById(R.id.discount_ll);
        mLLSaving = (LinearLayout) findViewById(R.id.saving_ll);
        mLLSubTotal = (LinearLayout) findViewById(R.id.sub_total_ll);
        tvDsOrBo = (TextView) findViewById(R.id.tv_ds_bo_msg);
        mRlImportantMsg = (RelativeLayout)findViewById(R.id.rlImportantMsg);

        // For Critical or Need it soon
        mRLShippingMethodNeedSoon = (RelativeLayout) findViewById(R.id.rl_shipping_method_need_soon);
        mRLShippingMethodNeedSoonSelected = (RelativeLayout) findViewById(R.id.rl_shipping_method_need_soon_selected);

        //Regular
        mTvShippingMethodRegular = (TextView) findViewById(R.id.shipping_method_regular_item);
    }


    /**
     * Stores the request and stamps the selected address's ship-to number on it, mapping -1 to 0:
     * ship-to -1 is sent as 0, and 12 is sent as 12. These are the same steps as the
     * BasketPriceRequest event branch.
     */
    @Override
    public void postBasketPriceRequest(BasketPriceRequest request) {
        mBasketPriceRequest = request;
        Integer shipToNumber = mShipToInfoArrayList.get(mPosition).getShipToNumber();
        if (shipToNumber.intValue() == -1) {
            shipToNumber = 0;
        }
        mBasketPriceRequest.setShipToNumber(shipToNumber);
    }

    /**
     * Records the opt-out answer and re-enters the submit path through callOnClick. That call
     * invokes the listener directly even though submit was disabled at the first tap, so the
     * now-known state picks the next branch.
     */
    @Override
    public void onOptOutResponseReceived(boolean mUserAllowedToCheckIn) {
        if (mUserAllowedToCheckIn) {
            this.mUserAllowedToCheckIn = AppConstants.UserOptInState.USER_OPT_IN_STATE_ALLOWED;
        } else {
            this.mUserAllowedToCheckIn = AppConstants.UserOptInState.USER_OPT_IN_STATE_NOT_ALLOWED;
        }
        mSubmitButton.callOnClick();
    }

    /**
     * Opens the payment chooser with the selected card moved to the front. Cards [A,B,C] with B
     * selected become [B,A,C] in RuntimeData. With no cards nothing starts; otherwise the result
     * returns with request code 207.
     */
    private void handlePaymentInformationClick() {
        Intent mIntent = new Intent(this, ShippingAddressActivity.class);
        if (getIntent().getComponent() != null) {
            mIntent.putExtra("caller", getIntent().getComponent().getClassName());
        }
        List<CreditCardInfo> listWithDefaultPayment = new ArrayList<>();
        if (mCreditCardInfo != null && mCreditCardInfo.size() > 0) {
            listWithDefaultPayment.addAll(mCreditCardInfo);
            CreditCardInfo cardSelected = listWithDefaultPayment.get(mSelectedCreditCardPosition);
            listWithDefaultPayment.remove(mSelectedCreditCardPosition);
            listWithDefaultPayment.add(0, cardSelected);

            RuntimeData.getInstance().setCreditCardList(listWithDefaultPayment);
            mIntent.putExtra("IS_PAYMENT_SCREEN", true);
            startActivityForResult(mIntent, AppConstants.CREDIT_CARD_DETAILS_SELECTION);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edit_cart_button:
                finish();
                break;

            case R.id.ivBackOrScanButton:
                finish();
                break;

            // Drops the whole promo buffer and hides the applied list, then reprices the basket
            // with no codes.
            case R.id.clear_promocode_button:
                mPromoCodeEditText.setText("");
                mMultiplePromoCode.setLength(0);
                mTotalPromoCodesTextView.setVisibility(View.GONE);
                mClearPromoCodeTextview.setVisibility(View.GONE);
                performBasketPriceCall();
                break;

            case R.id.submit_order_button:
                // The analytics event is logged before any check, so every tap is counted even
                // when validation fails.
                MSCTracker.logEvent("order_submit", "Order Submit", 1L);
                // Disabled first so repeated taps cannot submit twice while the opt-out check,
                // dialog or order call is pending. The order of checks matters: advanced users
                // always get the opt-out dialog, an unknown opt-in state asks the presenter first,
                // and only an allowed state reaches payment validation.
                mSubmitButton.setEnabled(false);
                if (mAdvanceUserFlag) {
                    // In case of Advance user opt-out alert will occurs
                    displayOptOutDialog();

                } else if (mUserAllowedToCheckIn == AppConstants.UserOptInState.USER_OPT_IN_STATE_UNKNOWN) {
                    mPresenter.checkForOptOut(this);
                } else if (mUserAllowedToCheckIn == AppConstants.UserOptInState.USER_OPT_IN_STATE_NOT_ALLOWED) {
                    displayOptOutDialog();
                } else if (checkPaymentInformationValid()) {
                    // Optional header fields are set only when they are non-blank after trimming.
                    // The ship-to and cross-reference ids come from the selected address, and the
                    // ship via is the spinner's selection, or null when none exist.
                    OrderHeaderInfo orderHeaderInfo = new OrderHeaderInfo();
                    if (!mDepartmentEditText.getText().toString().trim().isEmpty()) {
                        orderHeaderInfo.setDepartment(mDepartmentEditText.getText().toString().trim());
                    }
                    if (!mAttentionToEditText.getText().toString().trim().isEmpty()) {
                        orderHeaderInfo.setAttention(mAttentionToEditText.getText().toString().trim());
                    }
                    if (!mPurchaseOrderEditText.getText().toString().trim().isEmpty()) {
                        orderHeaderInfo.setPonumber(mPurchaseOrderEditText.getText().toString().trim());
                    }
                    orderHeaderInfo.setShipToId(mShipToInfoArrayList.get(mPosition).getShipToNumber());
                    orderHeaderInfo.setXrefShipToId(mShipToInfoArrayList.get(mPosition).getXrefShipToNumber());
                    ShipViaDetails shipVia = null;
                    if (mShipVias != null && mShipVias.getShipVia().size() > 0) {
                        shipVia = mShipVias.getShipVia().get(mPositionInShippingSpinner);
                    }
                    mPresenter.submitOrder(orderHeaderInfo, mAmountDetails, shipVia, mBasketPriceRequest, mPaymentInfo, mBasketPricingCampaigns, mPartDetailsArrayList, mDSBOItemSet, mM1Offered);
                } else {
                    // Payment validation failed and has already shown its error, so submit is
                    // re-enabled for another try.
                    hideProgressbar();
                    mSubmitButton.setEnabled(true);
                }
                break;
            case R.id.rlPaymentInformation:
                handlePaymentInformationClick();
                break;
            case R.id.address_textview:
                // Opens the address chooser. The current position and ship-to number travel as
                // extras, and the result returns with request code 206.
                Intent mIntentAddress = new Intent(this, ShippingAddressActivity.class);
                if (getIntent().getComponent() != null) {
                    mIntentAddress.putExtra("caller", getIntent().getComponent().getClassName());
                }
                mIntentAddress.putExtra("DEFAULT_ADDRESS_POSITION", mPosition);
                mIntentAddress.putExtra("shipToNum", mShipToInfoArrayList.get(mPosition).getShipToNumber());

                // The selected address is moved to the front of the list handed to the chooser.
                // Position 2 of [A,B,C] gives [C,A,B].
                List<ShipToInfo> listWithDefaultAddress = new ArrayList<>();
                listWithDefaultAddress.addAll(mShipToInfoArrayList);
                ShipToInfo addressSelected = listWithDefaultAddress.get(mPosition);
                listWithDefaultAddress.remove(mPosition);
                listWithDefaultAddress.add(0, addressSelected);

                RuntimeData.getInstance().setShippingAddressList(listWithDefaultAddress);
                startActivityForResult(mIntentAddress, AppConstants.SHIPPING_ADDRESS_SELECTION);
                break;
            case R.id.rlImportantMsg:
                startImportantMessageActivity();
                break;
        }
    }


    /**
     * Passes the latest checkout messages as an extra; the list is cast to Serializable to fit
     * putExtra.
     */
    private void startImportantMessageActivity() {
        Intent intent =new Intent(this,ImportantMessageActivity.class);
        intent.putExtra("checkout_message",(Serializable) mCheckoutMessages);
        startActivity(intent);
    }

    @Override
    public void showProgressbar() {
        mProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        mProgressbar.setVisibility(View.GONE);
    }

    /**
     * Returns true for the billing-account entry or for an unexpired card. An expired card, or a
     * null or empty card list, shows the matching error and returns false.
     */
    private boolean checkPaymentInformationValid() {
        if (mCreditCardInfo != null && mCreditCardInfo.size() > 0) {
            if (mCreditCardInfo.get(mSelectedCreditCardPosition).getCardType().equals(getString(R.string.billing_account))) {
                return true;
            } else if (checkCreditCardNotExpired()) {
                return true;
            } else {
                AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.ERROR_CARD_DATE_EXPIRED);
                return false;
            }
        } else {
            AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.ERROR_CARD_INFO);
            return false;
        }

    }

    /**
     * Expiry month and year are parsed from strings, so a non-numeric value throws
     * NumberFormatException. A later expiry year passes at once; in the current year the card
     * passes when its month number is greater than Calendar.MONTH.
     */
    private boolean checkCreditCardNotExpired() {
        final Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        final int currentMonth = calendar.get(Calendar.MONTH);
        final int expiryMonth = Integer.parseInt(mCreditCardInfo.get(mSelectedCreditCardPosition).getExpiryMonth());
        final int expiryYear = Integer.parseInt(mCreditCardInfo.get(mSelectedCreditCardPosition).getExpiryYear());
        if (expiryYear > currentYear) {
            return true;
        } else if (expiryYear == currentYear && expiryMonth > currentMonth) {
            return true;
        }
        return false;
    }

    /**
     * Only the shipping spinner is handled here; the payment spinner has its own listener. The
     * position is saved before any price call so that performBasketPriceCall reads the new
     * selection, and the call is skipped while mIsTempBPCall marks the spinner as being filled.
     * Selecting method "M1" shows the selected notice and hides the offer notice.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.shipping_method_spinner) {

            mPositionInShippingSpinner = position;
            if (!mIsTempBPCall) {
                performBasketPriceCall();
            }

            // Show shipping method when M1 is selected
            if (mShipVias.getShipVia().get(position).getMethod().equals("M1")) {
                mRLShippingMethodNeedSoonSelected.setVisibility(View.VISIBLE);
                mRLShippingMethodNeedSoon.setVisibility(View.GONE);
            } else {
                mRLShippingMethodNeedSoonSelected.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Finishes directly and returns to the caller without setting a result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Shows the need-it-soon row when any ship via's method equals "M1", ignoring case. It never
     * hides the row, so a caller that needs it hidden must hide it first, as the ShippingMethod
     * branch does.
     */
    private void checkShippingMethodWithM1(ShipVias shipVias) {
        List<ShipViaDetails> shipViaDetailsList = shipVias.getShipVia();
        for (int i = 0; i < shipViaDetailsList.size(); i++) {
            if (shipViaDetailsList.get(i).getMethod().equalsIgnoreCase("M1")) {
                mRLShippingMethodNeedSoon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Single event-bus entry point for all presenter results, dispatched by runtime type. The body
     * is posted with runOnUiThread so that view updates happen on the main thread, whatever thread
     * delivered the event.
     */
    @Override
    @Subscribe
    public void onEventMainThread(final Object object) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (object instanceof CustomerServiceResponse) {
                    CustomerServiceResponse customerServiceResponse = (CustomerServiceResponse) object;
                    LoggerUtils.appendLog("customerServiceResponse: " + AppUtils.getStringFromObject(customerServiceResponse));
                    Customer customer = null;
                    // Only the first customer is used. It is saved to the database only when no
                    // customer data is cached yet.
                    if (customerServiceResponse.getCustomerServiceResult().getCustomers() != null && customerServiceResponse.getCustomerServiceResult().getCustomers().size() > 0) {
                        customer = customerServiceResponse.getCustomerServiceResult().getCustomers().get(0);

                        if (customer!=null&&RuntimeData.getInstance().getCustomerData() == null) {
                            mPresenter.saveToDB(customer);
                        }
                    }
                    if (customer != null && customer.getShipToInfos() != null)
                        mShipToInfoArrayList = customer.getShipToInfos();

                    // Without ship-to infos, the first contact's default ship-to becomes a
                    // one-item list, so later lookups at mPosition have an entry.
                    if(mShipToInfoArrayList == null && customer != null && customer.getContacts()!=null&& customer.getContacts().get(0) != null && customer.getContacts().get(0).getDefaultShipToInfo()!= null) {
                        ShipToInfo defaultShipToInfo = customer.getContacts().get(0).getDefaultShipToInfo();
                        if(defaultShipToInfo!=null){
                            mShipToInfoArrayList = new ArrayList<>();
                            mShipToInfoArrayList.add(defaultShipToInfo);
                        }
                    }

                    // Keeps the cached customer's ship-to list in step with the list used on this
                    // screen.
                    if (RuntimeData.getInstance().getCustomerData() != null)
                        RuntimeData.getInstance().getCustomerData().setShipToInfos(mShipToInfoArrayList);
                    // Reads the default ship-to again, straight from the response. It seeds the
                    // selected position and becomes the address used to decide message visibility.
                    ShipToInfo defaultShipToInfo = customerServiceResponse.getCustomerServiceResult().getCustomers().get(0).getContacts().get(0).getDefaultShipToInfo();
                    handlePostShippingAddress(defaultShipToInfo);
                    mShipToInfoCheckOutMessage = defaultShipToInfo;

                } else if (object instanceof CreditCardDetails) {
                    mRLPaymentInformation.setVisibility(View.VISIBLE);
                    CreditCardDetails creditCardDetails = (CreditCardDetails) object;
                    mCreditCardInfo = creditCardDetails.getCardDetails();
                    if(mCreditCardInfo!=null) {
                        // Iterates backwards so that removing an entry with no masked number does
                        // not shift entries not yet visited.
                        for (int i =  mCreditCardInfo.size()-1; i >= 0; i--) {
                            if(mCreditCardInfo.get(i).getMaskedNumber() == null) {
                                mCreditCardInfo.remove(i);
                            }
                        }
                    }
                    LoggerUtils.appendLog("mCreditCardInfo: " + AppUtils.getStringFromObject(mCreditCardInfo));
                    DatabaseAdapter db = new DatabaseAdapter(CheckOutActivity.this);
                    // A stored billAccount setting of "21" adds a billing-account entry, which has
                    // no card number, at the front of the list.
                    String billAccountValue = db.getSettingsValue("billAccount");

                    if (billAccountValue != null && billAccountValue.equals(PAYMENT_TERMS_BILL_TO_ACCOUNT)) {

                        CreditCardInfo cardInfo = new CreditCardInfo();
                        cardInfo.setCardType(getResources().getString(R.string.billing_account));
                        if (mCreditCardInfo != null) {
                            mCreditCardInfo.add(0, cardInfo);
                        }
                    }
                    if (mCreditCardInfo != null && !mCreditCardInfo.isEmpty()) {
                        // The selected position is the last entry flagged as default, or 0. The
                        // summary shows type, masked number and expiry, or only the type for the
                        // billing-account entry.
                        mSelectedCreditCardPosition = findDefaultPaymentSelected(mCreditCardInfo);
                        String expiryYear = mCreditCardInfo.get(mSelectedCreditCardPosition).getExpiryYear();
                        String expiryMonth = mCreditCardInfo.get(mSelectedCreditCardPosition).getExpiryMonth();
                        String cardType = mCreditCardInfo.get(mSelectedCreditCardPosition).getCardType();
                        String maskedNumber = mCreditCardInfo.get(mSelectedCreditCardPosition).getMaskedNumber();

                        if(mCreditCardInfo.get(mSelectedCreditCardPosition).getMaskedNumber()!=null) {
                            mr1Payment_Details_TextView.setText(cardType + "(" + maskedNumber + ")\n" + "Expiry:" + expiryMonth + "/" + expiryYear);
                        }else{
                            mr1Payment_Details_TextView.setText(cardType);
                        }
                        // The cleaned list is also written back to the cached customer's first
                        // contact.
                        if (RuntimeData.getInstance().getCustomerData()!=null&&RuntimeData.getInstance().getCustomerData().getContacts()!= null && RuntimeData.getInstance().getCustomerData().getContacts().get(0) != null) {
                            RuntimeData.getInstance().getCustomerData().getContacts().get(0).setCreditCardInfos(mCreditCardInfo);
                        }
                        handlePostPaymentInfo();
                    } else {

                        displayPaymentInfoError();
                        AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.ERROR_CARD_INFO);
                    }

                    // Payment terms are recomputed from the entry at mSelectedCreditCardPosition,
                    // so the payment block matches the summary shown above.
                    setPaymentTerm();
                } else if (object instanceof BasketPriceRequest) {
                    mBasketPriceRequest = (BasketPriceRequest) object;
                    LoggerUtils.appendLog("mBasketPriceRequest: " + AppUtils.getStringFromObject(mBasketPriceRequest));
                    // Same ship-to stamping as postBasketPriceRequest: -1 becomes 0.
                    Integer shipToNumber = mShipToInfoArrayList.get(mPosition).getShipToNumber();
                    if (shipToNumber.intValue() == -1) {
                        shipToNumber = 0;
                    }
                    mBasketPriceRequest.setShipToNumber(shipToNumber);

                } else if (object instanceof ShippingMethod) {
                    // A new shipping method result replaces the ship vias and refills the spinner,
                    // whose selection starts again at the first method.
                    // mIsTempBPCall is then set so that a selection reported by the new adapter
                    // does not start a second price call alongside the one made here.
                    mShippingMethod = (ShippingMethod) object;
                    mShipVias = mShippingMethod.getShipVias();
                    mPositionInShippingSpinner = 0;
                    mM1Offered = mShippingMethod.getM1Offered();

                    if (mShippingMethod.getShippingMethodNote() != null) {
                        tvDsOrBo.setVisibility(View.GONE);
                        tvDsOrBo.setText(mShippingMethod.getShippingMethodNote());
                    } else {
                        tvDsOrBo.setVisibility(View.GONE);
                    }

                    LoggerUtils.appendLog("mShipVias: " + AppUtils.getStringFromObject(mShipVias));
                    initializeShippingMethodSpinner(mShipVias);
                    mIsTempBPCall  = true ;
                    LoggerUtils.appendLog("getBasketPrice(): mBasketPriceRequest: " + AppUtils.getStringFromObject(mBasketPriceRequest));

                    mNonEmptyPromoCodeList = mPresenter.getNonEmptyPromoCodeList(mMultiplePromoCode.toString());
                    String commaSeparatedString = TextUtils.join(",", mNonEmptyPromoCodeList);

                    String shipVia = null;
                    if (mShipVias != null && mShipVias.getShipVia() != null && mShipVias.getShipVia().size() > 0) {
                        if (!mShipVias.getShipVia().get(mPositionInShippingSpinner).getCode().isEmpty()) {

                            shipVia = mShipVias.getShipVia().get(mPositionInShippingSpinner).getMethod();
                        }
                    }

                    // First price call after the shipping methods load. Consolidation location and
                    // scenario come from the new result, and the tax-exempt type comes from the
                    // selected address.
                    mPresenter.getBasketPrice(CheckOutActivity.this, mBasketPriceRequest, shipVia, commaSeparatedString, mPartDetailsArrayList, mDSBOItemSet, mShippingMethod.getConsolidateLocation(), mShippingMethod.getScenario(), selectedShipToInfo.getTaxExemptType());

                    // Both M1 notices are hidden, then the offer notice is shown again if any
                    // method is "M1".
                    mRLShippingMethodNeedSoon.setVisibility(View.GONE);
                    mRLShippingMethodNeedSoonSelected.setVisibility(View.GONE);

                    //Set M1 shipping method view if M1 methods found
                    checkShippingMethodWithM1(mShipVias);


                } else if (object instanceof BasketPricingBasket) {
                    // Restricted-item checking runs only when the build flag enables it, and it
                    // may end the screen through a dialog. Part details then receive drop-ship
                    // flags and back-order quantities from the pricing lines.
                    hideProgressbar();
                    mBasketPricingBasket = (BasketPricingBasket) object;
                    if (BuildConfig.ENABLE_RESTRICTED_ITEMS) {
                        checkForShipToLevelRestriction(mBasketPricingBasket);
                    }
                    setDSFlagINPartDetails(mBasketPricingBasket);
                    LoggerUtils.appendLog("shipping method request: " + AppUtils.getStringFromObject(mBasketPricingBasket));
                    if (mIsTempBPCall){
                        mIsTempBPCall = false;
                        // Only the first basket result after a shipping method load sets payment
                        // terms. An on-account code of "21" stores "21"; when cards exist and the
                        // first is not already the billing-account entry, it also prepends one and
                        // rebuilds the payment adapter. Any other code stores "45".
                        if (mBasketPricingBasket.getOnAccountCode().equalsIgnoreCase("21")) {
                        RuntimeData.getInstance().setPaymentTerms(CheckOutActivity.this, "21");
                        //add value for credit card in credit card array with credit card as billing account
                        if(mCreditCardInfo != null && !mCreditCardInfo.isEmpty()) {
                            if(mCreditCardInfo.get(0).getCardType()!=null && !mCreditCardInfo.get(0).getCardType().equalsIgnoreCase(getResources().getString(R.string.billing_account))) {
                                CreditCardInfo cardInfo = new CreditCardInfo();
                                cardInfo.setCardType(getResources().getString(R.string.billing_account));
                                mCreditCardInfo.add(0, cardInfo);
                                mNoCardAvailableTextview.setVisibility(View.GONE);
                                mIcRightArrow.setVisibility(View.VISIBLE);
                                mRLPaymentInformationDetails.setVisibility(View.GONE);
                            }
                            mCardDetailsAdapter = new CardDetailsAdapter(getApplicationContext(), mCreditCardInfo);
                            mSpinnerPaymentInformation.setAdapter(mCardDetailsAdapter);
                        }
                    } else {
                        RuntimeData.getInstance().setPaymentTerms(CheckOutActivity.this, "45");
                    }
                    }
                    // Amounts arrive as strings and are parsed with Double.valueOf before
                    // formatting, so a null or non-numeric amount throws.
                    mItemsTotalPriceTextView.setText(String.valueOf("$" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getSubTotalWithoutDiscount()))));
                    mEstimatedTaxTextview.setText(String.valueOf(" $" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getTax()))));
                    mShippingAndHandlingTextView.setText(String.valueOf(" $" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getFreightAmount()))));
                    mOrderTotalTextView.setText(String.valueOf("$" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getGrandTotalWithDiscount()))));
                    // An empty or null savings string counts as 0. Only a positive value shows the
                    // discount, saving and subtotal rows: "12.50" shows them, "0" hides them.
                    double savings = 0;
                    if(!TextUtils.isEmpty(mBasketPricingBasket.getSavings())){
                        savings =  Double.parseDouble(mBasketPricingBasket.getSavings());
                    }
                    if(savings > 0){
                        updateDiscountLayout();
                        showDiscountLayout();
                    }else{
                        hideDiscountLayout();
                    }

                    // Rebuilt on every basket result, so the order is submitted with the totals
                    // from the latest pricing.
                    mAmountDetails = new AmountDetails();
                    mAmountDetails.setFreightAmount(mBasketPricingBasket.getFreightAmount());
                    mAmountDetails.setTaxAmount(mBasketPricingBasket.getTax());
                    mAmountDetails.setSubtotalWithoutSavings(mBasketPricingBasket.getSubTotalWithoutDiscount());
                    mAmountDetails.setSubtotalWithSavings(mBasketPricingBasket.getSubtotalWithDiscount());
                    mAmountDetails.setGrandTotalWithSavings(mBasketPricingBasket.getGrandTotalWithDiscount());



                } else if (object instanceof BasketPricingCampaigns) {
                    // Only the newest code, the last one in the parsed list, is validated. It
                    // counts as valid when any returned campaign has an equal code.
                    mBasketPricingCampaigns = (BasketPricingCampaigns) object;
                    LoggerUtils.appendLog("mBasketPricingCampaigns: " + AppUtils.getStringFromObject(mBasketPricingCampaigns));
                    mNonEmptyPromoCodeList = mPresenter.getNonEmptyPromoCodeList(mMultiplePromoCode.toString());
                    TextUtils.join(",", mNonEmptyPromoCodeList);
                    boolean isValid = false;
                    if (mNonEmptyPromoCodeList != null && mNonEmptyPromoCodeList.size() > 0) {
                        String enteredCode = mNonEmptyPromoCodeList.get(mNonEmptyPromoCodeList.size() - 1);
                        if (mBasketPricingCampaigns.getBasketPricingCampaign() != null && mBasketPricingCampaigns.getBasketPricingCampaign().size() > 0) {
                            for (BasketPricingCampaign basketPricingCampaign : mBasketPricingCampaigns.getBasketPricingCampaign()) {
                                if (basketPricingCampaign.getCode().equals(enteredCode)) {
                                    isValid = true;
                                    break;
                                }
                            }
                        } else {
                            isValid = false;
                        }
                        if (!isValid) {
                            // The invalid-code error is shown only for a US ship-to.
                            if (mShippingCountryCode != null && mShippingCountryCode.equals("US")) {
                                AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, CheckOutActivity.this.getString(R.string.invalid_promocodes) + " " + enteredCode);
                            }
                            if (mNonEmptyPromoCodeList != null) {
                                int nonEmptyPromoSize = mNonEmptyPromoCodeList.size();
                            }
                            if (mBasketPricingCampaigns.getInvalidPromosCount() != null && mNonEmptyPromoCodeList != null) {
                                int nonEmptyPromoSize = mNonEmptyPromoCodeList.size();
                                int invalidPromosCount = mBasketPricingCampaigns.getInvalidPromosCount();
                            }
                            // The rejected code is cut from its last occurrence, its own entry, to the
                            // end of the buffer, because StringBuilder.delete clamps an end index past
                            // the length. For example, "AAA,BBB," with BBB rejected becomes "AAA,".
                            mInvalidPromoCodeList = mPresenter.getNonEmptyPromoCodeList(enteredCode);
                            int indexOfCode = mMultiplePromoCode.lastIndexOf(enteredCode);
                            if (indexOfCode != -1) {
                                mMultiplePromoCode.delete(indexOfCode, indexOfCode + mMultiplePromoCode.length());
                            }
                            if (mNonEmptyPromoCodeList != null)
                                mNonEmptyPromoCodeList.removeAll(mInvalidPromoCodeList);

                        } else {
                            if (mNonEmptyPromoCodeList != null && mNonEmptyPromoCodeList.size() > 0) {
                                int mNonEmptyPromoCodeListSize = -1;
                                if (mNonEmptyPromoCodeList != null) {
                                    mNonEmptyPromoCodeListSize = mNonEmptyPromoCodeList.size();
                                }
                                // Applied codes are listed from the buffer with its trailing comma
                                // removed by the ",$" pattern, so "AAA,BBB," shows as "AAA,BBB".
                                String applied_promocodes = getString(R.string.applied_promocodes) + "\n" + mMultiplePromoCode.toString();
                                applied_promocodes = applied_promocodes.replaceAll(",$", "");
                                mTotalPromoCodesTextView.setVisibility(View.VISIBLE);
                                mTotalPromoCodesTextView.setText(applied_promocodes);
                                mClearPromoCodeTextview.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The invalid-promo fields are cleared on the held object after use. This
                    // campaign result is where the checkout layout becomes visible and submit is
                    // re-evaluated.
                    mBasketPricingCampaigns.setInvalidPromosMesssage(null);
                    mBasketPricingCampaigns.setInvalidPromosCount(null);
                    mRLCheckout.setVisibility(View.VISIBLE);
                    checkSubmitToEnable();
                } else if (object instanceof BasketPriceResponse) {
                    // Messages are replaced only when the response carries them; otherwise the
                    // previous list is kept and used.
                    BasketPriceResponse basketPriceResponse = (BasketPriceResponse) object;
                    if (basketPriceResponse.getBasketPricingService() != null
                            && basketPriceResponse.getBasketPricingService().getCheckoutMessages() != null) {
                        mCheckoutMessages = basketPriceResponse.getBasketPricingService().getCheckoutMessages();
                    }

                    if (mCheckoutMessages != null && mCheckoutMessages.size() > 0) {


                        // Each message overwrites the notice state, so the last non-null message
                        // decides the important-message row. A BO, DS or DSLEADTIME message shows
                        // the row for a US ship-to; any other type hides it.
                        for (int i = 0; i < mCheckoutMessages.size(); i++) {
                            if (mCheckoutMessages.get(i) != null && mCheckoutMessages.get(i).getMessageType() != null) {
                                CheckoutMessages message = mCheckoutMessages.get(i);
                                // A REGULAR message with a header shows that header only for a US
                                // ship-to, and hides the regular row otherwise.
                                if(message.getMessageType().equals("REGULAR")){

                                    if(message.getHeader()!=null) {
                                        if(checkUSShippingAddressOrNot(mShipToInfoCheckOutMessage)) {
                                            mTvShippingMethodRegular.setVisibility(View.VISIBLE);
                                            mTvShippingMethodRegular.setText(mCheckoutMessages.get(i).getHeader());
                                        }else{
                                            mTvShippingMethodRegular.setVisibility(View.GONE);
                                        }
                                    }else{
                                        mTvShippingMethodRegular.setVisibility(View.GONE);
                                    }
                                }
                                if (message.getMessageType().equals("BO") || message.getMessageType().equals("DS") || message.getMessageType().equals("DSLEADTIME")) {
                                    if(checkUSShippingAddressOrNot(mShipToInfoCheckOutMessage)) {
                                        mRlImportantMsg.setVisibility(View.VISIBLE);
                                    }else{
                                        mRlImportantMsg.setVisibility(View.GONE);
                                    }
                                }else{
                                    mRlImportantMsg.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        mRlImportantMsg.setVisibility(View.GONE);
                    }

                } else if (object instanceof String) {
                    // A String event is logged and shown as-is as the error message.
                    hideProgressbar();
                    LoggerUtils.appendLog("Error: " + AppUtils.getStringFromObject((String) object));
                    AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, (String) object);
                } else if (object instanceof OrderServiceResult) {
                    hideProgressbar();
                    OrderServiceResult orderServiceResult = (OrderServiceResult) object;
                    LoggerUtils.appendLog("orderServiceResult: " + AppUtils.getStringFromObject(orderServiceResult));
                    // Only the first app message is read. Success means its code equals the
                    // order_success string, compared ignoring case.
                    String message = orderServiceResult.getAppMessages().get(0).getMessage();
                    if (orderServiceResult.getAppMessages().get(0).getCode().equalsIgnoreCase(getResources().getString(R.string.order_success))) {
                        // A cart opened by name is removed once it has been ordered.
                        // finishAffinity closes this task's activities before the dashboard opens
                        // on its order fragment.
                        if (mCartName != null) {
                            mPresenter.removeSavedCart(mCartName);
                        }
                        Intent intent = new Intent(CheckOutActivity.this, DashBoardActivity.class);
                        intent.putExtra("fragmentNumber", AppFragments.ORDER_FRAGMENT);
                        ActivityCompat.finishAffinity(CheckOutActivity.this);
                        isOrderSubmitted = true;
                        startActivity(intent);
                    } else {
                        AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, message);
                    }
                } else if (object instanceof ErrorType) {
                    final ErrorType errorType = (ErrorType) object;
                    // Every error except SAVED_CART_SAVED hides the progress bar and reveals the
                    // checkout layout, so the screen does not stay blank.
                    if (errorType != ErrorType.SAVED_CART_SAVED){
                        hideProgressbar();
                        mRLCheckout.setVisibility(View.VISIBLE);
                    }
                    LoggerUtils.appendLog("errorType: " + errorType);
                    LoggerUtils.appendLog("Error Message: " + AppUtils.getErrorString(CheckOutActivity.this, errorType));

                    switch (errorType) {
                        case SAVED_CART_SAVED:
                            break;
                        case NO_INTERNET:
                            hideProgressbar();
                            checkSubmitToEnable();
                            AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.NO_INTERNET);
                            break;
                        case ERROR_CARD_INFO:
                            checkSubmitToEnable();
                            mRLPaymentInformation.setVisibility(View.VISIBLE);
                            // When the stored terms are "21", a billing-account entry is prepended
                            // before the list is checked. A non-empty list gets a new adapter;
                            // otherwise the no-card message and error are shown.
                            String paymentTerms = RuntimeData.getInstance().getPaymentTerms();
                            if (paymentTerms != null && paymentTerms.equals(PAYMENT_TERMS_BILL_TO_ACCOUNT))
                            {
                                CreditCardInfo cardInfo = new CreditCardInfo();
                                cardInfo.setCardType(getResources().getString(R.string.billing_account));
                                mCreditCardInfo.add(0, cardInfo);
                            }

                            if (mCreditCardInfo != null && !mCreditCardInfo.isEmpty()) {
                                mCardDetailsAdapter = new CardDetailsAdapter(getApplicationContext(), mCreditCardInfo);
                                mNoCardAvailableTextview.setVisibility(View.GONE);
                                mIcRightArrow.setVisibility(View.VISIBLE);
                                mRLPaymentInformationDetails.setVisibility(View.GONE);
                            } else {
                                displayPaymentInfoError();
                                AppUtils.showErrorStatus(CheckOutActivity.this, mRLCheckout, ErrorType.ERROR_CARD_INFO);
                            }
                            break;
                        case START_ACCESS_TOKEN_ALARM:
                            // Starts the access-token timer provided by the base activity.
                            startAccessTokenTimer(CheckOutActivity.this);
                            break;
                        default:
                            checkSubmitToEnable();
                            AppUtils.showErrorStatus(getActivityContext(), mRLCheckout, errorType);
                            break;
                    }
                }
            }
        });

    }

    /**
     * Matches each part to the first pricing line whose base number equals its part number. Only
     * non-null drop-ship flags and back-ordered quantities are copied, so earlier values stay when
     * a line omits them, and parts with no matching line are left unchanged.
     */
    private void setDSFlagINPartDetails(BasketPricingBasket basketPricingBasket) {
        List<BasketPricingLine> basketPricingLineList = basketPricingBasket.getBasketPricingLines().getBasketPricingLine();

        for (int i = 0; i < mPartDetailsArrayList.size(); i++) {
            String basePartNumer = mPartDetailsArrayList.get(i).getPartNumber();
            for (int j = 0; j < basketPricingLineList.size(); j++) {

                if (basePartNumer.equals(basketPricingLineList.get(j).getBaseNumber())) {
                    if (basketPricingLineList.get(j).getDropShipFlag() != null) {
                        mPartDetailsArrayList.get(i).setDropShipFlag(basketPricingLineList.get(j).getDropShipFlag());
                    }

                    // On the basis of Back Order quantity check BO.
                    if (basketPricingLineList.get(j).getBackOrderedQuantity() != null) {
                        mPartDetailsArrayList.get(i).setBackOrderedQuantity(basketPricingLineList.get(j).getBackOrderedQuantity());
                    }

                    break;
                }
            }
        }
    }

    /**
     * Returns the index of the last card flagged as default, or 0 when none is; defaults at 1 and
     * 3 give 3. A null flag counts as not default.
     */
    private int findDefaultPaymentSelected(List<CreditCardInfo> creditCardInfoList) {
        int defaultPosition = 0;
        for (int i = 0; i < creditCardInfoList.size(); i++) {
            CreditCardInfo cardInfo = creditCardInfoList.get(i);
            if(cardInfo.getIsDefault()!= null && cardInfo.getIsDefault()) {
                defaultPosition = i;
            }
        }
        return defaultPosition;
    }

    /**
     * Collects the base numbers of lines whose ship-to regulation codes are non-empty, and shows
     * the blocking dialog for any hit. Null lines or an empty list produce no dialog.
     */
    private void checkForShipToLevelRestriction(BasketPricingBasket basketPricingBasket) {
        ArrayList<String> listOfRestrictedItems = new ArrayList<>();
        BasketPricingLines basketPricingLines = basketPricingBasket.getBasketPricingLines();
        if (basketPricingLines != null) {
            List<BasketPricingLine> listOfBasketPricingLines = basketPricingLines.getBasketPricingLine();
            if (listOfBasketPricingLines != null && listOfBasketPricingLines.size() > 0) {
                for (int i = 0; i < listOfBasketPricingLines.size(); i++) {
                    if (listOfBasketPricingLines.get(i).getShipToRegCodes() != null && !listOfBasketPricingLines.get(i).getShipToRegCodes().isEmpty()) {
                        listOfRestrictedItems.add(listOfBasketPricingLines.get(i).getBaseNumber());
                    }
                }
            }
        }
        if (listOfRestrictedItems.size() > 0) {
            displayAlertDialogShipToLevelRestrictedItem(listOfRestrictedItems);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK. That returns result 208 with the
     * restricted base numbers to the caller and finishes checkout.
     */
    private void displayAlertDialogShipToLevelRestrictedItem(final ArrayList<String> listOfRestrictedItems) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.ship_address);
        alertDialog.setMessage(R.string.error_shipping_item_level_restriction_popup);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(CheckOutActivity.this, ReviewCartActivity.class);
                intent.putExtra("SHIP_TO_LEVEL_RESTRICTED_ITEM", listOfRestrictedItems);
                setResult(AppConstants.REQ_SHIP_TO_LEVEL_RESTRICTED, intent);
                finish();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
    }

    private void hideDiscountLayout() {
        mLLDiscount.setVisibility(View.GONE);
        mLLSaving.setVisibility(View.GONE);
        mLLSubTotal.setVisibility(View.GONE);
    }

    private void showDiscountLayout() {
        mLLDiscount.setVisibility(View.VISIBLE);
        mLLSaving.setVisibility(View.VISIBLE);
        mLLSubTotal.setVisibility(View.VISIBLE);
    }

    /**
     * Savings are shown as a negative amount and inserted into the saving_msg format string; the
     * subtotal row uses the discounted subtotal.
     */
    private void updateDiscountLayout() {
        mDiscountsTextView.setText(String.valueOf("- $" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getSavings()))));
        mTVSubTotal.setText("$" + AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getSubtotalWithDiscount())));
        mTVSavingAmount.setText(String.format(getString(R.string.saving_msg), AppUtils.getDecimalCurrencyFormat(Double.valueOf(mBasketPricingBasket.getSavings()))));
    }

    /**
     * Binds the card list to the payment spinner and shows the chooser arrow in place of the
     * no-card message.
     */
    private void handlePostPaymentInfo() {
        mCardDetailsAdapter = new CardDetailsAdapter(getApplicationContext(), mCreditCardInfo);
        mSpinnerPaymentInformation.setAdapter(mCardDetailsAdapter);
        mNoCardAvailableTextview.setVisibility(View.GONE);
        mIcRightArrow.setVisibility(View.VISIBLE);
        mRLPaymentInformationDetails.setVisibility(View.GONE);
    }

    /**
     * Order matters: the list is stored before the default's position is looked up in it, and
     * selectedShipToInfo is read at that position before shipping methods are requested. Only the
     * first call fetches shipping methods, and ship-to -1 is sent as 0.
     */
    private void handlePostShippingAddress(ShipToInfo defaultShipToInfo) {
        setAddressDetails(mShipToInfoArrayList);
        mPosition = mPresenter.findPositionOfDefaultAddressInList(mShipToInfoArrayList, defaultShipToInfo);
        setDefaultAddress(defaultShipToInfo);
        selectedShipToInfo = mShipToInfoArrayList.get(mPosition).getAddress();

        if (bIsFirstTime) {
            Integer shipToNumber = mShipToInfoArrayList.get(mPosition).getShipToNumber();
            if (shipToNumber.intValue() == -1) {
                shipToNumber = 0;
            }
            mPresenter.getShippingMethodsList(this, mPartDetailsArrayList, selectedShipToInfo, shipToNumber);
            bIsFirstTime = false;
        }
    }

    private void displayPaymentInfoError() {
        mNoCardAvailableTextview.setVisibility(View.VISIBLE);
        mIcRightArrow.setVisibility(View.GONE);
        mr1Payment_Details_TextView.setVisibility(View.GONE);
        mRLPaymentInformationDetails.setVisibility(View.GONE);
    }

    /**
     * Hides the address and the payment summary, and shows both the address error and the shipping
     * method error.
     */
    private void displayShippingAddressError() {
        mAddressTextview.setVisibility(View.INVISIBLE);
        mr1Payment_Details_TextView.setVisibility(View.INVISIBLE);
        mNoShippingAddressTextview.setVisibility(View.VISIBLE);
        displayShippingMethodError();
    }

    /**
     * Hides the method picker and shows the cannot-enter-promo text, then leaves the promo field
     * to checkEnableDisablePromoCode, which hides that text again for back-ordered or drop-ship
     * orders going to a US address.
     */
    private void displayShippingMethodError() {
        mShippingMethodNotAvailable.setVisibility(View.VISIBLE);
        mRLShippingMethodLayout.setVisibility(View.GONE);
        mShippingMethodSpinner.setVisibility(View.GONE);
        mTVCannotEnterPromocode.setVisibility(View.VISIBLE);
        checkEnableDisablePromoCode();
    }

    /**
     * Promocode is enabled only for back-ordered or drop-ship items shipped to a US address.
     */
    private void checkEnableDisablePromoCode() {
        if (mHasBackOrderedOrDsItems) {
            if (mShippingCountryCode != null && mShippingCountryCode.equals("US")) {
                mPromoCodeEditText.setEnabled(true);
                mTVCannotEnterPromocode.setVisibility(View.GONE);
                tvDsOrBo.setVisibility(View.GONE);
            } else {
                // A non-US address with back-ordered or drop-ship items also disables submit here.
                mPromoCodeEditText.setEnabled(false);
                mTVCannotEnterPromocode.setVisibility(View.VISIBLE);
                disableSubmitButton();
                tvDsOrBo.setVisibility(View.GONE);
            }
        } else {
            mPromoCodeEditText.setEnabled(false);
            tvDsOrBo.setVisibility(View.GONE);
        }
    }

    /**
     * Spinner rows are the descriptions in ship-via order, so a spinner position indexes mShipVias
     * directly. The promo field is re-enabled whenever methods load.
     */
    private void initializeShippingMethodSpinner(ShipVias shipVias) {
        List<String> mShipVia = new ArrayList<>();
        for (int i = 0; i < shipVias.getShipVia().size(); i++) {
            mShipVia.add(shipVias.getShipVia().get(i).getDescription());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.row_spinner_shipping_details, R.id.multiline_spinner_text_view, mShipVia);
        mShippingMethodSpinner.setAdapter(adapter);
        mShippingMethodNotAvailable.setVisibility(View.GONE);
        mRLShippingMethodLayout.setVisibility(View.VISIBLE);
        mShippingMethodSpinner.setVisibility(View.VISIBLE);
        mTVCannotEnterPromocode.setVisibility(View.INVISIBLE);
        mPromoCodeEditText.setEnabled(true);

    }

    /**
     * Shows the formatted address and runs the US check, which sets the country code and then
     * either enables submit or shows the non-US dialog.
     */
    private void setDefaultAddress(ShipToInfo shipToInfo) {
        String shipToAddress = (GeneralPresenter.shippingAddressFormat(this, shipToInfo, false, false));
        mAddressTextview.setText(shipToAddress);
        mAddressTextview.setVisibility(View.VISIBLE);
        mNoShippingAddressTextview.setVisibility(View.INVISIBLE);
        checkForNonUSShippingAddress(shipToInfo);
    }

    /**
     * A null list shows the address and method errors. Otherwise one request per address is built
     * from its city, state, postal code and country.
     */
    private void setAddressDetails(List<ShipToInfo> mShipToInfoArrayList) {
        this.mShipToInfoArrayList = mShipToInfoArrayList;
        if (this.mShipToInfoArrayList != null) {

            mShippingMethodNotAvailable.setVisibility(View.GONE);
            mShippingMethodSpinner.setVisibility(View.VISIBLE);
            mRLShippingMethodLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < this.mShipToInfoArrayList.size(); i++) {
                ShippingMethodRequest shippingMethodRequest = new ShippingMethodRequest(this.mShipToInfoArrayList.get(i).getAddress().getCity(),
                        this.mShipToInfoArrayList.get(i).getAddress().getState(), this.mShipToInfoArrayList.get(i).getAddress().getPostalCode(), this.mShipToInfoArrayList.get(i).getAddress().getCountry());
                shippingMethodRequestArrayList.add(shippingMethodRequest);
            }

        } else {
            displayShippingAddressError();
        }
    }

    /**
     * Code 206 is the address chooser: the returned ship-to number is mapped back to a position,
     * the US check runs again, ship vias are cleared, shipping methods are fetched for the new
     * address, and the applied promo display is hidden. Without extras the previous position is
     * kept. Code 207 is the payment chooser. The result code is not checked; only a non-null
     * intent matters.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case AppConstants.SHIPPING_ADDRESS_SELECTION:
                if (data != null) {
                    if (data.getExtras() != null) {
                        mShipToNumber = data.getExtras().getInt("shipToNum");
                        mPosition = mPresenter.findSelectedAddressPositionInAddressList(mShipToInfoArrayList, mShipToNumber);
                        mShipToInfoCheckOutMessage = mShipToInfoArrayList.get(mPosition);
                        checkForNonUSShippingAddress(mShipToInfoArrayList.get(mPosition));
                    }
                    String address = data.getStringExtra("address");
                    mAddressTextview.setText(address);
                    final ShipToInfo selectedShipToInfo = this.mShipToInfoArrayList.get(mPosition);
                    this.selectedShipToInfo = selectedShipToInfo.getAddress();
                    Integer shipToNumber = selectedShipToInfo.getShipToNumber();
                    if (shipToNumber.intValue() == -1) {
                        shipToNumber = 0;
                    }
                    mProgressbar.setVisibility(View.VISIBLE);
                    mShipVias = null;
                    mPresenter.getShippingMethodsList(this, mPartDetailsArrayList, this.selectedShipToInfo, shipToNumber);
                    mTotalPromoCodesTextView.setVisibility(View.GONE);
                    mClearPromoCodeTextview.setVisibility(View.GONE);
                }
                break;
            case AppConstants.CREDIT_CARD_DETAILS_SELECTION:
                if (data != null) {
                    handlePaymentMethodSelectionResult(data);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Derives the payment block from the selected entry's card type; a null list leaves the block
     * unchanged.
     */
    private void setPaymentTerm() {
        if (mCreditCardInfo != null) {
            if (mCreditCardInfo.get(mSelectedCreditCardPosition).getCardType().equals(getString(R.string.billing_account))) {
                mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_BILL_TO_ACCOUNT);
                mPaymentInfo.setCreditCardInfo(null);
            } else {
                mPaymentInfo.setPaymentTerms(PAYMENT_TERMS_SAVED_CREDIT_CARD);
                mPaymentInfo.setCreditCardInfo(mCreditCardInfo.get(mSelectedCreditCardPosition));
            }
        }
    }

    /**
     * The returned card id is mapped to a position by the presenter, and the summary text is taken
     * straight from the CART_INFO extra.
     */
    private void handlePaymentMethodSelectionResult(Intent data) {
        if (data.getExtras() != null) {
            Integer selectedCard = data.getExtras().getInt("CARD_DETAILS_OF_PAYMENT");
            mSelectedCreditCardPosition = mPresenter.findSelectedCardDetailsInCreditCardInfo(mCreditCardInfo, selectedCard);
        }
        setPaymentTerm();
        String cardDetail = data.getStringExtra("CART_INFO");
        mr1Payment_Details_TextView.setText(cardDetail);

    }

    /**
     * Enabled state, color and alpha change together, so the button looks the way it behaves.
     */
    private void enableSubmitButton() {
        mSubmitButton.setEnabled(true);
        mSubmitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.msc_bg));
        mSubmitButton.setAlpha(1);
    }

    private void disableSubmitButton() {
        mSubmitButton.setEnabled(false);
        mSubmitButton.setBackgroundColor(ContextCompat.getColor(this, R.color.disabledButton));
        mSubmitButton.setAlpha(0.5f);
    }

    /**
     * Starts enabled and switches off when addresses or cards are missing; with no shipping
     * methods, it takes the intent's hasBackOrderedItems value instead. A non-US or unknown
     * country always disables submit. For example, a US address with addresses, methods and cards
     * present enables it.
     */
    private void checkSubmitToEnable() {
        boolean mIsSubmitButtonEnabled = true;
        if (mShipToInfoArrayList == null || mShipToInfoArrayList.size() == 0) {
            displayShippingAddressError();
            mIsSubmitButtonEnabled = false;
        }
        if (mShipVias == null || mShipVias.getShipVia().size() == 0) {
            if (getIntent() != null) {
                mHasBackOrderedOrDsItems = getIntent().getBooleanExtra("hasBackOrderedItems", false);
            }
            mIsSubmitButtonEnabled = mHasBackOrderedOrDsItems;
            displayShippingMethodError();
        }
        if (mCreditCardInfo == null || mCreditCardInfo.size() == 0) {
            displayPaymentInfoError();
            mIsSubmitButtonEnabled = false;
        }
        if (mShippingCountryCode != null && mShippingCountryCode.equals("US")) {
            if (mIsSubmitButtonEnabled) {
                enableSubmitButton();
            } else {
                disableSubmitButton();
            }
        } else {
            disableSubmitButton();
        }
    }

    /**
     * The only button closes every activity in the task and opens the dashboard, and the dialog
     * cannot be cancelled, so an opted-out user cannot stay on checkout. The button color is set
     * after show because getButton returns null until the dialog has been shown.
     */
    private void displayOptOutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.alert);
        alertDialog.setMessage(R.string.opt_out_message);
        alertDialog.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(CheckOutActivity.this, DashBoardActivity.class);
                ActivityCompat.finishAffinity(CheckOutActivity.this);
                startActivity(intent);
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.msc_bg));
    }

    /**
     * Updates mShippingCountryCode. A US code enables submit; any other code, including null,
     * disables it and shows the non-US dialog. A null ship-to or address changes nothing.
     */
    private void checkForNonUSShippingAddress(ShipToInfo mShipToInfo) {
        if (mShipToInfo != null && mShipToInfo.getAddress() != null) {
            mShippingCountryCode = mShipToInfo.getAddress().getCountryCode();
            if (mShippingCountryCode != null && mShippingCountryCode.equals("US")) {
                enableSubmitButton();
            } else {
                disableSubmitButton();
                displayAlertDialogNonUSShippingAddress();
            }
        }
    }

    /**
     * Runs the same country test without touching the button, but still overwrites
     * mShippingCountryCode, which later promo and submit checks read.
     */
    private boolean checkUSShippingAddressOrNot(ShipToInfo mShipToInfo) {
        if (mShipToInfo != null && mShipToInfo.getAddress() != null) {
            mShippingCountryCode = mShipToInfo.getAddress().getCountryCode();
            if (mShippingCountryCode != null && mShippingCountryCode.equals("US")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Informational only: OK just dismisses the dialog, and submit stays disabled by the caller.
     */
    private void displayAlertDialogNonUSShippingAddress() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.ship_address);
        alertDialog.setMessage(R.string.error_shipping_non_us_country);
        alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Returns this activity; the default error branch passes it to AppUtils to show errors.
     */
    @Override
    public Context getActivityContext() {
        return this;
    }

}
