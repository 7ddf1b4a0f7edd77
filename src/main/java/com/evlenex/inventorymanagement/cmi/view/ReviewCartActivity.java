/*
 * Shows a cart of scanned parts in a swipeable, multi-selectable list, decides whether the cart
 * may be checked out, and then starts checkout, hands the cart to the web, or submits order-label
 * data for a chosen ship-to address. onCreate turns the scanned items into PartDetails through
 * ReviewCartPresenter and asks it to look the parts up. Results come back as EventBus posts of
 * varying types, and onEventMainThread routes each one by its runtime type. mPartDetailsObjList is
 * the shared state: the adapter, the retained fragment and the RuntimeData singleton all hold it.
 * initUI must run before initializeUI, and most handlers expect initializeUI to have built the
 * adapter.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.BuildConfig;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.data.CartSync.CartData;
import com.evlenex.inventorymanagement.cmi.data.CartSync.CartHeader;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabel;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelRequest;
import com.evlenex.inventorymanagement.cmi.data.OrderLabel.PutCMILabelResponse;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Contact;
import com.evlenex.inventorymanagement.cmi.data.customerservice.Customer;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResponse;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CustomerServiceResult;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.data.sso.PingSOAP;
import com.evlenex.inventorymanagement.cmi.interfaces.AlertDialogListener;
import com.evlenex.inventorymanagement.cmi.interfaces.CustomerInfoContract;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;
import com.evlenex.inventorymanagement.cmi.interfaces.ReviewCartContract;
import com.evlenex.inventorymanagement.cmi.model.ReviewCartAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.presenter.ReviewCartPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.PreferenceUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Runs in two modes, chosen by mIsCmiOrderLabelScreen: a normal cart, and an order-label screen
 * that hides prices and the save button and needs a shipping address. The presenter calls back
 * through the ReviewCartContract.View and CustomerInfoContract methods.
 */
public class ReviewCartActivity extends BaseActivity implements ReviewCartContract.View, View.OnClickListener, CustomerInfoContract {
    private static final String TAG = ReviewCartActivity.class.getSimpleName();
    private static final String TAG_RETAIN_REVIEW_FRAGMENT = "RetainReviewCartFragment";
    /**
     * Static, so the value outlives this instance. It is set from the list size in initializeUI
     * and after a multi-delete, and swipe and undo move it by one. Its zero and one values drive
     * the empty message and the singular total label.
     */
    private static int mPartDetailsListSize = 0;
    /**
     * Static and package-visible, so it survives between activity instances. The auto-save message
     * therefore shows once, until close or back-from-dashboard sets it to false again.
     */
    static boolean mIsAutoSaveToastShownInReviewCart = false;

    private ArrayList<ScannedItemDetails> mScannedItemsArrayList = new ArrayList<>();
    private RelativeLayout mRLReviewCart,mRRParentLayout,mLLShippingAddress,mRLShipAddressContiner;
    private TextView mCartNameTextview, mItemCountTextview, mTotalPriceTextview, mTextNoteValidItem
            , mEmptyListMsgTextview,mAddressTextView, mToolBarTitle, mItemsTotalTextView,mCartNameTitle,
            mSelectItemCountTextView,mTVShipToNumber,mTVNoshippingAddress;

    private ImageView mIvCloseReviewCart,mIVExpandAddress;
    private ArrayList<PartDetails> mPartDetailsObjList;
    private RecyclerView mDescriptionRecyclerView;
    private Button mCheckOutBtn, mSaveButton;
    private ProgressBar mProgressBar;
    private ImageView mCloseImageView, mDeleteImageView,mIVBackOrScanButton;
    private CheckBox mSelectAllCheckBox;
    private String mCartName,mTotalItemPrice,mCaller,mShippingCountryCode;
    /**
     * mShipToNumber uses -1 for "no ship-to number"; every path that sends or stores it turns -1
     * into 0 first.
     */
    private int mItemSelectPosition = -1,mShipToNumber;
    /**
     * Together with mDeletedItem, holds only the most recent swiped row, so undo can restore just
     * the last swipe and not earlier ones.
     */
    private int mDeletedIndex;

    private Context mContext;
    /**
     * mListChanged decides whether totals and checkout trigger an auto-save.
     * mIsUserClickedListCheckBox tells the select-all listener that a row changed it.
     * mTryAgainButton decides whether the snackbar button retries or undoes. mIsFullScreenMode
     * marks the long-press selection mode.
     */
    private boolean mIsUpdate = true, mIsShowProgressBar = true, mListChanged = false, mIsCartNameRenamed
            ,mIsAutoSaveCart, btnCheckoutClicked = false,mIsUserClickedListCheckBox,mIsAllCheckBoxChecked
            ,mIsCmiOrderLabelScreen,mTryAgainButton,mIsFullScreenMode,mIsCmiOrderLabelScreenFromSettings;
    private PartDetails mDeletedItem;
    /**
     * Counts Double total events, so the first total, which comes from the initial load, is not
     * treated as a user change.
     */
    private int mFirstTimeIncrementCountCheck = 0;
    private Double mTotalItemPriceWithoutDollar;
    private CartHeader cartHeader;

    private ReviewCartPresenter mReviewCartPresenter;
    private ReviewCartAdapter mReviewCartAdapter;
    private RetainReviewCartFragment mRetainReviewCartFragment;
    /**
     * Created only in setUpForOrderLabel, so it stays null in the normal cart mode, and
     * order-label code paths depend on that setup having run.
     */
    private HashMap<String, OrderLabelPart> mOrderLabelMap;
    private LinearLayout mTotalContainerLl,mLLExpandAddress;
    private View mVDivider;
    private TextView mTvRestrictedItemWarningMsg,mTvRegularItemSendWeb;

    /*TutorialUI Related Variables*/
    private GuideView mGuideView;
    private GuideView.Builder builder;

    /**
     * Index into mShipToInfoArrayList of the chosen address. The address click handler moves that
     * entry to the front of the list it passes on.
     */
    private int mPosition;
    private String mXrefShipToNumber;
    private List<ShipToInfo> mShipToInfoArrayList = new ArrayList<>();
    Customer customer=null;
    private boolean mIsItemDeleted=false;
    private boolean bIsFirstTime = true;
    /**
     * Limits the GENERIC_ERROR message to one showing per activity instance, even when several
     * lookups fail.
     */
    private int errorMsgCount =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLogFile("ReviewCart");
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.layout_review_cart);
        // The toolbar views must be found before the extras are read, because the toolbar title is
        // set from the caller right below.
        setCommonToolBar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The item list comes from the RuntimeData singleton and not from the extras, and it
            // is read only when extras exist.
            mScannedItemsArrayList = RuntimeData.getInstance().getScannedItemDetailList();
            mCaller = bundle.getString("caller");
            mCartName = bundle.getString("cartName");
            // The mode flags are read before initUI so that initUI can switch the layout to
            // order-label mode.
            mIsCmiOrderLabelScreen = bundle.getBoolean("IS_ORDER_LABEL_SCREEN",false);
            mIsCmiOrderLabelScreenFromSettings = bundle.getBoolean("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS",false);

            if(mCaller.equals(ScanBarcodeActivity.class.getName())){
                mToolBarTitle.setText(R.string.review_cart);
            }else{
                mToolBarTitle.setText(R.string.view_cart);
            }

            mIsAutoSaveCart = bundle.getBoolean("autoSaveCart");
            mIsCartNameRenamed = bundle.getBoolean("cartRenamed");
        }
        initUI();
        // Hides the save button (INVISIBLE) when the cart was already renamed, so an explicit save
        // is only offered for unnamed carts.
        hasCartRenamed();
        if (mScannedItemsArrayList != null) {
            // The presenter is created only when a scanned list exists. It starts the
            // customer-info fetch, whose callback is onCustomerInfoReceived, and converts the
            // scanned items into the PartDetails rows the adapter shows.
            mReviewCartPresenter = new ReviewCartPresenter(this);
            mReviewCartPresenter.fetchCustomerInfo();
            ArrayList<PartDetails> partDetailsArrayList = mReviewCartPresenter.convertScannedItemDetailsListToPartDetailsList(mScannedItemsArrayList);
            if(partDetailsArrayList != null)
                mPartDetailsObjList = partDetailsArrayList;
            mItemCountTextview.setText(String.valueOf(mScannedItemsArrayList.size()));
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A headless fragment found by tag survives configuration changes. On first creation it is
        // seeded with the cart name, list and rename flag. On recreation those values are read
        // back from it instead of from the extras.
        mRetainReviewCartFragment = (RetainReviewCartFragment) fragmentManager
                .findFragmentByTag(TAG_RETAIN_REVIEW_FRAGMENT);

        // create the fragment and data the first time
        if (mRetainReviewCartFragment == null) {
            // add the fragment
            mRetainReviewCartFragment = new RetainReviewCartFragment();
            fragmentManager.beginTransaction().add(mRetainReviewCartFragment, TAG_RETAIN_REVIEW_FRAGMENT).commit();
            mRetainReviewCartFragment.setCartName(mCartName);
            mRetainReviewCartFragment.setPartDetailsList(mPartDetailsObjList);
            mRetainReviewCartFragment.setCartRenamed(mIsCartNameRenamed);

        } else {
            // the component already exists, then get the data back
            mCartName = mRetainReviewCartFragment.getCartName();

            if(mIsCmiOrderLabelScreen){
                mCartNameTextview.setText(RuntimeData.getInstance().getCustomerId());
            }else{
                mCartNameTextview.setText(mCartName);
            }

            mPartDetailsObjList = mRetainReviewCartFragment.getPartDetailsList();
            if (mReviewCartPresenter == null) {
                mReviewCartPresenter = new ReviewCartPresenter(this);
                mReviewCartPresenter.fetchCustomerInfo();
            }
            // Rebuilds the scanned list from the retained rows so that the lookup below searches
            // the restored cart and not the one in the intent.
            mScannedItemsArrayList = mReviewCartPresenter.convertPartListToScannedItemDetails(mPartDetailsObjList);
            mIsCartNameRenamed = mRetainReviewCartFragment.getCartRenamed();
            hasCartRenamed();
        }

        // In order-label mode the name field shows the customer id, overriding the bill-to number
        // that initUI put there.
        if(mIsCmiOrderLabelScreen){
            mCartNameTextview.setText(RuntimeData.getInstance().getCustomerId());
        }

        // Starts the part lookup. A successful result arrives in onEventMainThread as a List, and
        // failures arrive as an ErrorType or a String. Each of these ends in initializeUI.
        mReviewCartPresenter.searchPartDetails(this, mScannedItemsArrayList);

        if(mIsCmiOrderLabelScreen){
            showProgressbar();
            // The address request is answered by a CustomerServiceResponse event, which
            // setShippingAddress handles; the progress bar stays visible until the label data is
            // applied.
            mReviewCartPresenter.getShippingAddress(this);
        }

        // The one-time auto-save message differs by mode: a cart message normally and a request
        // message on the order-label screen.
        if(!mIsCmiOrderLabelScreen){
            if(!ReviewCartActivity.mIsAutoSaveToastShownInReviewCart){
                AppUtils.showErrorStatus(this,mRRParentLayout, ErrorType.AUTO_SAVE_MESSAGE);
                ReviewCartActivity.mIsAutoSaveToastShownInReviewCart = true;
            }
        }else{
            if(!ReviewCartActivity.mIsAutoSaveToastShownInReviewCart){
                AppUtils.showErrorStatus(this,mRRParentLayout, ErrorType.AUTO_SAVE_RQST_MESSAGE);
                ReviewCartActivity.mIsAutoSaveToastShownInReviewCart = true;
            }
        }

        // Picks the warning text by feature level when cart sync is on. Whether the warning is
        // visible is decided later, by enableCheckoutButton and disableCheckoutButton.
        if (mReviewCartPresenter.isCartSyncEnabled()) {
            if (mReviewCartPresenter.isAdvancedFeaturesEnabled()) {
                mTvRestrictedItemWarningMsg.setText(R.string.advance_user_warning_msg);
            } else {
                mTvRestrictedItemWarningMsg.setText(R.string.non_advance_user_warning_msg);
            }
        } else {
            hideRestrictedItemWarningMessage();
        }
    }

    /*
    * To setup the toolbar for review cart
    * */

    private void setCommonToolBar() {
        mIVBackOrScanButton = findViewById(R.id.ivBackOrScanButton);
        mSaveButton = findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mToolBarTitle = findViewById(R.id.tvToolBarTitle);
        mCloseImageView= findViewById(R.id.iv_close);
        mDeleteImageView=findViewById(R.id.iv_delete);
        mSelectAllCheckBox=findViewById(R.id.cb_select_all);
        mIvCloseReviewCart = findViewById(R.id.iv_action_close);

        // The close icon is always shown here. hideUnusedUI and showDefaultUI swap it with the
        // selection-mode icons.
        mIvCloseReviewCart.setVisibility(View.VISIBLE);
        mIvCloseReviewCart.setOnClickListener(this);
        mCloseImageView.setOnClickListener(this);
        mDeleteImageView.setOnClickListener(this);
        mSelectItemCountTextView = findViewById(R.id.tvSelected_item_count);
        // The delete icon starts dimmed, using the same call the checkbox callback makes when no
        // rows are checked.
        AppUtils.setAlphaToView(mDeleteImageView,0.5f,false);

        mSelectAllCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Skips selectAllItem when the header box was unchecked because the user unchecked
                // a single row. Example: three rows all checked and one is unchecked; the callback
                // sets the flag and clears the header box, and this branch keeps the other two
                // checked instead of clearing every row.
                if(!(mIsUserClickedListCheckBox && !mIsAllCheckBoxChecked)) {
                    selectAllItem(isChecked);
                }else{
                    mSelectAllCheckBox.setChecked(false);
                    mIsUserClickedListCheckBox = false;
                }
            }
        });
    }

    /**
     * This method do multiple selection of items in Review Cart List.
     * @param isChecked
     */
    private void selectAllItem(boolean isChecked) {
        if(mReviewCartAdapter != null){
            mReviewCartAdapter.selectAll(isChecked);
            if (isChecked){
                mReviewCartAdapter.setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.SELECT_ALL);
                mSelectItemCountTextView.setText(String.valueOf(mReviewCartAdapter.getItemCount()));
            }
            else {
                mReviewCartAdapter.setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL);
                mSelectItemCountTextView.setText(String.valueOf(0));
            }
            mReviewCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both branches hide the valid-item note, so only the button state depends on checkValidItem.
     */
    private void checkValidItemsForCheckout() {
        if(!checkValidItem()){
            disableCheckoutButton();
            mTextNoteValidItem.setVisibility(View.GONE);
        }
        else{
            enableCheckoutButton();
            mTextNoteValidItem.setVisibility(View.GONE);
        }
    }

    /*
    * This method to Enable the Checkout Button
    *
    * */

    @Override
    public void enableCheckoutButton() {
        mCheckOutBtn.setEnabled(true);
        mCheckOutBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.msc_bg));
        mCheckOutBtn.setAlpha((float) 1.0);

        if (!mIsFullScreenMode && mReviewCartPresenter.isCartSyncEnabled() && GeneralPresenter.isCartContainsRestrictedItemHazTruckItems(mPartDetailsObjList)) {
            showRestrictedItemWarningMessage();
        } else {
            hideRestrictedItemWarningMessage();
        }

        if(mCheckOutBtn.getText().equals(getString(R.string.send_cart_to_web))) {
            showRestrictedItemWarningMessage();
        }

        if(!mIsCmiOrderLabelScreen && mReviewCartPresenter != null && !mIsFullScreenMode) {
            // Shown only to non-advanced users with cart sync on while the button reads checkout.
            // It turns the tail of the hint text into a link that sends the cart to the web with
            // the current total.
            if (mCheckOutBtn.getText().equals(getString(R.string.check_out)) && mReviewCartPresenter.isCartSyncEnabled() && !mReviewCartPresenter.isAdvancedFeaturesEnabled()) {
                mTvRegularItemSendWeb.setVisibility(View.VISIBLE);
                SpannableString wordtoSpan = new SpannableString(mTvRegularItemSendWeb.getText().toString());
                ClickableSpan clickspan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // mTotalItemPriceWithoutDollar is filled by the Double total event, so the
                        // link uses the latest total the presenter computed.
                        String totalPrice = AppUtils.getDecimalCurrencyFormat(mTotalItemPriceWithoutDollar);
                        mReviewCartPresenter.sendToWeb(ReviewCartActivity.this, mCartName, totalPrice,
                                mPartDetailsObjList);
                    }
                };
                // The link, color and bold spans all run from character offset 23 to the end, so
                // the hint string must be longer than 23 characters or setSpan throws.
                wordtoSpan.setSpan(clickspan, 23, mTvRegularItemSendWeb.getText().toString().length(), 0);

                wordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#4c9cc3")), 23, mTvRegularItemSendWeb.getText().toString().length(), 0);
                wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 23, mTvRegularItemSendWeb.getText().toString().length(), 0);
                // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
                mTvRegularItemSendWeb.setMovementMethod(LinkMovementMethod.getInstance());
                mTvRegularItemSendWeb.setText(wordtoSpan);
            }
        }
    }

    /**
     * Shows the restricted item warning message unless in full screen or order label mode.
     */
    @Override
    public void showRestrictedItemWarningMessage() {
        if(!mIsFullScreenMode && !mIsCmiOrderLabelScreen ){
            mTvRestrictedItemWarningMsg.setVisibility(View.VISIBLE);
        } else {
            mTvRestrictedItemWarningMsg.setVisibility(View.GONE);
        }
    }

    /*
    * This method to make Visibility of Restricted warning message to gone.
    *
    * */

    @Override
    public void hideRestrictedItemWarningMessage() {
        mTvRestrictedItemWarningMsg.setVisibility(View.GONE);
    }


    /*
    * This method to Disable the Checkout Button
    *
    * */

    @Override
    public void disableCheckoutButton() {
        // The background color matches the enabled state, so the half alpha is the only visual
        // sign of being disabled. Outside order-label mode, disabling also resets the label:
        // send-to-web for advanced users, checkout otherwise.
        mCheckOutBtn.setEnabled(false);
        mCheckOutBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.msc_bg));
        mCheckOutBtn.setAlpha((float) 0.5);
        hideRestrictedItemWarningMessage();
        if(!mIsCmiOrderLabelScreen) {
            if (mReviewCartPresenter != null) {
                if(mReviewCartPresenter.isAdvancedFeaturesEnabled()){
                    mCheckOutBtn.setText(R.string.send_cart_to_web);
                }else{
                    mCheckOutBtn.setText(R.string.check_out);
                }
            }
        }
        // The send-to-web hint is hidden whenever checkout is disabled. enableCheckoutButton is
        // the only place that shows it again.
        mTvRegularItemSendWeb.setVisibility(View.GONE);
    }


    /*
    * This method to Enable the Save Button
    *
    * */

    public void enableSaveButton() {
        // The save button's enabled state and alpha are toggled together so that the look always
        // matches what a tap would do.
        mSaveButton.setEnabled(true);
        mSaveButton.setAlpha((float) 1.0);

    }


    /*
    * This method to Disable the Save Button
    *
    * */

    public void disableSaveButton() {
        mSaveButton.setEnabled(false);
        mSaveButton.setAlpha((float) 0.5);

    }

    /*
    * This method to Display the Check Out button
    *
    * */

    @Override
    public void showCheckoutButton() {
        mCheckOutBtn.setText(R.string.check_out);
    }

    /*
    * This method to Display the Send cart to web Button
    *
    * */

    @Override
    public void showSendCartToWebButton() {
        mCheckOutBtn.setText(R.string.send_cart_to_web);
    }


    /*
    * This method to inititialize the tool bar
    *
    * */
    private void initializeToolBar(String txt) {
        // Does nothing when the activity has no support action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(txt);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initUI() {

        //initialize UI
        mRLReviewCart   =   findViewById(R.id.rl_review_cart_layout);
        mCartNameTextview   =   findViewById(R.id.cart_name_textview);
        mItemCountTextview  =   findViewById(R.id.item_count_textview);
        mTotalPriceTextview =   findViewById(R.id.items_total_price_textview);
        mCheckOutBtn = findViewById(R.id.check_out_button);
        mDescriptionRecyclerView = findViewById(R.id.partDescriptionRecyclerView);
        mEmptyListMsgTextview = findViewById(R.id.empty_textview);
        mRRParentLayout = findViewById(R.id.mRRParentLayout);
        mTextNoteValidItem=findViewById(R.id.text_display_valid_item);
        if(mIsCmiOrderLabelScreen){
            mCartNameTextview.setText(RuntimeData.getInstance().getBillToNumber());
        }else{
            mCartNameTextview.setText(mCartName);
        }

        mProgressBar=findViewById(R.id.progressBar_ReviewCart);
        mTotalContainerLl = findViewById(R.id.items_total_layout);
        mItemsTotalTextView = findViewById(R.id.items_total);
        mVDivider = findViewById(R.id.divider2);
        mCartNameTitle = findViewById(R.id.cart_name_title_textview);
        mAddressTextView = findViewById(R.id.address_textview);
        mTVShipToNumber = findViewById(R.id.ship_to_number_textview);
        mAddressTextView.setOnClickListener(this);
        mLLShippingAddress = findViewById(R.id.shipping_address_rl);
        mTVNoshippingAddress = findViewById(R.id.no_shipping_address_textview);
        mRLShipAddressContiner = findViewById(R.id.ship_address_container_rl);
        mLLExpandAddress = findViewById(R.id.ll_expand_address);
        mIVExpandAddress = findViewById(R.id.ivExpandAddress);
        mTvRestrictedItemWarningMsg = findViewById(R.id.tvRestrictedItemWarningMsg);
        mTvRegularItemSendWeb = findViewById(R.id.tv_regular_item_send_web);
        // Has to run after every view above is found, because it changes several of them.
        if(mIsCmiOrderLabelScreen) {
            setUpForOrderLabel();
        }

        // Both buttons start disabled. initializeUI enables save and, through
        // checkValidItemsForCheckout, enables checkout only once the list validates.
        disableCheckoutButton();
        disableSaveButton();

    }

    /**
     * Each tutorial shows at most once, tracked by an int preference that is 0 until shown and 1
     * after. The save-button tutorial takes priority and needs the send-to-web label; otherwise
     * the link tutorial shows if its hint is visible.
     */
    private void showTutorialUI() {
        if(PreferenceUtils.getIntValueFromPreference(this, "saveButtonTutorialUIFlag")== 0 &&
                mCheckOutBtn.getText().equals(getString(R.string.send_cart_to_web))){
            saveButtonTutorialUI();
        }else{
            if(PreferenceUtils.getIntValueFromPreference(this,"syncCartWebRegularTutorialUIFlag") == 0 && mTvRegularItemSendWeb.getVisibility() == View.VISIBLE) {
                syncCarttoWebRegularItemTutorialUI();
            }
        }
    }

    private void saveButtonTutorialUI() {
        // Dismissing this guide by tapping outside chains into the link tutorial when the
        // send-to-web hint is visible, so both can show in one visit.
        builder = new GuideView.Builder(this)
                .setContentText(getResources().getString(R.string.text_whats_new_sync_cart_button))
                .setGravity(Gravity.center)
                .setDismissType(DismissType.outside)
                .setTargetView(mCheckOutBtn)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        switch (view.getId()){
                            case R.id.check_out_button:
                                if(mTvRegularItemSendWeb.getVisibility() == View.VISIBLE) {
                                    syncCarttoWebRegularItemTutorialUI();
                                }
                                break;
                        }
                    }
                });
        mGuideView = builder.build();
        mGuideView.show();
        // The flag is stored as soon as the guide is shown, so it is not repeated even if the
        // activity closes before it is dismissed.
        PreferenceUtils.storeIntValueInPreference(this, "saveButtonTutorialUIFlag",1);
        updatingForDynamicLocationViews();
    }

    private void syncCarttoWebRegularItemTutorialUI() {
        // Its dismiss listener does nothing for its target, so this guide is the last in the
        // chain.
        builder = new GuideView.Builder(this)
                .setContentText(getResources().getString(R.string.text_whats_new_sync_cart_link))
                .setGravity(Gravity.center)
                .setDismissType(DismissType.outside)
                .setTargetView(mTvRegularItemSendWeb)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        switch (view.getId()){
                            case R.id.tv_regular_item_send_web:
                                break;
                        }
                    }
                });
        mGuideView = builder.build();
        mGuideView.show();
        PreferenceUtils.storeIntValueInPreference(this, "syncCartWebRegularTutorialUIFlag",1);
        updatingForDynamicLocationViews();
    }

    /**
     * Moves the current guide when the checkout button's focus changes. mGuideView is whichever
     * guide was built last.
     */
    private void updatingForDynamicLocationViews() {
        mCheckOutBtn.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mGuideView.updateGuideViewLocation();
            }
        });
    }

    /**
     * mIsCartNameRenamed is set to true so that hasCartRenamed and showDefaultUI keep the save
     * button hidden. The address section starts on the no-address text until setDefaultAddress
     * replaces it.
     */
    private void setUpForOrderLabel() {//set up ui for order label
        mCartNameTitle.setText(R.string.bill_to_number);
        mOrderLabelMap = new HashMap<>();
        mCheckOutBtn.setText(R.string.submit);
        mIsCartNameRenamed = true;
        mSaveButton.setVisibility(View.GONE);
        mToolBarTitle.setText(R.string.order_cmi_labels);
        mTotalContainerLl.setVisibility(View.GONE);
        mLLShippingAddress.setVisibility(View.VISIBLE);
        mAddressTextView.setVisibility(View.GONE);
        mTVNoshippingAddress.setVisibility(View.VISIBLE);
        mLLExpandAddress.setOnClickListener(this);
        mTvRestrictedItemWarningMsg.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        // On the first start the adapter does not exist yet and initializeUI attaches the
        // listeners. Later starts attach them again to the existing adapter.
        super.onStart();
        if(mReviewCartAdapter != null) {
            setListenerToAdapter();
        }
    }

    private void setListenerToAdapter(){
        //added listener for multiple check box selection click event
        mReviewCartAdapter.setOnCheckBoxCheckChangeListener(new OnCheckBoxCheckChangeListener() {
            @Override
            public void onCheckChanged(final int checkedNumber) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                // An empty list clears the header checkbox so that select-all
                                // never shows as checked with nothing to select.
                                if(mReviewCartAdapter.getItemCount()==0){
                                    mSelectAllCheckBox.setChecked(false);
                                }
                                if(checkedNumber == 0){
                                    AppUtils.setAlphaToView(mDeleteImageView,0.5f,false);
                                }else
                                {
                                    AppUtils.setAlphaToView(mDeleteImageView,1.0f,true);
                                }
                                mSelectItemCountTextView.setText(String.valueOf(checkedNumber));
                            }
                        });
            }

            @Override
            public void onSingleCheckedOrUnchecked(final boolean checkBoxStatus, final boolean isAllCheckBoxChecked) {
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                mIsAllCheckBoxChecked = isAllCheckBoxChecked;
                                // Keeps the header box in step with the rows. Unchecking any row
                                // clears it, and checking the last row sets it. The flag stops the
                                // header listener from pushing that change back onto every row.
                                if (checkBoxStatus == false && mSelectAllCheckBox.isChecked()) {
                                    mIsUserClickedListCheckBox = true;
                                    mSelectAllCheckBox.setChecked(false);
                                } else if (!mSelectAllCheckBox.isChecked() && isAllCheckBoxChecked == true) {
                                    mIsUserClickedListCheckBox = true;
                                    mSelectAllCheckBox.setChecked(true);
                                }
                            }
                        });
            }
        });

        mReviewCartAdapter.setmOnLongPressedListener(new OnLongPressedListener() {
            @Override
            public void onLongPressed(boolean isLongPressed) {
                // A long press enters selection mode. hideUnusedUI swaps the toolbar, and
                // swipe-to-delete is ignored while mIsFullScreenMode is true.
                if(isLongPressed){
                    hideUnusedUI();
                    mIsFullScreenMode = isLongPressed;
                    mReviewCartAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * onPostExecute runs on the UI thread, where it calls removeMultiItem and refreshes the list,
     * counters and buttons.
     */
    class RemoveMultiItemAsyncTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mReviewCartAdapter.removeMultiItem();
            // Emptying the list leaves selection mode, since there is nothing left to select.
            if(mReviewCartAdapter.getItemCount() == 0){
                showDefaultUI();
            }
            mReviewCartAdapter.notifyDataSetChanged();
            // The counter is read again from the adapter here, because any number of rows may have
            // gone.
            mPartDetailsListSize = mReviewCartAdapter.getItemCount();
            if (mPartDetailsListSize == 0) {
                mEmptyListMsgTextview.setVisibility(View.VISIBLE);
                disableCheckoutButton();
                disableSaveButton();
            } else {
                mEmptyListMsgTextview.setVisibility(View.GONE);
                if (mPartDetailsListSize == 1) {
                    mItemsTotalTextView.setText(getString(R.string.item_total));
                }
            }
            checkValidItemsForCheckout();
            // Recomputing the total posts a Double event, which marks the list changed after the
            // first total and auto-saves.
            mReviewCartPresenter.updateTotalCost(mPartDetailsObjList, mReviewCartPresenter.isCartSyncEnabled());
        }
    }


    private void deleteFromList() {
        // The dialog text depends on how many rows are checked: one uses the single message, all
        // rows use the delete-all message, and more than one uses the multiple message. The single
        // check comes first, so a one-row cart with its row checked gets the single message. With
        // nothing checked, removal runs at once without a dialog.
        if(mReviewCartAdapter.getCheckedItemsMap().size()==1){
            showAlertDialogBox(getString(R.string.delete_single_item));
        }else if (mReviewCartAdapter.getCheckedItemsMap().size() == mReviewCartAdapter.getItemCount()){
            showAlertDialogBox(getString(R.string.delete_desc));
        }else if(mReviewCartAdapter.getCheckedItemsMap().size()>1){
            showAlertDialogBox(getString(R.string.delete_multi_desc));
        }else{
                RemoveMultiItemAsyncTask review_cart = new RemoveMultiItemAsyncTask();
                review_cart.execute();
        }
    }

    private void showAlertDialogBox(String message) {
        // mContext is set in initializeUI, which has always run by the time selection mode can be
        // entered. Only a yes answer logs the number of checked rows and starts the background
        // removal.
        AppUtils.setUpAlertDialog(mContext, getString(R.string.delete_title), message, getString(R.string.yes),
                getString(R.string.no), new AlertDialogListener() {
                    @Override
                    public void alertResponse(boolean response) {
                        if (response == true) {
                            MSCTracker.logEvent("delete", "Deleting ReviewCart Items", mReviewCartAdapter != null && mReviewCartAdapter.getCheckedItemsMap() != null ? mReviewCartAdapter.getCheckedItemsMap().size() : 0);
                            new RemoveMultiItemAsyncTask().execute();
                        }
                    }
                });
    }

    /**
     * Selection-mode layout: totals, checkout, address, warnings and navigation are hidden, and
     * the select-all box, selected count and delete icon are shown. The count starts at zero.
     */
    private void hideUnusedUI() {
        mEmptyListMsgTextview.setVisibility(View.GONE);
        mCloseImageView.setVisibility(View.VISIBLE);
        mDeleteImageView.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setVisibility(View.GONE);
        mSelectAllCheckBox.setVisibility(View.VISIBLE);
        mToolBarTitle.setText(R.string.selected);
        mTotalContainerLl.setVisibility(View.GONE);
        mCheckOutBtn.setVisibility(View.GONE);
        mSelectItemCountTextView.setVisibility(View.VISIBLE);
        mSelectItemCountTextView.setText("0");
        mVDivider.setVisibility(View.GONE);
        mIvCloseReviewCart.setVisibility(View.GONE);
        mLLShippingAddress.setVisibility(View.GONE);
        mTvRestrictedItemWarningMsg.setVisibility(View.GONE);
        mTvRegularItemSendWeb.setVisibility(View.GONE);
    }
    private void showDefaultUI() {
        // Leaves selection mode. The adapter is taken out of full-screen mode and its checks are
        // cleared, so a selection does not carry over to the next long press.
        mCloseImageView.setVisibility(View.GONE);
        mDeleteImageView.setVisibility(View.GONE);
        mSaveButton.setVisibility(View.VISIBLE);
        mIVBackOrScanButton.setVisibility(View.VISIBLE);
        mSelectAllCheckBox.setVisibility(View.GONE);
        mSelectItemCountTextView.setVisibility(View.GONE);
        mReviewCartAdapter.setFullScreenMode(false);
        mReviewCartAdapter.notifyDataSetChanged();
        mReviewCartAdapter.selectAll(false);
        if(mCaller.equals(ScanBarcodeActivity.class.getName())){
            mToolBarTitle.setText(R.string.review_cart);
        }else{
            mToolBarTitle.setText(R.string.view_cart);
        }

        // Overrides the VISIBLE set above: a renamed cart keeps the save button INVISIBLE, as
        // hasCartRenamed does.
        if(mIsCartNameRenamed){
            mSaveButton.setVisibility(View.INVISIBLE);
        } else {
            mSaveButton.setVisibility(View.VISIBLE);
        }
        mVDivider.setVisibility(View.VISIBLE);
        mSelectAllCheckBox.setChecked(false);
        mIsFullScreenMode = false;
        mTotalContainerLl.setVisibility(View.VISIBLE);
        mCheckOutBtn.setVisibility(View.VISIBLE);
        mIvCloseReviewCart.setVisibility(View.VISIBLE);
        if(mIsCmiOrderLabelScreen) {
            mLLShippingAddress.setVisibility(View.VISIBLE);
        }
        // Order-label mode keeps totals hidden even though they were just made visible, and uses
        // its own title.
        if(!mIsCmiOrderLabelScreen) {
            mTotalContainerLl.setVisibility(View.VISIBLE);
        } else {
            mTotalContainerLl.setVisibility(View.GONE);
        }
        if(mIsCmiOrderLabelScreen){
            mToolBarTitle.setText(R.string.order_cmi);
        }
        if (mReviewCartPresenter != null) {
            // The presenter decides again between the checkout and send-to-web labels for the
            // current list.
            mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
        }
    }

    @Override
    public void initializeUI() {
        //set adapter
        enableSaveButton();
        mRLReviewCart.setVisibility(View.VISIBLE);
        // mContext is first assigned here, and later dialogs and error messages depend on it.
        mContext = this;
        mCheckOutBtn.setOnClickListener(this);

        if(mIsCmiOrderLabelScreen) {//if in order label mode
            // Order-label rows get the shared label map and a callback that runs validation again
            // when a row's label fields change, so the submit button follows the edits.
            mReviewCartAdapter = new ReviewCartAdapter(this, this, mPartDetailsObjList, mIsCmiOrderLabelScreen,mOrderLabelMap,mReviewCartPresenter);
            mReviewCartAdapter.setOnOrderLabelItemValidListener(new ReviewCartAdapter.OnOrderLabelItemValidListener() {
                @Override
                public void onItemValid() {
                    checkValidItemsForCheckout();
                }
            });
        } else {
            mReviewCartAdapter = new ReviewCartAdapter(this, this, mPartDetailsObjList,mIsCmiOrderLabelScreen,null,mReviewCartPresenter);
        }

        if(mPartDetailsObjList != null) {
            // Sets the static counter that swipe and undo then change by one.
            mPartDetailsListSize = mPartDetailsObjList.size();
            mEmptyListMsgTextview.setVisibility(View.INVISIBLE);
            mDescriptionRecyclerView.setVisibility(View.VISIBLE);
            checkValidItemsForCheckout();
            if (mPartDetailsListSize == 1) {
                mItemsTotalTextView.setText(getString(R.string.item_total));
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mDescriptionRecyclerView.setLayoutManager(layoutManager);
        mDescriptionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mDescriptionRecyclerView.setAdapter(mReviewCartAdapter);
        // Assumes mPartDetailsObjList is non-null here, although the guarded block above allows
        // null.
        mItemCountTextview.setText(String.valueOf(mPartDetailsObjList.size()));

        mReviewCartPresenter.updateTotalCost(mPartDetailsObjList, mReviewCartPresenter.isCartSyncEnabled());

        //Added listener for multiple check box selection
        setListenerToAdapter();

//Swipe to delete functionality
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // Swipes are ignored in selection mode so that rows are not removed while
                // checkboxes are showing.
                if(mIsFullScreenMode){
                    return;
                }
                mListChanged = true;
                // The index and the removed row are kept for a single undo from the snackbar.
                mDeletedIndex = viewHolder.getAdapterPosition();
                mDeletedItem = mReviewCartAdapter.removeItem(mDeletedIndex);
                String deletedItemName = mDeletedItem != null ? mDeletedItem.getPartNumber() : "";
                if (mIsCmiOrderLabelScreen) {
                    // In order-label mode the label entry at the same index is removed as well,
                    // keeping both collections aligned.
                    mReviewCartAdapter.removeItemFromOrderLabelMap(mDeletedIndex);
                }
                mReviewCartAdapter.notifyDataSetChanged();
                if(mDeletedItem != null) {
                    MSCTracker.logEvent("delete", mDeletedItem.getPartNumber(), 1);
                }
                checkValidItemsForCheckout();
                // Example: three rows, one swiped, the counter goes to 2. When it reaches 1 the
                // total label switches to its singular text, and at 0 the empty message shows and
                // both buttons are disabled.
                mPartDetailsListSize = mPartDetailsListSize - 1;
                if (mPartDetailsListSize == 0) {
                    mEmptyListMsgTextview.setVisibility(View.VISIBLE);
                    disableCheckoutButton();
                    disableSaveButton();
                } else {
                    mEmptyListMsgTextview.setVisibility(View.GONE);
                    if (mPartDetailsListSize == 1) {
                        mItemsTotalTextView.setText(getString(R.string.item_total));
                    }
                }
                //showing Snack Bar with Undo option
                mTryAgainButton = false;
                AppUtils.showStatusWithButton(ReviewCartActivity.this, mRRParentLayout, deletedItemName + " " + "removed from list!", "UNDO"
                        , ReviewCartActivity.this);
                if(mReviewCartPresenter != null) {
                    mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {
                // The red "swipe to delete" background is drawn only during a swipe outside
                // selection mode. super.onChildDraw is called only then, so in any other state the
                // row does not visibly move.
                if(!mIsFullScreenMode) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        View itemView = viewHolder.itemView;
                        Paint p = new Paint();
                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
                        // red background behind the swiped row
                        p.setColor(Color.RED);
                        c.drawRoundRect(background, 0.0f, 0.0f, p);

                        AppUtils.drawText(getString(R.string.swipe_to_delete), c, background, p);

                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }
        };

        // An auto-saved cart that was not renamed still shows an enabled save button so it can be
        // given a name.
        if(mIsAutoSaveCart) {
            if(!mIsCartNameRenamed){
                mSaveButton.setVisibility(View.VISIBLE);
                mSaveButton.setEnabled(true);

            }
        }
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mDescriptionRecyclerView);

        if(mReviewCartPresenter != null) {
            mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
        }

        // Runs last, after verifyCheckout has set the button label that showTutorialUI checks.
        showTutorialUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing the total on resume picks up quantity changes made in other screens; an
        // empty or missing list is skipped, and so is a list not yet built by initializeUI.
        if(mPartDetailsObjList != null && mPartDetailsObjList.size() > 0 && mReviewCartAdapter != null){
            mReviewCartPresenter.updateTotalCost(mPartDetailsObjList, mReviewCartPresenter.isCartSyncEnabled());
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.check_out_button:

                MSCTracker.logEvent("checkout_begin","Checkout Begin",1);
                // Three outcomes: a send-to-web label posts the cart to the web, a checkout label
                // opens checkout for a non-empty cart, and order-label mode submits the labels.
                if (!mIsCmiOrderLabelScreen) {
                    if(mCheckOutBtn != null && mCheckOutBtn.getText() != null && mCheckOutBtn.getText().equals(getString(R.string.send_cart_to_web))) {
                        String totalPrice = AppUtils.getDecimalCurrencyFormat(mTotalItemPriceWithoutDollar);
                        mReviewCartPresenter.sendToWeb(this, mCartName, totalPrice, mPartDetailsObjList);
                    } else {
                        if ((mPartDetailsObjList != null && mPartDetailsObjList.size() > 0)) {
                            btnCheckoutClicked = true;
                            // A changed, named cart is saved before leaving for checkout.
                            if (mListChanged && mCartName != null && !mCartName.isEmpty()) {
                                automaticallySaveCart();
                            }
                            Intent checkoutIntent = new Intent(this, CheckOutActivity.class);
                            // The rows travel through the RuntimeData singleton, not the intent.
                            // The checkout result comes back under request code 202.
                            RuntimeData.getInstance().setPartDetails(mPartDetailsObjList);
                            RuntimeData.getInstance().setDSBOItem(MSCApp.getDSBOItemHashSet());
                            checkoutIntent.putExtra("cartName", mCartName);
                            if (mReviewCartAdapter != null) {
                                checkoutIntent.putExtra("hasBackOrderedItems", mReviewCartAdapter.isBackOrderedItem());
                            }
                            // String concatenation turns the Double into text such as "12.5", or
                            // "null" if no total event has arrived yet.
                            checkoutIntent.putExtra("TotalItemPrice", "" + mTotalItemPriceWithoutDollar);
                            checkoutIntent.putExtra("advanceUserFlag", mReviewCartPresenter.isAdvancedFeaturesEnabled());
                            startActivityForResult(checkoutIntent, AppConstants.REQ_CHECK_OUT);
                        } else {
                            AppUtils.showErrorStatus(mContext, mRRParentLayout, ErrorType.LIST_EMPTY);
                        }
                    }
                } else {

                    showProgressbar();
                    PutCMILabelRequest putCMILabelRequest =new PutCMILabelRequest();
                    PutCMILabel putCMILabel =new PutCMILabel();
                    List<OrderLabelPart> orderLabelParts = new ArrayList<>();
                    OrderLabelPart orderLabelPart;
                    mReviewCartAdapter.getPartDetailsList();
                    // Builds one label per row: pxno comes from the first part's reference number,
                    // a reorder quantity of 0 falls back to the minimum order quantity, and an
                    // empty orderedAs becomes an empty customer number.
                    for (PartDetails partDetails:mReviewCartAdapter.getPartDetailsList()) {
                        orderLabelPart=partDetails.getOrderLabelPart();
                        partDetails.getOrderLabelPart().setPxno(String.valueOf(partDetails.getPartList().get(0).getReferenceNumber()));
                        if(partDetails.getOrderLabelPart().getReOrderQty()==0) {
                            orderLabelPart.setReOrderQty(partDetails.getPartList().get(0).getOrderingInfo().getMinimumOrderQuantity());
                        }
                        orderLabelPart.setCustomerNumber(partDetails.getOrderedAs());

                        if(TextUtils.isEmpty(partDetails.getOrderedAs())){
                            orderLabelPart.setCustomerNumber("");
                        }
                        orderLabelParts.add(orderLabelPart);

                    }
                    putCMILabel.setParts(orderLabelParts);
                    putCMILabelRequest.setmPutCMILabel(putCMILabel);
                    // -1 means no ship-to number was found, and the request gets 0 instead. The
                    // result arrives as a PutCMILabelResponse or as an ErrorType.
                    if (mShipToNumber==-1)
                    {
                        mShipToNumber=0;
                    }
                    mReviewCartPresenter.putCmiOrderLabel(this,putCMILabelRequest,mShipToNumber,mXrefShipToNumber);


                }
                break;
            case R.id.iv_action_close:
                onCloseButtonPressed();
                break;

            //close button when label view getting  selected
            case R.id.iv_close:
                // The close icon shown in selection mode returns to the normal layout.
                showDefaultUI();
                break;
            case R.id.iv_delete:
                deleteFromList();
                break;
            case R.id.ivBackOrScanButton:
                onScanButtonPressed();
                break;

            case R.id.btnSaveButton:
                onSaveButtonPressed();
                break;
            case R.id.ll_expand_address:
                showAddress();
                break;

            case R.id.address_textview:
                // Passes the address list with the current selection moved to the front. Example:
                // addresses A, B, C with mPosition 2 give C, A, B. The choice comes back under
                // request code 206.
                Intent intent = new Intent(this,ShippingAddressActivity.class);
                if (getIntent().getComponent() != null) {
                    intent.putExtra("caller", getIntent().getComponent().getClassName());
                }
                intent.putExtra("DEFAULT_ADDRESS_POSITION", mPosition);
                intent.putExtra("IS_ORDER_LABEL_SCREEN",true);
                intent.putExtra("shipToNum",mShipToInfoArrayList.get(mPosition).getShipToNumber());
                List<ShipToInfo> shipToInfoList = new ArrayList<>();
                shipToInfoList.addAll(mShipToInfoArrayList);
                ShipToInfo defaultShippingAddress = shipToInfoList.get(mPosition);
                shipToInfoList.remove(mPosition);
                shipToInfoList.add(0, defaultShippingAddress);
                RuntimeData.getInstance().setShippingAddressList(shipToInfoList);
                startActivityForResult(intent, AppConstants.SHIPPING_ADDRESS_SELECTION);
                break;
        }
    }
    /**
     * Toggles the address container and its plus/minus icon; an INVISIBLE container matches
     * neither branch and is left alone.
     */
    private void showAddress() {
        if(mRLShipAddressContiner.getVisibility()==View.GONE){
            mIVExpandAddress.setImageResource(R.drawable.ic_minus);
            mRLShipAddressContiner.setVisibility(View.VISIBLE);
        } else if(mRLShipAddressContiner.getVisibility()==View.VISIBLE){
            mRLShipAddressContiner.setVisibility(View.GONE);
            mIVExpandAddress.setImageResource(R.drawable.ic_plus);
        }
    }
    /**
     * Returns false for the first rule that fails: an empty list, any row still needing
     * resolution, or any row without parts. In cart mode further rules apply per part; in
     * order-label mode the address country and each row's label are checked. Only a list that
     * passes everything enables checkout.
     */
    private boolean checkValidItem(){
        if(mReviewCartAdapter.getPartDetailsList()!=null && mReviewCartAdapter.getPartDetailsList().size()==0){
            return false;
        }
        if(mReviewCartAdapter.getPartDetailsList()!=null && mReviewCartAdapter.getPartDetailsList().size()==0) {
            return false;
        }
        if(checkClickToResolveItemPresent()) {
            return false;
        }
        if(checkInvalidItemPresent()) {
            return false;
        }
        if (!mIsCmiOrderLabelScreen){
            for(int i=0 ; i<mPartDetailsObjList.size() ; i++){
                List<Part> partList = mPartDetailsObjList.get(i).getPartList();
                // Rows marked ship-to restricted, for example by a checkout result 208, block
                // checkout only when the build enables restricted items.
                if(mPartDetailsObjList.get(i).isShipToLevelRestricted() && BuildConfig.ENABLE_RESTRICTED_ITEMS){
                    return false;
                }
                if(partList != null){
                    for(int index = 0 ; index < partList.size() ; index++) {
                        // Blocks when a restricted row has a part that can show neither its part
                        // page nor a part page link, again only with the build flag on.
                        if(mPartDetailsObjList.get(i).isHasRestrictedParts() && partList.get(index).getRestriction() != null && partList.get(index).getRestriction().getCanShowPartPage() != null && !partList.get(index).getRestriction().getCanShowPartPage() && partList.get(index).getRestriction().getCanShowPartPageLink() != null && !partList.get(index).getRestriction().getCanShowPartPageLink() && BuildConfig.ENABLE_RESTRICTED_ITEMS){
                            return false;
                        }
                        // Any hazardous code other than "OK" blocks checkout, while a null code
                        // passes.
                        if(partList.get(index).getHazardousTypeCode() != null && !partList.get(index).getHazardousTypeCode().equals("OK")){
                            return false;
                        }
                        // A phased-out part blocks only when GeneralPresenter reports it is not in
                        // inventory.
                        if(partList.get(index).getPartStatusType() != null && partList.get(index).getPartStatusType().equals("PHASED_OUT") && !GeneralPresenter.isItemInInventory(partList.get(index))){
                            return false;
                        }
                        if(GeneralPresenter.isItemInInventoryWithQty(partList.get(index))){
                            return false;
                        }
                        if(partList.get(index).getOrderingInfo() != null){
                            // Truck shipments and cut-to-length parts always block in-app
                            // checkout.
                            if(partList.get(index).getOrderingInfo().getIsTruckShipment()){
                                return false;
                            }
                            if(partList.get(index).getOrderingInfo().getPartType() != null && partList.get(index).getOrderingInfo().getPartType().equals("CUT_TO_LENGTH")){
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
                // A null country code passes, so items validate before the address has loaded;
                // checkForNonUSShippingAddress disables the button again for any other country.
                if(mShippingCountryCode!=null && !mShippingCountryCode.equals("US"))
                {
                    return false;
                }
                PartDetails partDetails;
                for(int i =0;i<mReviewCartAdapter.getPartDetailsList().size();i++){
                    partDetails=mReviewCartAdapter.getPartDetailsList().get(i);
                    if(!partDetails.isOrderLabelValid()){
                        return false;
                    }
                }
            }
        return true;
    }

    private void onSaveButtonPressed() {

        // Rows go through RuntimeData, and the scanned list there is cleared. The result under
        // request code 100 brings back the new name and rename flag.
        Intent saveCartIntent = new Intent(this,SaveCartActivity.class);
        RuntimeData.getInstance().setPartDetails(mPartDetailsObjList);
        RuntimeData.getInstance().setScannedItemDetailList(null);

        if(getIntent().getComponent() != null) {
            saveCartIntent.putExtra("caller",getIntent().getComponent().getClassName());
        }
        saveCartIntent.putExtra("cartName", mCartName);
        saveCartIntent.putExtra("autoSaveCart", mIsAutoSaveCart);
        startActivityForResult(saveCartIntent, AppConstants.REQ_CODE_SAVE);
    }


    private void onScanButtonPressed() {
        // Sets the toast flag so that the auto-save message does not show again when the scanner
        // reopens this screen.
        mIsAutoSaveToastShownInReviewCart = true;
        // From the dashboard a new scanner is started and this screen finishes. From the scanner,
        // result 200 returns the cart instead. Any other caller does nothing.
        if(mCaller.equals(DashBoardActivity.class.getName())) {
            Intent scanBarcodeIntent = new Intent(this, ScanBarcodeActivity.class);
            RuntimeData.getInstance().setPartDetails(mPartDetailsObjList);
            if(getIntent().getComponent() != null) {
                scanBarcodeIntent.putExtra("caller",getIntent().getComponent().getClassName());
                scanBarcodeIntent.putExtra("IS_LIST_CHANGED",mListChanged);
            }
            scanBarcodeIntent.putExtra("cartName", mCartName);
            scanBarcodeIntent.putExtra("cartRenamed", mIsCartNameRenamed);
            scanBarcodeIntent.putExtra("autoSaveCart", mIsAutoSaveCart);
            startActivity(scanBarcodeIntent);
            finish();
        } else if(mCaller.equals(ScanBarcodeActivity.class.getName())) {
            Intent scanBarcodeIntent = new Intent(this, ScanBarcodeActivity.class);
            RuntimeData.getInstance().setPartDetails(mPartDetailsObjList);
            if(getIntent().getComponent() != null) {
                scanBarcodeIntent.putExtra("caller",getIntent().getComponent().getClassName());
                scanBarcodeIntent.putExtra("IS_LIST_CHANGED",mListChanged);
            }
            scanBarcodeIntent.putExtra("cartName", mCartName);
            scanBarcodeIntent.putExtra("cartRenamed", mIsCartNameRenamed);
            scanBarcodeIntent.putExtra("autoSaveCart", mIsAutoSaveCart);
            setResult(200,scanBarcodeIntent);
            finish();
        }

    }

    private void onCloseButtonPressed() {
        // Resets the toast flag and sets the dashboard's static close flag before leaving.
        mIsAutoSaveToastShownInReviewCart = false;
        DashBoardActivity.mIsCloseButtonPressed = true;

        // A non-empty cart is auto-saved, except after a successful label submit, where the local
        // label table is deleted instead. An empty cart has its saved copy removed.
        if(mPartDetailsObjList != null && mPartDetailsObjList.size() > 0) {
            if(mIsCmiOrderLabelScreen && mIsItemDeleted){
                mReviewCartPresenter.deleteOrderLabelTable();
            }else{
                automaticallySaveCart();
            }
        } else {
            mReviewCartPresenter.removeSavedCart(mCartName);
        }

        // From the scanner, result 300 returns only the name and rename flag; unlike back, the
        // rows are not handed over.
        if(mCaller.equals(DashBoardActivity.class.getName())){
            finish();
        }else if(mCaller.equals(ScanBarcodeActivity.class.getName())){
            Intent scanBarcodeIntent = new Intent(this,ScanBarcodeActivity.class);
            scanBarcodeIntent.putExtra("cartName", mCartName);
            scanBarcodeIntent.putExtra("cartRenamed", mIsCartNameRenamed);
            setResult(300,scanBarcodeIntent);
            finish();
        }
    }

    @Override
    @Subscribe
    public void onEventMainThread(final Object o) {
        runOnUiThread( new Runnable() {
            public void run() {
                if (o instanceof List) {
                    enableSaveButton();
                    // The list is stored in the retained fragment so that a rotation keeps the
                    // looked-up rows.
                    mPartDetailsObjList = (ArrayList<PartDetails>) o;
                    mRetainReviewCartFragment.setPartDetailsList(mPartDetailsObjList);
                    if(!mIsCmiOrderLabelScreen) {
                        hideProgressbar();
                    }

                    if(mIsCmiOrderLabelScreen) {
                        showProgressbar();
                        // On a worker thread: rows whose part state is not 4 get an empty label in
                        // mOrderLabelMap and go into the server request list. Saved labels from
                        // the database are then attached by part number, and rows without one get
                        // a new label carrying their part number. The server reply arrives as a
                        // HashMap event.
                        Thread mThread= new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<PartDetails> partDetailsObjList= new ArrayList<>();
                                for (PartDetails p:mPartDetailsObjList) {
                                    if(p.getPartState()!=4) {
                                        mOrderLabelMap.put(p.getPartNumber(), new OrderLabelPart());
                                        partDetailsObjList.add(p);
                                    }
                                }
                                Map<String,OrderLabelPart> itemMapFromDB = mReviewCartPresenter.getOrderLabelFromDataBase(ReviewCartActivity.this);
                                if(itemMapFromDB!=null && itemMapFromDB.size()>0) {
                                    ArrayList<PartDetails> temppartdetails =mPartDetailsObjList;
                                    for (int i = 0; i < mPartDetailsObjList.size(); i++) {
                                        if (itemMapFromDB.containsKey(mPartDetailsObjList.get(i).getPartNumber())) {
                                            mPartDetailsObjList.get(i).setOrderLabelPart(itemMapFromDB.get(mPartDetailsObjList.get(i).getPartNumber()));
                                        } else {
                                            OrderLabelPart orderLabelPartItem = new OrderLabelPart();
                                            orderLabelPartItem.setPartNumber(mPartDetailsObjList.get(i).getPartNumber());
                                            mPartDetailsObjList.get(i).setOrderLabelPart(orderLabelPartItem);
                                        }
                                    }
                                    // temppartdetails is the same list object as
                                    // mPartDetailsObjList, so the loops above changed it in place
                                    // and this assignment changes nothing.
                                    mPartDetailsObjList=temppartdetails;
                                }else{
                                    ArrayList<PartDetails> temppartdetails =mPartDetailsObjList;
                                    for(int i=0;i<mPartDetailsObjList.size();i++) {
                                        OrderLabelPart orderLabelPartItem = new OrderLabelPart();
                                        orderLabelPartItem.setPartNumber(mPartDetailsObjList.get(i).getPartNumber());
                                        temppartdetails.get(i).setOrderLabelPart(orderLabelPartItem);
                                    }
                                    mPartDetailsObjList=temppartdetails;
                                }
                                mReviewCartPresenter.getCmiOrderLabel(ReviewCartActivity.this, partDetailsObjList);
                            }
                        });
                        mThread.start();
                    } else {
                        initializeUI();
                    }
                } else if (o instanceof Double) {
                    // The first total comes from the initial load. Example: load posts 10.0 with
                    // the counter at 0, so nothing is marked changed; a quantity edit then posts
                    // 15.0 with the counter at 1, so the list is marked changed and auto-saved.
                    if (mFirstTimeIncrementCountCheck > 0) {
                        mListChanged = true;
                    }
                    mFirstTimeIncrementCountCheck++;
                    mTotalItemPriceWithoutDollar = (Double) o;
                    // The display text gets a dollar sign and has minus signs removed by
                    // getTotalDisplayValue, while the raw Double is kept for checkout and the web
                    // handoff.
                    mTotalItemPrice = getTotalDisplayValue((Double) o);
                    mTotalPriceTextview.setText(mTotalItemPrice);
                    if(mListChanged) {
                        automaticallySaveCart();
                    }
                } else if(o instanceof String) {
                    // A String payload is an error message; the list is still built so the user
                    // can act on what loaded.
                    hideProgressbar();
                    initializeUI();
                    AppUtils.showErrorStatus(mContext, mRRParentLayout, (String)o);
                } else if(o instanceof CartData){

                    MSCTracker.logEvent("send_cart_web", "Sending cart to web",1);
                    // cartHeader is kept for the later PingSOAP and ERROR_OPEN_TOCKEN events,
                    // which read its cart URL. With SSO on, a token is requested first; otherwise
                    // the cart URL opens directly.
                    cartHeader = ( (CartData) o).getCartHeader();
                    if(RuntimeData.getInstance().isSSOEnabled())
                    {
                        String message = createSoapBodyWithAccessToken();
                        mReviewCartPresenter.sendSOAPToPing(ReviewCartActivity.this, message);
                    }
                    else
                    {
                        hideProgressbar();
                        String sendCartWebUrl = cartHeader.getCrtUrl();
                        deleteCartFromAppOpenBrowserOpentoken(sendCartWebUrl);
                    }
                } else if(o instanceof ErrorType) {
                    switch ((ErrorType) o) {
                        // Both lookup failures set mTryAgainButton, so the next snackbar button
                        // press runs the lookup again instead of undoing a swipe.
                        case NO_INTERNET:
                            AppUtils.showErrorStatus(ReviewCartActivity.this, mRRParentLayout, ErrorType.NO_INTERNET);
                            hideProgressbar();
                            mTryAgainButton = true;
                            initializeUI();
                            break;
                        case FETCH_PART_INFO_FAILED:
                            hideProgressbar();
                            mTryAgainButton = true;
                            initializeUI();
                            break;
                        case SAVED_CART_SAVED:
                            break;
                        case START_ACCESS_TOKEN_ALARM:
                            startAccessTokenTimer(ReviewCartActivity.this);
                            break;
                        case UNRESOLVED:
                            AppUtils.showErrorStatus(mContext, mRRParentLayout, ErrorType.UNRESOLVED);
                            break;
                        case PUT_CMI_LABEL_FAILED:
                            hideProgressbar();
                            AppUtils.showErrorStatus(ReviewCartActivity.this, mRRParentLayout, ErrorType.PUT_CMI_LABEL_FAILED);
                            break;
                        case GENERIC_ERROR:
                            hideProgressbar();
                            initializeUI();
                            if (errorMsgCount == 0) {
                                AppUtils.showErrorStatus(ReviewCartActivity.this, mRRParentLayout, ErrorType.GENERIC_ERROR);
                                errorMsgCount = errorMsgCount +1;

                            }


                            break;
                        // If the token exchange fails, the cart URL opens without a token.
                        case ERROR_OPEN_TOCKEN:
                            hideProgressbar();
                            String sendCartWebUrl = cartHeader.getCrtUrl();
                            deleteCartFromAppOpenBrowserOpentoken(sendCartWebUrl);
                            break;
                        default:
                            hideProgressbar();
                            if(!mIsCmiOrderLabelScreen){
                                AppUtils.showErrorStatus(ReviewCartActivity.this,mRRParentLayout, (ErrorType)o);
                                // return leaves only the Runnable; in order-label mode other
                                // errors just hide the progress bar without a message.
                                return;
                            }else{
                               return;

                            }
                       }
                }else if(o instanceof  HashMap){
                    // A HashMap holds server label data keyed by part number, and is used only in
                    // order-label mode.
                    if(mIsCmiOrderLabelScreen) {
                        setGetCmiOrderLabelApiToAdapter(o);
                    }

                }else if(o instanceof CustomerServiceResponse){
                    setShippingAddress(o);
                }else if(o instanceof PutCMILabelResponse){
                    putCmiSuccessResponse(o);

                } else if (o instanceof  PingSOAP)
                {
                    PingSOAP pingSOAP = (PingSOAP)o;
                    // Reads the issued token from the nested SOAP response and builds the sign-in
                    // handoff address with the cart URL as target resource and the token appended.
                    String opentoken = pingSOAP.getS11Envelope().getS11Body().getWstRequestSecurityTokenResponse().getWstRequestedSecurityToken().getWsseBinarySecurityToken().getContent();
                    String openTokenUrl = "https://signin.example/pf/adapter2adapter.ping?IdpAdapterId=CMIOpenTokenAdapter&SpSessionAuthnAdapterId=EvleNexLogin&TargetResource="+cartHeader.getCrtUrl()+"&opentoken="+opentoken;
                    deleteCartFromAppOpenBrowserOpentoken(openTokenUrl.trim());
                }
            }
        });
    }

    private String createSoapBodyWithAccessToken() {
        // Wraps the current access token in a WS-Trust issue request. The token's UTF-8 bytes are
        // Base64-encoded and placed between the two fixed halves, inside the BinarySecurityToken
        // element.
        String accessTokenEncoded=  "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope\n" +
                "xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2004/08/addressing\"\n" +
                "xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\"\n" +
                "xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\"\n" +
                "xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "<soap:Header>\n" +
                "<wsse:Security soap:mustUnderstand=\"1\">\n" +
                "<wsse:BinarySecurityToken wsu:Id=\"BinaryToken\" EncodingType=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary\" ValueType=\"urn:pingidentity.com:oauth2:grant_type:validate_bearer\">";
        String accessTokenEncoded2= "</wsse:BinarySecurityToken>\n" +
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
        byte data[] = new byte[0];
        try {
            // Every Java platform must support UTF-8, so the catch exists only to satisfy the
            // checked exception.
            data = RuntimeData.getInstance().getAccessToken(this).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64.DEFAULT wraps its output with line breaks, so long tokens are split across lines
        // inside the element.
        String base64_1 = Base64.encodeToString(data, Base64.DEFAULT);
        String message = accessTokenEncoded+base64_1+accessTokenEncoded2;
        return  message;
    }

    private void putCmiSuccessResponse(Object o) {
        PutCMILabelResponse putCMILabelResponse= (PutCMILabelResponse) o;
        // Success needs both the appMessages text and the appMessage list to be empty or null.
        // Setting mIsItemDeleted stops onStop from saving labels again and makes close delete the
        // table.
        if(TextUtils.isEmpty(putCMILabelResponse.getAppMessages()) && (putCMILabelResponse.getAppMessage()==null || putCMILabelResponse.getAppMessage().size()==0)) {
            mReviewCartPresenter.setSavedCartDeletionFlag(true);
            mReviewCartPresenter.deleteOrderLabelTable();
            mIsItemDeleted=true;
            if (mIsCmiOrderLabelScreenFromSettings) {
                moveToSettingScreen();
            } else {
                moveToHomeScreen();
            }
        }else{
            // A failure is posted back through EventBus so it goes through the
            // PUT_CMI_LABEL_FAILED branch of onEventMainThread.
            EventBus.getDefault().post(ErrorType.PUT_CMI_LABEL_FAILED);
        }
    }
    private void moveToSettingScreen(){
        Intent intent=new Intent(this, DashBoardActivity.class);
        intent.putExtra("fragmentNumber", AppFragments.SETTING_FRAGMENT);
        // finishAffinity closes this task's activities, so the dashboard opens as a fresh start on
        // the chosen fragment.
        ActivityCompat.finishAffinity(ReviewCartActivity.this);
        hideProgressbar();
        startActivity(intent);
    }
    private void moveToHomeScreen(){
        Intent intent=new Intent(this, DashBoardActivity.class);
        intent.putExtra("fragmentNumber", AppFragments.HOME_FRAGMENT);
        ActivityCompat.finishAffinity(ReviewCartActivity.this);
        hideProgressbar();
        startActivity(intent);
    }
    private void setGetCmiOrderLabelApiToAdapter(Object o) {
        try{
            Map<String, OrderLabelPart> orderLabelPartMap = (HashMap<String, OrderLabelPart>) o;
            // Server labels are merged into the shared map, and each row's own label takes a
            // server value only where its field is still 0, null or empty. Example: a local
            // reorder quantity of 5 stays 5 against a server 10, while a local 0 becomes 10.
            mOrderLabelMap.putAll(orderLabelPartMap);
            int size = mPartDetailsObjList.size();
            for (int i = 0;i<size;i++) {
                if(orderLabelPartMap.size()>0){
                    OrderLabelPart orderLabelPart = orderLabelPartMap.get(mPartDetailsObjList.get(i).getPartNumber());
                    if(orderLabelPart!=null){
                        if( mPartDetailsObjList.get(i).getOrderLabelPart().getReOrderQty()==0){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setReOrderQty(orderLabelPart.getReOrderQty());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getMin()==0){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setMin(orderLabelPart.getMin());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getMax()==0){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setMax(orderLabelPart.getMax());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getLabelId()==0){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setLabelId(orderLabelPart.getLabelId());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getPxno()==null || mPartDetailsObjList.get(i).getOrderLabelPart().getPxno().equals("")){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setPxno(orderLabelPart.getPxno());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getStdPackQty()==0){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setStdPackQty(orderLabelPart.getStdPackQty());
                        }
                        if(mPartDetailsObjList.get(i).getOrderLabelPart().getBinName()==null || mPartDetailsObjList.get(i).getOrderLabelPart().getBinName().equals("")){
                            mPartDetailsObjList.get(i).getOrderLabelPart().setBinName(orderLabelPart.getBinName());
                        }
                    }
                }
            }
            // initializeUI rebuilds the adapter so the merged labels show, then hides the progress
            // bar shown during the label load.
            initializeUI();
            mReviewCartAdapter.setOrderLabelPartMap(mOrderLabelMap);
            mReviewCartAdapter.notifyDataSetChanged();

            hideProgressbar();
        }catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
    /**
     * Sets the ship-to number from the default ship-to info, falling back to the first address in the list.
     */
    private void setShipToNumberFromDefaultShipToInfo(ShipToInfo defaultShiptoInfo) {
        if(mShipToInfoArrayList !=null &&
                mShipToInfoArrayList.size()>0)
        {
            if(defaultShiptoInfo!=null && defaultShiptoInfo.getShipToNumber()!=null)
            {
                mShipToNumber=defaultShiptoInfo.getShipToNumber();
                mXrefShipToNumber=defaultShiptoInfo.getXrefShipToNumber();
            }else{
                mShipToNumber= mShipToInfoArrayList.get(0).getShipToNumber();
                mXrefShipToNumber= mShipToInfoArrayList.get(0).getXrefShipToNumber();
            }
        }
        // Converts a -1 ship-to number to 0, which is also what the submit path does.
        if(mShipToNumber==-1)
        {
            mShipToNumber=0;
        }
    }
    private void handleCustomerServiceResult(CustomerServiceResult customerServiceResult) {
        // Uses only the first customer's first contact's default ship-to. If any link in that
        // chain is missing, the ship-to number and address text stay as they were.
        if(customerServiceResult!=null){
            List<Customer> customerList=customerServiceResult.getCustomers();
            if(customerList!=null
                    && customerList.size()>0){
                Customer customer= customerList.get(0);
                if(customer!=null && customer.getContacts()!=null
                        && customer.getContacts().size()>0) {
                    Contact contact = customer.getContacts().get(0);
                    if(contact!=null && contact.getDefaultShipToInfo()!=null){
                        ShipToInfo defaultShiptoInfo=contact.getDefaultShipToInfo();
                        setShipToNumberFromDefaultShipToInfo(defaultShiptoInfo);
                        handlePostShippingAddress(contact.getDefaultShipToInfo());
                    }
                }
            }
        }
    }

    private void setShippingAddress(Object o) {
        CustomerServiceResponse customerServiceResponse= (CustomerServiceResponse) o;
        // Keeps the earlier customer when the response has no first customer; the ship-to list
        // comes from that customer.
        if(customerServiceResponse.getCustomerServiceResult().getCustomers()!=null
                && customerServiceResponse.getCustomerServiceResult().getCustomers().size()>0
                && customerServiceResponse.getCustomerServiceResult().getCustomers().get(0)!=null) {
            customer = customerServiceResponse.getCustomerServiceResult().getCustomers().get(0);
        }
        if (customer == null) {
            return;
        }
        mShipToInfoArrayList = customer.getShipToInfos();
        // With no ship-to list, a one-element list is built from the first contact's default
        // address.
        if (mShipToInfoArrayList == null){
            List<Contact> contactList = customer.getContacts();
            if(contactList!=null && contactList.get(0)!=null && contactList.get(0).getDefaultShipToInfo()!=null){
                ShipToInfo defaultShipToInfo = contactList.get(0).getDefaultShipToInfo();
                if(defaultShipToInfo!=null) {
                    mShipToInfoArrayList = new ArrayList<>();
                    mShipToInfoArrayList.add(defaultShipToInfo);
                }
            }
        }

        // The list is shared through RuntimeData only when customer data is already loaded.
        if(RuntimeData.getInstance().getCustomerData() != null) {
            RuntimeData.getInstance().getCustomerData().setShipToInfos(mShipToInfoArrayList);
            RuntimeData.getInstance().setShippingAddressList(mShipToInfoArrayList);
        }
        if(customerServiceResponse.getCustomerServiceResult()!=null){
            handleCustomerServiceResult(customerServiceResponse.getCustomerServiceResult());
        }
    }
    private void handlePostShippingAddress(ShipToInfo shipToNumber) {
        // mPosition is the index of the default address within the list, and the address click
        // handler uses it.
        mPosition = mReviewCartPresenter.findPositionOfDefaultAddressInList(mShipToInfoArrayList, shipToNumber);
        setDefaultAddress(shipToNumber);
    }

    private void setDefaultAddress(ShipToInfo defaultShipToInfo) {
        // A missing or -1 ship-to number shows as blank. The country check runs only in order-label mode.
        if(defaultShipToInfo.getShipToNumber()==null || defaultShipToInfo.getShipToNumber()==-1){
            mTVShipToNumber.setText("");
        }else
        {mTVShipToNumber.setText(defaultShipToInfo.getShipToNumber().toString());
        }
        mAddressTextView.setText(GeneralPresenter.shippingAddressFormat(this, defaultShipToInfo, mIsCmiOrderLabelScreen,false));
        mAddressTextView.setVisibility(View.VISIBLE);
        mTVNoshippingAddress.setVisibility(View.GONE); // display none
        if(mIsCmiOrderLabelScreen) {
            checkForNonUSShippingAddress(defaultShipToInfo);
        }
    }
    @Override
    public void onBackPressed() {
        // Back first leaves selection mode; only a second press leaves the screen.
        if (mIsFullScreenMode) {
            showDefaultUI();
        } else {
            onBackKeyPressed();
        }
    }

    //pressing system back button
    private void onBackKeyPressed() {
        // From the dashboard the toast flag is reset and the screen finishes. From the scanner the
        // rows return with result 200.
        if(mCaller.equals(DashBoardActivity.class.getName())){
            mIsAutoSaveToastShownInReviewCart = false;
            finish();
        } else if(mCaller.equals(ScanBarcodeActivity.class.getName())) {

            startIntentForScanBarcodeScreen();
        }
    }

    private void startIntentForScanBarcodeScreen() {
        // Sends the same extras and result code 200 as the scanner branch of onScanButtonPressed,
        // with the rows handed over through RuntimeData.
        Intent scanBarcodeIntent = new Intent(this,ScanBarcodeActivity.class);
        RuntimeData.getInstance().setPartDetails(mPartDetailsObjList);
        if(getIntent().getComponent() != null) {
            scanBarcodeIntent.putExtra("caller",getIntent().getComponent().getClassName());
            scanBarcodeIntent.putExtra("IS_LIST_CHANGED",mListChanged);
        }
        scanBarcodeIntent.putExtra("cartName", mCartName);
        scanBarcodeIntent.putExtra("cartRenamed", mIsCartNameRenamed);
        scanBarcodeIntent.putExtra("autoSaveCart", mIsAutoSaveCart);
        setResult(200,scanBarcodeIntent);
        finish();
    }

    @Override
    public void updateItemCount(int itemCount) {
        mItemCountTextview.setText(String.valueOf(itemCount));
        // A null or empty list forces the total to "$0.00", since no total event may follow.
        if (mPartDetailsObjList == null || mPartDetailsObjList.size() < 1) {
            mTotalPriceTextview.setText(getTotalDisplayValue(0.0));
        }
        if(mReviewCartPresenter != null) {
            mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
        }
    }

    @Override
    public void onConvertingPartDetails(ArrayList<PartDetails> partDetailsArrayList) {
        // Keeps the retained fragment in step, so a rotation restores the converted rows.
        mPartDetailsObjList = partDetailsArrayList;
        if(mRetainReviewCartFragment != null) {
            mRetainReviewCartFragment.setPartDetailsList(mPartDetailsObjList);
        }
    }

    @Override
    public boolean isMultipleDeleteCheckboxVisible() {
        // The header checkbox is visible only in selection mode, so its visibility is what tells
        // the adapter that selection mode is on.
        return mSelectAllCheckBox.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onCustomerInfoReceived() {
        if(mReviewCartPresenter != null) {
            mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
        }
    }

    @Override
    public void showProgressbar() {
      mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        mProgressBar.setVisibility(View.GONE);
    }
    /**
     * This method to get Total Price Display Value.
     * @param price received
     * @return prefixed price string
     */
    private String getTotalDisplayValue(Double price) {
        StringBuilder spannableString = new StringBuilder();
        spannableString.append("$");
        if (price == 0)
            spannableString.append("0.00");
        else
            spannableString.append(AppUtils.getDecimalCurrencyFormat(price));
        return spannableString.toString().replaceAll("[-]", "");
    }
    /**
     * Compares part numbers ignoring case and keeps scanning, so it returns the last match. It
     * returns -1 for an empty part number or when nothing matches.
     */
    private int getItemPositionFromPartDetailsObj(String partNumber) {
        int itempos = -1;
        if (!TextUtils.isEmpty(partNumber)) {
            for (int index = 0; index < mPartDetailsObjList.size(); index++) {
                PartDetails partDetails = mPartDetailsObjList.get(index);
                if(partDetails!=null&& !TextUtils.isEmpty(partDetails.getPartNumber())) {
                    if (partDetails.getPartNumber().equalsIgnoreCase(partNumber)) {
                        itempos = index;
                    }
                }
            }
        }
        return itempos;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case AppConstants.REQ_CODE_SAVE:
                if (data != null) {
                    mCartName = data.getStringExtra("cartName");
                    mRetainReviewCartFragment.setCartName(mCartName);
                    mIsCartNameRenamed = data.getBooleanExtra("cartRenamed",false);
                    mRetainReviewCartFragment.setCartRenamed(mIsCartNameRenamed);
                    mCartNameTextview.setText(mCartName);
                    hasCartRenamed();
                }
                break;

            // The detail screen's quantity is applied to every row with the same part number. The
            // position is only bounds-checked, and a valid position also leaves selection mode.
            case AppConstants.REQ_CODE_PRODUCT_DETAILS_COUNT:
                //check for fullscreen
                if (!mIsFullScreenMode && mReviewCartPresenter.isCartSyncEnabled()
                        && GeneralPresenter.isCartContainsRestrictedItemHazTruckItems(mPartDetailsObjList)) {
                    showRestrictedItemWarningMessage();
                } else {
                    hideRestrictedItemWarningMessage();
                }
                if(data!=null && data.getExtras()!=null) {
                    mItemSelectPosition = data.getExtras().getInt("ItemPosition");
                    String partNumber = data.getExtras().getString("PartNumber");

                    if(mPartDetailsObjList!=null && mItemSelectPosition < mPartDetailsObjList.size()) {
                        for (int i = 0; i<mPartDetailsObjList.size();i++)
                        {
                            if (mPartDetailsObjList.get(i).getPartNumber().equals(partNumber))
                            {
                                mPartDetailsObjList.get(i).setQty(data.getExtras().getInt("ItemQuantity"));
                            }
                        }
                        showDefaultUI();
                    }
                    mReviewCartAdapter.notifyDataSetChanged();
                    mListChanged = true;
                }

                break;

            case AppConstants.REQ_CHECK_OUT:
                // Result 201 closes this screen. Result 208 marks the listed part numbers as
                // ship-to restricted, and initializeUI then validates the list again so checkout
                // stays disabled for them.
                if (resultCode == 201) {
                    finish();
                } else if (resultCode == AppConstants.REQ_SHIP_TO_LEVEL_RESTRICTED && data != null) {
                    ArrayList<String> restrctedItemList = (ArrayList<String>) data.getSerializableExtra("SHIP_TO_LEVEL_RESTRICTED_ITEM");
                    if(restrctedItemList != null && restrctedItemList.size() > 0) {
                        for(int i  = 0 ; i < restrctedItemList.size() ; i++) {
                            for(int j =0; j < mPartDetailsObjList.size() ; j++ ) {
                                if(mPartDetailsObjList.get(j).getPartNumber() != null && mPartDetailsObjList.get(j).getPartNumber().equals(restrctedItemList.get(i))) {
                                    mPartDetailsObjList.get(j).setShipToLevelRestricted(true);
                                }
                            }
                        }
                    }
                    initializeUI();
                }
                break;

            case 201:
                finish();
                break;
            case AppConstants.REQ_PART_DETAIL_SELECTION:
                if(data != null) {
                int searchedItemPosition=-1;
                boolean replaceItem = false;
                int itemSelectPosition = -1;
                // searchedItemPosition is where the chosen part already sits in the cart, if
                // anywhere. itemSelectPosition is the row being resolved. SEARCH_SAME_AS_SELECTED
                // forces replacement even when a match exists.
                Part searchItem = (Part) data.getSerializableExtra("PartObject");
                if(searchItem != null) {
                    for(int i = 0 ; i<mPartDetailsObjList.size();i++) {
                        if(mPartDetailsObjList.get(i).getPartNumber().equalsIgnoreCase(searchItem.getBasePartNumber())) {
                            searchedItemPosition = i;
                            break;
                        }
                    }
                }

                    if (data.getExtras() != null) {
                        String clickToResolvePartNumber = data.getExtras().getString("PartNumber");
                        itemSelectPosition = getItemPositionFromPartDetailsObj(clickToResolvePartNumber);
                        if (data.getExtras().getBoolean("SEARCH_SAME_AS_SELECTED")) {
                            replaceItem = true;
                        }
                    }

                // If the chosen part is already a row, the two quantities merge into that row and
                // the resolved row is removed. Example: 9000 plus 1500 gives 10500, capped at
                // 9999, then adjusted to the part's minimum-order multiple, which defaults to 1.
                if(searchedItemPosition!=-1 && replaceItem==false){
                    int quantity = mPartDetailsObjList.get(searchedItemPosition).getQty() + mPartDetailsObjList.get(itemSelectPosition).getQty();
                    if(quantity > 9999) {
                         quantity = 9999;
                    }
                    List<Part> partList =  mPartDetailsObjList.get(searchedItemPosition).getPartList();
                    int multiplesValue = 1;
                    if (partList != null && partList.get(0) != null) {

                        if (partList.get(0).getOrderingInfo() != null && partList.get(0).getOrderingInfo().getMinimumOrderQuantity() != null) {
                            multiplesValue = partList.get(0).getOrderingInfo().getMinimumOrderQuantity();
                        }

                    }
                    int qtyBeforeMultiples = quantity;
                    quantity = GeneralPresenter.getItemQtyWithMultiples(quantity, multiplesValue);
                        mPartDetailsObjList.get(searchedItemPosition).setQty(quantity);
                        if(quantity != qtyBeforeMultiples) {
                            mPartDetailsObjList.get(searchedItemPosition).setIsQtyChangedtoMinQty(true);
                        }


                    mPartDetailsObjList.get(searchedItemPosition).setQty(quantity);

                    //resolve that item
                    resolveTapViewItems(searchItem,searchedItemPosition);

                    //remove that item from view cart list
                    mPartDetailsObjList.remove(itemSelectPosition);
                    itemSelectPosition = searchedItemPosition > itemSelectPosition ? searchedItemPosition - 1 : searchedItemPosition;
                    mListChanged = true;

                } else {

                    List<Part> partList = new ArrayList<>();
                    partList.add(searchItem);

                    if(mPartDetailsObjList.get(itemSelectPosition)!=null) {
                        if (mPartDetailsObjList.get(itemSelectPosition).getPartList() != null) {
                            mPartDetailsObjList.get(itemSelectPosition).getPartList().clear();
                        }
                        // Replacement: the row's parts become just the chosen part, its part and
                        // scanned numbers switch to the base number, and its quantity is adjusted
                        // to the minimum order quantity.
                        mPartDetailsObjList.get(itemSelectPosition).setPartList(partList);
                        if(mReviewCartPresenter != null) {
                            mReviewCartPresenter.checkForRestrictedItemsType(mPartDetailsObjList, itemSelectPosition);
                        }
                    }

                    mPartDetailsObjList.get(itemSelectPosition).setPartNumber(partList.get(0).getBasePartNumber());
                    mPartDetailsObjList.get(itemSelectPosition).setScannedItem(partList.get(0).getBasePartNumber());

                    if (partList.get(0).getReferenceNumber() != null) {
                        mPartDetailsObjList.get(itemSelectPosition).setReferenceNumber("" + partList.get(0).getReferenceNumber());
                    }

                    //check minimum order quantity of item
                    int quantity = GeneralPresenter.getItemQtyWithMultiples(mPartDetailsObjList.get(itemSelectPosition).getQty(), partList.get(0).getOrderingInfo().getMinimumOrderQuantity());
                    if(quantity != mPartDetailsObjList.get(itemSelectPosition).getQty()) {
                        mPartDetailsObjList.get(itemSelectPosition).setIsQtyChangedtoMinQty(true);
                    }
                    mPartDetailsObjList.get(itemSelectPosition).setQty(quantity);

                    if (mIsCmiOrderLabelScreen) {
                        PartDetails partDetails = mPartDetailsObjList.get(itemSelectPosition);
                        if (partDetails != null) {
                            OrderLabelPart orderLabelPart = partDetails.getOrderLabelPart();
                            if (orderLabelPart != null && partList.size() > 0) {
                                orderLabelPart.setPartNumber(partList.get(0).getBasePartNumber());
                            }
                        }
                    }
                    // orderedAs follows the alternate number when the chosen part was found by a
                    // customer or promotion number.
                    changeStatusOfTapToViewItems(searchItem,itemSelectPosition);
                }

                // The adapter is rebuilt over the changed list. In order-label mode labels are
                // requested again for the resolved row only, and they return as a HashMap event.
                if(mIsCmiOrderLabelScreen) {
                    mReviewCartAdapter = new ReviewCartAdapter(this, this, mPartDetailsObjList, mIsCmiOrderLabelScreen,mOrderLabelMap,mReviewCartPresenter);
                    mReviewCartAdapter.setOnOrderLabelItemValidListener(new ReviewCartAdapter.OnOrderLabelItemValidListener() {
                        @Override
                        public void onItemValid() {
                            checkValidItemsForCheckout();
                        }
                    });
                } else {
                    mReviewCartAdapter = new ReviewCartAdapter(this, this, mPartDetailsObjList, mIsCmiOrderLabelScreen,null,mReviewCartPresenter);
                }

                    if(mIsCmiOrderLabelScreen){
                    ArrayList<PartDetails> partDetailsArrayList=new ArrayList<>();
                    if(mPartDetailsObjList!=null && mPartDetailsObjList.size()>itemSelectPosition){
                    partDetailsArrayList.add(mPartDetailsObjList.get(itemSelectPosition));
                    }
                       showProgressbar();
                       mReviewCartPresenter.getCmiOrderLabel(ReviewCartActivity.this,partDetailsArrayList);

                }
                mDescriptionRecyclerView.setAdapter(mReviewCartAdapter);
                mReviewCartAdapter.notifyDataSetChanged();
                mItemCountTextview.setText(String.valueOf(mPartDetailsObjList.size()));
                checkValidItemsForCheckout();
            }
                if(mReviewCartPresenter != null) {
                    mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
                }

                break;

            case AppConstants.SHIPPING_ADDRESS_SELECTION:

                // The address screen returns the chosen ship-to number. Its index is looked up
                // again and the country is checked, so a non-US address disables submit and shows
                // the dialog.
                if(data != null) {
                    if(data.getExtras() != null) {

                        mShipToNumber = data.getExtras().getInt("shipToNum");
                        mPosition = mReviewCartPresenter.findSelectedAddressPositionInAddressList(mShipToInfoArrayList, mShipToNumber);
                        checkForNonUSShippingAddress(mShipToInfoArrayList.get(mPosition));
                        if(mShipToNumber==-1)
                        {
                            mTVShipToNumber.setText("");
                        }else
                        {
                            mTVShipToNumber.setText(String.valueOf(mShipToNumber));
                        }
                    }
                    String orderAddress = data.getStringExtra("address");
                    mAddressTextView.setText(orderAddress);
                    // The xref number is taken from the list entry at the new position, so submit
                    // sends a matching pair.
                    if(mShipToInfoArrayList!=null && mPosition< mShipToInfoArrayList.size()) {
                        mShipToNumber= mShipToInfoArrayList.get(mPosition).getShipToNumber();
                        mXrefShipToNumber= mShipToInfoArrayList.get(mPosition).getXrefShipToNumber();
                    }

                }

                break;
        }
    }
    private void changeStatusOfTapToViewItems(Part itemPartDetails,int itemPosition) {
        // CUSTOMER and PROMOTION alternate numbers become the row's orderedAs, and any other type
        // clears it. A position of -1 or out of range changes nothing.
        if(itemPosition!=-1 && itemPartDetails.getAlternateNumberType() != null && mPartDetailsObjList.size()>itemPosition && itemPartDetails.getAlternateNumberType().equals("CUSTOMER"))
        {
            mPartDetailsObjList.get(itemPosition).setOrderedAs(itemPartDetails.getAlternatePartNumber());
        }else if (itemPosition!=-1 && itemPartDetails.getAlternateNumberType() != null && mPartDetailsObjList.size()>itemPosition && itemPartDetails.getAlternateNumberType().equals("PROMOTION")) {
            mPartDetailsObjList.get(itemPosition).setOrderedAs(itemPartDetails.getAlternatePartNumber());
        }else if(itemPosition!=-1 && mPartDetailsObjList.size()>itemPosition){
            mPartDetailsObjList.get(itemPosition).setOrderedAs(null);
        }
    }

    //Changing Part order status information in PartDetailsObject
    private void resolveTapViewItems(Part part,int searchedItemPosition){

        List<Part> l = new ArrayList<>();
        l.add(part);
        // The part list is replaced only when the row already had one, but orderedAs is updated in
        // every case.
        if (mPartDetailsObjList.get(searchedItemPosition).getPartList() != null) {
            mPartDetailsObjList.get(searchedItemPosition).getPartList().clear();
            mPartDetailsObjList.get(searchedItemPosition).setPartList(l);
        }
        //updating order status cart object
        if(part.getAlternateNumberType() != null && part.getAlternateNumberType().equals("CUSTOMER"))
        {
            mPartDetailsObjList.get(searchedItemPosition).setOrderedAs(part.getAlternatePartNumber());
        }else if (part.getAlternateNumberType() != null && part.getAlternateNumberType().equals("PROMOTION")) {

            mPartDetailsObjList.get(searchedItemPosition).setOrderedAs(part.getAlternatePartNumber());

        }else{
            mPartDetailsObjList.get(searchedItemPosition).setOrderedAs(null);

        }
    }

    /**
     * if shipping address country code is not "US" then user should not be able to proceed further
     * @param shipToInfo
     */
    private void checkForNonUSShippingAddress(ShipToInfo shipToInfo) {
        // A missing address leaves the earlier country code in place. A null country code counts
        // as non-US here, while checkValidItem lets it pass.
        if (shipToInfo!=null && shipToInfo.getAddress()!=null) {
            mShippingCountryCode = shipToInfo.getAddress().getCountryCode();
            if(mShippingCountryCode != null && mShippingCountryCode.equals("US"))
            {
                checkValidItemsForCheckout();
            }else{
                disableCheckoutButton();
                displayAlertDialogNonUSShippingAddress();
            }
        }
    }

    /**
     * Displays Alert Dialog
     */
    private void displayAlertDialogNonUSShippingAddress() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.ship_address);
        builder.setMessage(R.string.error_shipping_non_us_country);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    private void hasCartRenamed(){
        // INVISIBLE keeps the save button's space in the toolbar so other views do not move.
        if(mIsCartNameRenamed){
            mSaveButton.setVisibility(View.INVISIBLE);
        } else {
            mSaveButton.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onSnackBarButtonPress() {
        // After a lookup failure, a new presenter runs the lookup again on the scanned list.
        // Otherwise only the last swiped row returns to its old index. The button is enabled first
        // and then validated, which may disable it again.
        if (mTryAgainButton) {
            mReviewCartPresenter =  new ReviewCartPresenter(this);
            mReviewCartPresenter.tryAgain(this,mScannedItemsArrayList);
        } else {
            mReviewCartAdapter.restoreItem(mDeletedItem, mDeletedIndex);
            mReviewCartAdapter.notifyDataSetChanged();
            enableCheckoutButton();
            enableSaveButton();
            mPartDetailsListSize = mPartDetailsListSize + 1;
            if (mPartDetailsListSize == 0) {
                mEmptyListMsgTextview.setVisibility(View.VISIBLE);
            } else {
                mEmptyListMsgTextview.setVisibility(View.GONE);
            }
            checkValidItemsForCheckout();
        }
        if(mReviewCartPresenter != null) {
            mReviewCartPresenter.verifyCheckout(mIsCmiOrderLabelScreen, mPartDetailsObjList);
        }
    }

    private void automaticallySaveCart() {
        // The rows are converted back to scanned items before saving. In order-label mode a
        // missing name defaults to "OrderLabel" and the presenter's deleteOrderFromList runs
        // first. Saves never show the progress bar.
        mIsShowProgressBar = false;
        mScannedItemsArrayList = mReviewCartPresenter.convertPartListToScannedItemDetails(mPartDetailsObjList);
        if(mIsCmiOrderLabelScreen){
          if(mCartName==null){
              mCartName="OrderLabel";
          }
          mReviewCartPresenter.deleteOrderFromList(mScannedItemsArrayList);
        }
        mReviewCartPresenter.saveCartToDatabase(mCartName, mIsShowProgressBar, mScannedItemsArrayList, mIsUpdate, mIsAutoSaveCart, mIsCartNameRenamed);
    }

    private boolean checkClickToResolveItemPresent() {
        // A row needs resolving when its part number differs from the base number of any of its
        // candidate parts. Example: a row "X1" with parts "X1" and "X2" returns true.
        if(mPartDetailsObjList != null){
            for(int i=0 ; i<mPartDetailsObjList.size();i++){
                if(mPartDetailsObjList.get(i).getPartList() != null){
                    for(int j = 0 ;j < mPartDetailsObjList.get(i).getPartList().size();j++) {
                        if(!mPartDetailsObjList.get(i).getPartNumber().equals(mPartDetailsObjList.get(i).getPartList().get(j).getBasePartNumber())){
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean checkInvalidItemPresent() {
        // A row whose lookup found no parts, with a null or empty part list, counts as invalid.
        if(mPartDetailsObjList != null){
            for(int i=0 ; i<mPartDetailsObjList.size();i++) {
                if(mPartDetailsObjList.get(i).getPartList() == null || mPartDetailsObjList.get(i).getPartList().isEmpty()){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onSnackbarDismiss() {
        // The deletion is saved only when the snackbar closes, so undo stays possible until then.
        automaticallySaveCart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unsubmitted labels, each with its row's orderedAs as the customer number, are written to
        // the database so the next visit can restore them. Any exception skips the save.
        if(mIsCmiOrderLabelScreen && !mIsItemDeleted){
            List<OrderLabelPart> partDetailsArrayList = new ArrayList<>();
            try {
                if(mReviewCartAdapter.getPartDetailsList() !=null){
                    for (PartDetails partDetail: mReviewCartAdapter.getPartDetailsList()) {
                        partDetail.getOrderLabelPart().setCustomerNumber(partDetail.getOrderedAs());
                        partDetailsArrayList.add(partDetail.getOrderLabelPart());
                    }
                    if(partDetailsArrayList.size() > 0){
                        mReviewCartPresenter.saveOrderLabelToDatabase(this,partDetailsArrayList);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the rows shared through RuntimeData so they are not picked up by the next screen.
        RuntimeData.getInstance().setPartDetails(null);
    }

    private void deleteCartFromAppOpenBrowserOpentoken(String openTokenUrl){
        for(int i = 0; i< mPartDetailsObjList.size() ; i++ ){
            mPartDetailsObjList.remove(i);
        }
        // The list is emptied before onCloseButtonPressed so that close takes its empty-cart
        // branch and removes the saved cart; the cart URL then opens in the browser.
        if(mPartDetailsObjList != null) {
            mPartDetailsObjList.removeAll(mPartDetailsObjList);
        }
        mPartDetailsObjList = new ArrayList<>();
        onCloseButtonPressed();
        mReviewCartPresenter.launchSyncedCartInBrowser(openTokenUrl);
    }

    @Override
    public void onOrderCountReceived(int orderCount) {

    }

    @Override
    public Context getActivityContext() {
        // Lets the presenter reach this activity as a Context.
        return this;
    }
}
