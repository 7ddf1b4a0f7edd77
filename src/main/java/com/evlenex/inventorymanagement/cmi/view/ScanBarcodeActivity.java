/*
 * Runs a barcode-scanning screen that builds a list of part numbers with quantities from camera
 * scans or typed entries, shows it in a RecyclerView and keeps it saved as a cart through the
 * presenter. Scans and typed text go through prepareBarcodeListData, which adds a row or raises a
 * quantity, notifies the adapter and hands the list to a retained fragment so it survives
 * recreation. Adapter changes, list events from the event bus and snackbar dismissal all lead to
 * automaticallySaveCart. The list reaches ReviewCartActivity and SaveCartActivity through the
 * RuntimeData singleton, and their results come back in onActivityResult, which may replace the
 * list and the adapter. A long press switches to a multi-select mode for bulk deletion, and an
 * order-label variant chosen by an intent extra always uses the cart name "OrderLabel" and hides
 * the saving controls.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.AlertDialogListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;
import com.evlenex.inventorymanagement.cmi.interfaces.ScanContract;
import com.evlenex.inventorymanagement.cmi.model.BarcodeListAdapter;
import com.evlenex.inventorymanagement.cmi.model.CustomEdittext;
import com.evlenex.inventorymanagement.cmi.presenter.ScanBarcodePresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import scanner.msc.framework.BarcodeScanner;
import scanner.msc.framework.BarcodeScannerSettings;
import scanner.msc.framework.OnScanListener;
import scanner.msc.framework.ScannerUtility;

public class ScanBarcodeActivity extends BaseActivity implements ScanContract.View, OnScanListener, View.OnClickListener {

    /**
     * Tag under which the headless retained fragment is added, and under which onCreate looks it
     * up again after recreation.
     */
    private static final String TAG_RETAIN_SCANBARCODE_FRAGMENT = "RetainScanBarcodeFragment";
    private static final int CAMERA_PERMISSION_REQUEST = 0;

    /**
     * The list shared by the adapter, the retained fragment and RuntimeData. The event-bus handler
     * compares events against this exact instance, so reassigning it, as onActivityResult does,
     * changes which list counts as this screen's.
     */
    private ArrayList<ScannedItemDetails> mScannedItemDetailsList = new ArrayList<>();
    private RecyclerView mParserListRecyclerView;
    private LinearLayout mRecyclerViewContainer;
    private BarcodeListAdapter mBarcodeListAdapter;
    /**
     * The adapter that already has the saving data observer. It is compared with
     * mBarcodeListAdapter, so a replacement adapter gets its own observer, once.
     */
    private BarcodeListAdapter mObservedAdapter;
    private CustomEdittext mBarcodeEditText;
    private Context mContext;
    /**
     * Index of the scanned part in the list, or -1 when it is new, as returned by the presenter
     * lookup.
     */
    private int mPosition = -1;
    private RelativeLayout mRLScanner;
    private BarcodeScannerSettings mBarcodeScannerSettings = new BarcodeScannerSettings();
    private RelativeLayout mParentLayout;
    private TextView mEmptyListMsgTextview, mTVQuantity;
    /**
     * Original layout params of the list container, captured in initUI and put back by
     * showDefaultUI after multi-select mode stretched the container.
     */
    private ViewGroup.LayoutParams mLayoutParams;
    private Button mReviewCartBtn, mSaveButton;
    private ScanContract.Presenter mPresenter;
    /**
     * Last swiped-away row, kept with mDeletedIndex so the snackbar's UNDO can put it back at the
     * same position.
     */
    private ScannedItemDetails mDeletedItem;
    private RetainScanBarcodeFragment mRetainScanBarcodeFragment;
    private boolean mIsForeground;
    /**
     * Passed to the save call. Background saves triggered by list changes set it false.
     */
    private boolean mIsShowProgressBar = true;
    private int mDeletedIndex;
    private ImageView mIVClose, mIVDelete, mIVBackOrScanButton;
    /**
     * Tells saveCartToDatabase whether to update an existing cart rather than create one.
     * automaticallySaveCart sets it from whether a cart name exists.
     */
    private boolean mIsUpdate;
    /**
     * True while multi-select mode is on. Swipe deletion and its red background are off while it
     * is set, and the back key leaves the mode instead of the screen.
     */
    private boolean mIsFullScreenMode = false;
    private TextView mTVSelectedItem, mToolBarTitle;
    /**
     * Set from the adapter's callback to say whether every row is checked. The select-all listener
     * reads it to tell a change made by the rows from a user tap.
     */
    private static boolean mIsAllCheckBoxChecked;
    private boolean mIsOrderLabelScreen = false;
    private boolean mIsCmiOrderLabelScreenFromSettings = false;
    private boolean mIsAutoSaveToastShownInScan = false;
    private CheckBox mCBSelectAll;
    /**
     * Set just before the code itself changes the select-all box, so that the box's listener does
     * not check or uncheck every row in response.
     */
    private boolean mIsUserClickedListCheckBox;
    /**
     * mDefaultCartName is the fallback name used when no name is set. mCartName stays null until a
     * name comes from the intent, the fragment, a result or a save.
     */
    private String mDefaultCartName, mCartName; //maintain single instance of cartName
    private boolean mIsCartRenamed, mIsAutoSaveCart;
    /**
     * Whether the list changed since the screen opened or since the last result. It decides
     * whether leaving the screen or opening the review screen saves first.
     */
    private boolean mIsListChanged;
    private boolean mBtnReviewCartClicked;
    /**
     * Set in onCreate when state came from the retained fragment, so that initializeUI keeps those
     * cart values instead of the intent's.
     */
    private boolean mIsRestoredFromRetainedFragment;
    private static final int REQ_CODE_SAVE = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.fragment_scan_barcodes);


        // The toolbar views must exist first, because checkListEmpty inside initUI enables or
        // disables the save button found here.
        setCommonToolBar();

        // retained fragment keeps the scanned list and cart name across recreation
        FragmentManager fragmentManager = getSupportFragmentManager();
        mRetainScanBarcodeFragment = (RetainScanBarcodeFragment) fragmentManager.findFragmentByTag(TAG_RETAIN_SCANBARCODE_FRAGMENT);


        // No fragment means a fresh start. The code builds a default cart name from two string
        // resources and the current time, creates the fragment and gives it the list and that
        // name.
        if (mRetainScanBarcodeFragment == null) {
            String currentTime = AppUtils.getCurrentTime();

            if (!mIsOrderLabelScreen) {
                mDefaultCartName = new StringBuilder(getString(R.string.Cart)).append(getString(R.string.underscore)).append(currentTime).toString();
            } else
                mDefaultCartName = "OrderLabel";

            mRetainScanBarcodeFragment = new RetainScanBarcodeFragment();
            fragmentManager.beginTransaction().add(mRetainScanBarcodeFragment, TAG_RETAIN_SCANBARCODE_FRAGMENT).commit();

            mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);
            mRetainScanBarcodeFragment.setCartName(mDefaultCartName);

        } else {
            // On recreation the list, names and flags come from the fragment. Both cart name
            // fields receive the fragment's stored name.
            mScannedItemDetailsList = mRetainScanBarcodeFragment.getScannedItemList();
            mCartName = mRetainScanBarcodeFragment.getDefaultCartName();
            mDefaultCartName = mRetainScanBarcodeFragment.getDefaultCartName();
            mIsRestoredFromRetainedFragment = true;
            mIsCartRenamed = mRetainScanBarcodeFragment.getIsCartRenamed();
            mIsAutoSaveCart = mRetainScanBarcodeFragment.getIsAutoSaveCart();
        }


        // initUI finds the list and button views. initializeUI then wires listeners to them, reads
        // the intent and builds the adapter.
        initUI();
        initializeUI();


        // Only after API level >= 23 ask for camera permission at runtime.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkCameraPermissions();
        }


        // Runs after initializeUI, so that the cart name and renamed flag read from the intent or
        // the fragment decide the save button and the title.
        checkIfMenuItemToBeEnabled();

        changeToolbarTitleIfCartRenamed();

        // A snackbar about auto-saving is shown when the screen is created, and the order-label
        // screen uses its own message. The flag stops a second display within this instance.
        if (!mIsOrderLabelScreen) {
            if (mIsAutoSaveToastShownInScan != true) {
                AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.AUTO_SAVE_MESSAGE);
                mIsAutoSaveToastShownInScan = true;
            }

        } else {
            if (mIsAutoSaveToastShownInScan != true) {
                AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.AUTO_SAVE_RQST_MESSAGE);
                mIsAutoSaveToastShownInScan = true;
            }
        }

    }

    //set up common tool bar
    private void setCommonToolBar() {

        mIVBackOrScanButton = findViewById(R.id.ivBackOrScanButton);
        mSaveButton = findViewById(R.id.btnSaveButton);
        mIVClose = findViewById(R.id.iv_close);
        mIVDelete = findViewById(R.id.iv_delete);
        mCBSelectAll = findViewById(R.id.cb_select_all);
        mTVSelectedItem = findViewById(R.id.tvSelected_item_count);

        mIVClose.setOnClickListener(this);
        mIVDelete.setOnClickListener(this);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);

        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.scan_barcodes);

        AppUtils.setAlphaToView(mIVDelete, 0.5f, false);

        mCBSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // onSingleCheckedOrUnchecked sets both flags. When a row is unchecked while this
                // box is on, the box is forced off without unchecking the other rows, and the flag
                // is cleared. In every other case the box state is applied to all rows.
                if (mIsUserClickedListCheckBox && !mIsAllCheckBoxChecked) {
                    mCBSelectAll.setChecked(false);
                    mIsUserClickedListCheckBox = false;
                } else
                    selectAllItem(isChecked);
            }
        });
    }

    /**
     * Checks or unchecks every row and sets the adapter's select-all status. The count shows the
     * full item count when checking and 0 when unchecking, and the retained fragment is given the
     * list again.
     */
    private void selectAllItem(boolean isChecked) {
        mBarcodeListAdapter.selectAll(isChecked);
        if (isChecked) {
            mBarcodeListAdapter.setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.SELECT_ALL);
            mTVSelectedItem.setText(String.valueOf(mBarcodeListAdapter.getItemCount()));
        } else {
            mBarcodeListAdapter.setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL);
            mTVSelectedItem.setText(String.valueOf(0));
        }
        mBarcodeListAdapter.notifyDataSetChanged();
        mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void checkCameraPermissions() {
        // Requests the camera permission, with request code 0, only when it is not already
        // granted. onCreate calls this only on API 23 and above, which the TargetApi annotation
        // reflects.
        int hasCameraPermission = mContext.checkSelfPermission(Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }

    }


    /**
     * UNDO from the swipe snackbar puts the swiped row back at its old index and shows the list
     * again. It re-enables the buttons, because the removal may have emptied the list, and then
     * saves.
     */
    @Override
    public void onSnackBarButtonPress() {
        mBarcodeListAdapter.restoreItem(mDeletedItem, mDeletedIndex);
        enableReviewCartButton();
        mEmptyListMsgTextview.setVisibility(View.GONE);
        mParserListRecyclerView.setVisibility(View.VISIBLE);
        automaticallySaveCart();
    }

    /**
     * Handles events posted on the event bus
     *
     * @param event
     */

    @Override
    @Subscribe
    public void onEventMainThread(Object event) {
        // Only Lists and ErrorType values are handled, and other event types are ignored.
        if (event instanceof List) {
            mIsForeground = AppUtils.isForeground(this, "com.evlenex.inventorymanagement.cmi.view.ScanBarcodeActivity");
            // Only the list the adapter and the retained fragment hold, changed while this screen
            // is in front, is saved. A list posted while another screen is in front (the review
            // screen's looked-up rows) or any other list (a late saved-carts or review result) is
            // not this screen's and is not saved over the cart.
            if (!mIsForeground || event != mScannedItemDetailsList) {
                return;
            }
            // The save runs 5000 ms later, as an update without a progress bar, on a Handler bound
            // to the current thread's looper.
            mIsListChanged = true;
            mIsShowProgressBar = false;
            mIsUpdate = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    automaticallySaveCart();
                }
            }, 5000L);
        } else if (event instanceof ErrorType) {

            // Quantity checks from the list rows arrive here. A valid quantity re-enables the
            // buttons, an empty one disables them, and invalid or too-long quantities show an
            // error.
            switch ((ErrorType) event) {

                case VALID_QUANTITY:
                    enableReviewCartButton();
                    break;

                case INVALID_QUANTITY:
                    AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.INVALID_QUANTITY);
                    break;

                case MAX_QUANTITY_LENGTH:
                    AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.MAX_QUANTITY_LENGTH);
                    break;

                case QUANTITY_CANNOT_BE_EMPTY:
                    disableReviewCartButton();
                    break;
                case START_ACCESS_TOKEN_ALARM:
                    startAccessTokenTimer(this);
                    break;

            }
        }
    }

    /**
     * Rebuilds the scanner on every resume: it reads the settings from shared preferences,
     * initialises the scanner and adds a fresh preview view.
     */
    private void initOnResume() {

        WindowManager windowmanager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // The preview fills the width and wraps its height.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        // Duplicates are allowed so that scanning the same code again reaches didScan and raises
        // that row's quantity.
        mBarcodeScannerSettings.setDuplicateAllowed(true);

        SharedPreferences sharedPreferences = getSharedPreferences("msc_shared_pref", Context.MODE_PRIVATE);
        // Vibrate and beep both default to on when the preference was never written.
        Boolean isVibrateEnabled = sharedPreferences.getBoolean("VIBRATE_ON_SCAN", true);
        Boolean isBeepEnabled = sharedPreferences.getBoolean("BEEP_ON_SCAN", true);
        mBarcodeScannerSettings.setScannerMode(ScannerUtility.ScannerMode.SCANNER_MODE_AIM_SCAN);
        mBarcodeScannerSettings.setIsBeepEnabled(isBeepEnabled);
        mBarcodeScannerSettings.setIsVibrateEnabled(isVibrateEnabled);

        BarcodeScanner.getInstance().initBarcodeScanner(this, mBarcodeScannerSettings, this, "YOUR_SCANNER_LICENSE_KEY");

        // The old preview is removed first, so repeated resumes do not stack previews in the
        // container.
        mRLScanner.removeAllViews();
        mRLScanner.addView(BarcodeScanner.getInstance().getBarCodePreview(this, this, layoutparams));
    }

    @Override
    public void didScan(final Object obj) {

        // The result is handled on the UI thread because it touches views and the list. It is
        // treated as a String, and null or empty results are ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String scannedResult = (String) obj;
                if (scannedResult != null && !scannedResult.isEmpty()) {
                    // Each accepted scan is logged as a "scan" event with the scanned value and a
                    // count of 1.
                    MSCTracker.logEvent("scan", scannedResult, 1L);

                    AppUtils.hideKeyboard(ScanBarcodeActivity.this);
                    prepareBarcodeListData(scannedResult);
                    enableReviewCartButton();
                    mEmptyListMsgTextview.setVisibility(View.GONE);
                    mParserListRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onScanExit() {

    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void preScannerInitialize() {

    }

    @Override
    public void postScannerInitialize() {

    }

    @Override
    public void onScanStop() {

    }

    /**
     * Fills the limit message's placeholder with 175 on the order-label screen and 300 otherwise.
     * These numbers only appear in the text, since the limit itself is checked by the presenter's
     * checkMaxScanAllowed.
     */
    private void maxScannedReachedMsg() {
        String errorMessage = "";
        if (mIsOrderLabelScreen)
            errorMessage = getString(R.string.max_scanned_item_msg).replace("%s", String.valueOf(175).toString());
        else
            errorMessage = getString(R.string.max_scanned_item_msg).replace("%s", String.valueOf(300).toString());

        AppUtils.showErrorStatus(ScanBarcodeActivity.this, mParentLayout, errorMessage);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnSaveButton:
                onSaveButtonPressed();
                break;
            // The review screen opens only for a non-empty list. An empty list shows the
            // LIST_EMPTY error instead.
            case R.id.btn_review_cart:
// maintain the latest list in runtime data
                mBtnReviewCartClicked = true;
                if (mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {

                    // A changed list is saved before the review screen opens. Both branches pass
                    // the list through RuntimeData with the same extras, and the result comes back
                    // under REQ_CODE_SCAN.
                    if (mIsListChanged) {
                        automaticallySaveCart();

                        Intent intent = new Intent(ScanBarcodeActivity.this, ReviewCartActivity.class);
                        RuntimeData.getInstance().setScannedItemDetailList(mScannedItemDetailsList);
                        // The caller's class name is passed only when the launching intent names a
                        // component.
                        if (getIntent().getComponent() != null)
                            intent.putExtra("caller", getIntent().getComponent().getClassName());
                        intent.putExtra("cartName", mCartName); //passing cart name to ReviewCartActivity
                        intent.putExtra("cartRenamed", mIsCartRenamed);
                        intent.putExtra("autoSaveCart", mIsAutoSaveCart);
                        intent.putExtra("IS_ORDER_LABEL_SCREEN", mIsOrderLabelScreen);
                        intent.putExtra("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS", mIsCmiOrderLabelScreenFromSettings);
                        startActivityForResult(intent, AppConstants.REQ_CODE_SCAN);


                    } else {
                        // For an unchanged list with auto-save on, an unset cart name falls back
                        // to the default, so the review screen receives a name.
                        if (mIsAutoSaveCart)
                            setCartName();
                        Intent intent = new Intent(ScanBarcodeActivity.this, ReviewCartActivity.class);
                        RuntimeData.getInstance().setScannedItemDetailList(mScannedItemDetailsList);
                        intent.putExtra("cartName", mCartName); //passing cart name to ReviewCartActivity
                        intent.putExtra("cartRenamed", mIsCartRenamed);
                        intent.putExtra("autoSaveCart", mIsAutoSaveCart);
                        intent.putExtra("IS_ORDER_LABEL_SCREEN", mIsOrderLabelScreen);
                        intent.putExtra("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS", mIsCmiOrderLabelScreenFromSettings);
                        if (getIntent().getComponent() != null)
                            intent.putExtra("caller", getIntent().getComponent().getClassName());
                        startActivityForResult(intent, AppConstants.REQ_CODE_SCAN);
                    }
                } else {
                    AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.LIST_EMPTY);
                }
                break;
            case R.id.ivBackOrScanButton:
                onBackButtonPressed();
                break;
            case R.id.iv_close:
                showDefaultUI();
                break;
            case R.id.iv_delete:
                deleteFromList();
                break;
        }
    }

    /**
     * Picks the confirmation message from the checked count and tests for one row before testing
     * for all rows. With a single row in the list, checked, the single-item text is shown. Two or
     * more checked rows of a larger list get the multi-item text.
     */
    private void deleteFromList() {

        if (mBarcodeListAdapter.getmCheckedItemsMap().size() == 1) {
            showAlertDialogBox(getString(R.string.delete_single_item));
        } else if (mBarcodeListAdapter.getmCheckedItemsMap().size() == mBarcodeListAdapter.getItemCount()) {
            showAlertDialogBox(getString(R.string.delete_desc));

        } else if (mBarcodeListAdapter.getmCheckedItemsMap().size() > 1) {
            showAlertDialogBox(getString(R.string.delete_multi_desc));

        } else {
            mIsListChanged = true;
            new RemoveMultiItemAsyncTask().execute();
        }


    }

    /**
     * Shows a yes/no dialog. On yes the deletion is logged with the checked count, or 0 when the
     * adapter or its map is null, and RemoveMultiItemAsyncTask removes the rows.
     */
    private void showAlertDialogBox(String msg) {
        AppUtils.setUpAlertDialog(mContext, getString(R.string.delete_title)
                , msg, getString(R.string.yes), getString(R.string.no)
                , new AlertDialogListener() {
                    @Override
                    public void alertResponse(boolean isDelete) {

                        if (isDelete) {
                            MSCTracker.logEvent("delete", "Deleting Scanned Items"
                                    , mBarcodeListAdapter != null && mBarcodeListAdapter.getmCheckedItemsMap() != null ? mBarcodeListAdapter.getmCheckedItemsMap().size() : 0);
                            new RemoveMultiItemAsyncTask().execute();
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Listeners are attached in onStart because initializeUI, called from onCreate, has
        // already created the adapter. A new adapter created in onActivityResult gets them
        // through attachAdapterListeners.
        attachAdapterListeners();
    }

    /**
     * Connects the adapter's long-press and checkbox callbacks to the toolbar. It has to be called
     * again for each new adapter, as the REQ_CODE_SCAN result does.
     */
    private void attachAdapterListeners() {
        mBarcodeListAdapter.setmOnLongPressedListener(new OnLongPressedListener() {
            @Override
            public void onLongPressed(boolean isLongPressed) {
                // A long press swaps the toolbar to the multi-select controls. Setting
                // mIsFullScreenMode turns off swipe deletion.
                if (isLongPressed) {
                    hideUnusedUI();
                    mIsFullScreenMode = true;
                    mIsListChanged = true;

                    mBarcodeListAdapter.notifyDataSetChanged(); // to show/hide checkBox when long pressed List item
                }
            }
        });

        mBarcodeListAdapter.setmOnCheckBoxCheckChangeListener(new OnCheckBoxCheckChangeListener() {
            @Override
            public void onCheckChanged(final int checkedNumber) {

                // Posted to the main looper, so the toolbar update runs after the adapter's
                // current work finishes.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {

                        if (mBarcodeListAdapter.getItemCount() == 0) {
                            mCBSelectAll.setChecked(false);
                        }

                        // With nothing checked the delete icon is dimmed to half opacity, and
                        // otherwise it is shown at full opacity. The count text shows the number
                        // of checked rows.
                        if (checkedNumber == 0)
                            AppUtils.setAlphaToView(mIVDelete, 0.5f, false);
                        else
                            AppUtils.setAlphaToView(mIVDelete, 1.0f, true);
                        mTVSelectedItem.setText(String.valueOf(checkedNumber));

                    }
                });
            }

            @Override
            public void onSingleCheckedOrUnchecked(final boolean isChecked, final boolean isAllCheckBoxChecked) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps the select-all box in step with the rows. Unchecking a row turns
                        // the box off, and checking the last unchecked row turns it on. The flag
                        // tells the box's listener that the change came from here.
                        mIsAllCheckBoxChecked = isAllCheckBoxChecked;
                        if (!isChecked && mCBSelectAll.isChecked()) {
                            mIsUserClickedListCheckBox = true;
                            mCBSelectAll.setChecked(false);
                        } else if (!mCBSelectAll.isChecked() && isAllCheckBoxChecked) {
                            mIsUserClickedListCheckBox = true;
                            mCBSelectAll.setChecked(true);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void initializeUI() {

        // mContext and mPresenter are first set here, and later methods rely on them.
        mContext = this;
        mPresenter = new ScanBarcodePresenter(this);

        mBarcodeEditText.setOnClickListener(this);
        mReviewCartBtn.setOnClickListener(this);

        // Intent extras are read only when any exist. Without them the screen keeps its defaults
        // and any retained values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIsOrderLabelScreen = bundle.getBoolean("IS_ORDER_LABEL_SCREEN", false);
            mIsCmiOrderLabelScreenFromSettings = bundle.getBoolean("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS", false);

            // Part details left in RuntimeData by another screen become the starting list. They
            // are cleared afterwards, so a later start does not load them again.
            ArrayList<PartDetails> partDetails = RuntimeData.getInstance().getPartDetails();
            mIsListChanged = getIntent().getBooleanExtra("IS_LIST_CHANGED", false);
            String caller = getIntent().getStringExtra("caller");

            if (partDetails != null && partDetails.size() > 0) {
                ArrayList<ScannedItemDetails> tempScannedItemlist = mPresenter.convertPartList(partDetails);
                if (tempScannedItemlist != null) {
                    mScannedItemDetailsList = tempScannedItemlist;
                    mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);
                }
                RuntimeData.getInstance().setPartDetails(null);
            }
            // On a fresh start the cart name comes from the intent. It may be null when the
            // caller passes none. On recreation the values restored from the retained fragment are kept.
            if (!mIsRestoredFromRetainedFragment) {
                mCartName = getIntent().getStringExtra("cartName");
                mIsCartRenamed = getIntent().getBooleanExtra("cartRenamed", false);
                mIsAutoSaveCart = getIntent().getBooleanExtra("autoSaveCart", false);
                if (mCartName != null)
                    mRetainScanBarcodeFragment.setCartName(mCartName);
                mRetainScanBarcodeFragment.setCartRenamed(mIsCartRenamed);
                mRetainScanBarcodeFragment.setIsAutoSaveCart(mIsAutoSaveCart);
            }

            if (mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {
                enableReviewCartButton();
                mEmptyListMsgTextview.setVisibility(View.GONE);
                mParserListRecyclerView.setVisibility(View.VISIBLE);
            } else {
                disableReviewCartButton();
            }

            // A cart that already has a name hides the save button but keeps its space
            // (INVISIBLE).
            if (mCartName != null)
                mSaveButton.setVisibility(View.INVISIBLE);
            else
                mSaveButton.setVisibility(View.VISIBLE);

            // The order-label screen always uses the "OrderLabel" cart and counts it as renamed.
            // It removes the save button and the quantity header, and relabels the review button.
            if (mIsOrderLabelScreen) {
                mDefaultCartName = "OrderLabel";
                mIsCartRenamed = true;
                mSaveButton.setVisibility(View.GONE);
                mTVQuantity.setVisibility(View.GONE);
                mReviewCartBtn.setText(R.string.review);
            }

        }


        // On the order-label screen, the saved "OrderLabel" cart returned by the presenter
        // replaces the list whenever it is not null.
        if (mIsOrderLabelScreen) {
            ArrayList<ScannedItemDetails> scannedItemDetails = (ArrayList<ScannedItemDetails>) mPresenter.getItemForOrderLabelCart("OrderLabel");
            if (scannedItemDetails != null)
                mScannedItemDetailsList = scannedItemDetails;
        }


        // The adapter is created once the list for this start is settled. Its third argument is
        // true except on the order-label screen.
        mBarcodeListAdapter = new BarcodeListAdapter(this, mScannedItemDetailsList, !mIsOrderLabelScreen);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mParserListRecyclerView.setLayoutManager(linearLayoutManager);
        mParserListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mParserListRecyclerView.setAdapter(mBarcodeListAdapter);
        // The empty message is hidden only for a list with rows.
        if (mScannedItemDetailsList != null && mScannedItemDetailsList.size() > 0) {
            mEmptyListMsgTextview.setVisibility(View.GONE);
            mParserListRecyclerView.setVisibility(View.VISIBLE);
        }
        AppUtils.hideKeyboard(ScanBarcodeActivity.this);


        detectEditTextDone();

        // Only left swipes are handled, and drag reordering is off because onMove returns false.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }


            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

                // Swipes are ignored in multi-select mode. The row and its index are stored before
                // removal so that UNDO can restore them, and dismissing the snackbar saves the
                // cart instead (onSnackbarDismiss).
                if (!mIsFullScreenMode) {
                    mIsListChanged = true;
                    String partNumber = mScannedItemDetailsList.get(viewHolder.getAdapterPosition()).getPartNumber();
                    mDeletedItem = mScannedItemDetailsList.get(viewHolder.getAdapterPosition());
                    mDeletedIndex = viewHolder.getAdapterPosition();
                    int position = viewHolder.getAdapterPosition();
                    mBarcodeListAdapter.removeItem(position);
                    mBarcodeListAdapter.notifyDataSetChanged();
                    MSCTracker.logEvent("delete", mDeletedItem.getPartNumber(), 1L);
                    // Removing the last row disables the buttons and shows the empty message.
                    if (!mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {
                        disableReviewCartButton();
                        mEmptyListMsgTextview.setVisibility(View.VISIBLE);
                        mParserListRecyclerView.setVisibility(View.GONE);
                    }
                    AppUtils.showStatusWithButton(ScanBarcodeActivity.this, mParentLayout, partNumber + " removed from list!", "UNDO", ScanBarcodeActivity.this);
                }

            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // The red background and its text are drawn, and the row is moved by super, only
                // during a swipe outside multi-select mode.
                if (!mIsFullScreenMode) {
                    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                        View itemView = viewHolder.itemView;
                        Paint p = new Paint();

                        RectF background = new RectF((float) itemView.getLeft(), (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());

                        p.setColor(Color.RED);
                        c.drawRoundRect(background, 0, 0, p);

                        AppUtils.drawText(getString(R.string.swipe_to_delete), c, background, p);

                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mParserListRecyclerView);

        //set the allCaps property of EditText to true
        InputFilter[] editFilters = mBarcodeEditText.getFilters();
        // AllCaps is appended to the existing filters rather than replacing them, so filters
        // already on the field stay active and typed barcodes arrive upper-case.
        if (editFilters != null) {
            InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
            System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
            newFilters[editFilters.length] = new InputFilter.AllCaps();
            mBarcodeEditText.setFilters(newFilters);
        } else {
            mBarcodeEditText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
        // Checked again, now that the list may have come from the intent or from the saved
        // order-label cart.
        checkListEmpty();
    }

    /**
     * Method is used to detect that Done button pressed in Edittext
     */
    private void detectEditTextDone() {

        mBarcodeEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch shows the cursor. Returning false lets the field handle the touch
                // normally.
                mBarcodeEditText.setCursorVisible(true);
                return false;
            }
        });


        mBarcodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The action bits of actionId are masked and compared with 6. Only that action
                // adds the trimmed text as if it had been scanned and then clears the field, and
                // blank input is ignored.
                if ((actionId & android.view.inputmethod.EditorInfo.IME_MASK_ACTION) == 6) {

                    if (mBarcodeEditText != null) {
                        if (!mBarcodeEditText.getText().toString().trim().isEmpty() && !mBarcodeEditText.getText().toString().trim().equals("")) {
                            mEmptyListMsgTextview.setVisibility(View.GONE);
                            mParserListRecyclerView.setVisibility(View.VISIBLE);
                            prepareBarcodeListData(mBarcodeEditText.getText().toString().trim());
                            enableReviewCartButton();
                            mBarcodeEditText.setText("");
                        }

                    }
                }
                // Returning false leaves the default editor-action handling in place.
                return false;
            }
        });
    }


    /**
     * Adds the scanned item to the list, or increments its quantity if already present
     *
     * @param scannedResult Scanned Item
     */

    private void prepareBarcodeListData(final String scannedResult) {

        // Runs on the UI thread. When called from didScan, which is already on that thread, the
        // runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mPosition = mPresenter.getItemInListPosition(scannedResult, mScannedItemDetailsList);
                // A new part is inserted at the top with quantity 1 if the presenter still allows
                // more rows. Otherwise the limit message is shown.
                if (mPosition == -1) {
                    if (mPresenter.checkMaxScanAllowed(mScannedItemDetailsList, mIsOrderLabelScreen)) {
                        ScannedItemDetails itemDetails = new ScannedItemDetails(scannedResult, 1);
                        mScannedItemDetailsList.add(0, itemDetails);
                    } else {
                        maxScannedReachedMsg();
                    }
                } else {
                    // A known part moves to the top as a new object with its quantity raised by
                    // one. Example: with [A(2), B(1)] and B scanned, the position is 1, inserting
                    // B(2) at 0 gives [B(2), A(2), B(1)], and removing index 2 leaves [B(2),
                    // A(2)]. A quantity already at 9999 stays as it is and shows the max-length
                    // error.
                    if (mScannedItemDetailsList.get(mPosition).getItemQuantity() < 9999) {

                        ScannedItemDetails itemDetails = new ScannedItemDetails(mScannedItemDetailsList.get(mPosition).getPartNumber(), mScannedItemDetailsList.get(mPosition).getItemQuantity() + 1);
                        mScannedItemDetailsList.add(0, itemDetails);
                        mScannedItemDetailsList.remove(mPosition + 1);

                    } else {
                        AppUtils.showErrorStatus(mContext, mParentLayout, ErrorType.MAX_QUANTITY_LENGTH);
                    }
                }

                // The observer is registered once per adapter, so one change saves once.
                if (mObservedAdapter != mBarcodeListAdapter) {
                    mObservedAdapter = mBarcodeListAdapter;
                    // Every later notifyDataSetChanged on this adapter, including the one below,
                    // triggers an auto-save without a progress bar.
                    mBarcodeListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                        @Override
                        public void onChanged() {
                            super.onChanged();
                            mIsListChanged = true;
                            mIsShowProgressBar = false;
                            automaticallySaveCart();
                        }
                    });
                }
                mBarcodeListAdapter.notifyItemInserted(0);
                mBarcodeListAdapter.notifyDataSetChanged();

                // The list is handed to the retained fragment again so that it survives
                // recreation.
                mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);

            }
        });

    }

    @Override
    public void initUI() {

        // Only finds views and sets up the list's layout. The adapter is attached later, in
        // initializeUI.
        mBarcodeEditText = findViewById(R.id.enter_barcode_edittext);
        mParserListRecyclerView = findViewById(R.id.parser_bucket_list);
        mRecyclerViewContainer = findViewById(R.id.ll_recyclerview_container);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mParserListRecyclerView.setLayoutManager(linearLayoutManager);
        mParserListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRLScanner = findViewById(R.id.rl_scanner);
        mParentLayout = findViewById(R.id.parent_layout);
        mReviewCartBtn = findViewById(R.id.btn_review_cart);
        mEmptyListMsgTextview = findViewById(R.id.list_empty_textview);
        mTVQuantity = findViewById(R.id.quantity_textview);
        // Stored so that showDefaultUI can restore the container's normal size after multi-select
        // mode.
        mLayoutParams = mRecyclerViewContainer.getLayoutParams();

        checkListEmpty();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scanner is rebuilt and started on every resume and stopped in onPause.
        initOnResume();
        BarcodeScanner.getInstance().startScan();
        MSCTracker.logScreenName(this, "Scan Barcodes Screen");

        if (mIsOrderLabelScreen)
            mToolBarTitle.setText(R.string.scan_barcodes);

    }

    @Override
    public void onPause() {
        super.onPause();
        BarcodeScanner.getInstance().stopScan();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the list handed to other screens through RuntimeData.
        RuntimeData.getInstance().setScannedItemDetailList(null);
    }


    @Override
    public void onBackPressed() {

        // In multi-select mode the back key only leaves that mode.
        if (mIsFullScreenMode)
            showDefaultUI();
        else
            onBackButtonPressed();

    }


    /*Warning before finishing activity*/
    private void displayWarningDialog() {
        // With rows present, asks whether to save. Yes opens SaveCartActivity with the list and
        // cart name under REQ_CODE_SAVE, and no finishes. An empty list finishes at once.
        if (mScannedItemDetailsList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.warning);
            builder.setMessage(R.string.warning_to_save);

            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(ScanBarcodeActivity.this, SaveCartActivity.class);
                    RuntimeData.getInstance().setScannedItemDetailList(mScannedItemDetailsList);
                    String caller = null;
                    if (getIntent().getComponent() != null) {
                        caller = getIntent().getComponent().getClassName();
                        intent.putExtra("caller", caller);
                    }
                    intent.putExtra("cartName", mCartName); //passing cart name to SaveCartActivity
                    startActivityForResult(intent, REQ_CODE_SAVE);
                }
            });

            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });

            builder.create();
            builder.show();
        } else {
            finish();
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        switch (requestCode) {


            // Result of SaveCartActivity: the chosen name, the renamed flag and the auto-save flag
            // (true when the extra is missing) are stored here and in the retained fragment. The
            // save button and the title are then refreshed.
            case REQ_CODE_SAVE:
                if (data != null) {
                    mCartName = data.getStringExtra("cartName");

                    mRetainScanBarcodeFragment.setCartName(mCartName);
                    mIsCartRenamed = data.getBooleanExtra("cartRenamed", false);
                    mRetainScanBarcodeFragment.setCartRenamed(mIsCartRenamed);
                    mIsAutoSaveCart = data.getBooleanExtra("autoSaveCart", true);

                    mRetainScanBarcodeFragment.setIsAutoSaveCart(mIsAutoSaveCart);

                    checkIfMenuItemToBeEnabled();

                    changeToolbarTitleIfCartRenamed();
                }
                break;
            case AppConstants.REQ_CODE_SCAN:

                // Result of ReviewCartActivity: part details it left in RuntimeData replace the
                // list. A new adapter is built on the current list and its listeners are
                // reattached.
                if (data != null) {
                    ArrayList<PartDetails> partDetails = RuntimeData.getInstance().getPartDetails();
                    if (partDetails != null) {
                        ArrayList<ScannedItemDetails> tempScannedItemlist = mPresenter.convertPartList(partDetails);
                        if (tempScannedItemlist != null) {
                            mScannedItemDetailsList = tempScannedItemlist;
                            mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);
                        }
                    }
                    // The list-changed flag comes from the result and defaults to false.
                    mIsListChanged = data.getBooleanExtra("IS_LIST_CHANGED", false);
                    mBarcodeListAdapter = new BarcodeListAdapter(ScanBarcodeActivity.this, mScannedItemDetailsList, !mIsOrderLabelScreen);
                    mParserListRecyclerView.setAdapter(mBarcodeListAdapter);
                    attachAdapterListeners();
                    mBarcodeListAdapter.notifyDataSetChanged();
                    if (mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {
                    } else {
                        disableReviewCartButton();
                        mEmptyListMsgTextview.setVisibility(View.VISIBLE);
                        mParserListRecyclerView.setVisibility(View.GONE);
                    }
                    // The returned name replaces mCartName even when it is null. A non-null name
                    // hides the save button.
                    mCartName = data.getStringExtra("cartName");
                    if (mCartName != null)
                        mSaveButton.setVisibility(View.INVISIBLE);
                    mIsCartRenamed = data.getBooleanExtra("cartRenamed", false);
                    checkIfMenuItemToBeEnabled();
                    changeToolbarTitleIfCartRenamed();

                }
                // Result code 300 also closes this screen.
                if (resultCode == 300) {
                    finish();
                }
                break;

            // Request 201 also rebuilds the list and adapter from the RuntimeData part details and
            // updates the retained fragment.
            case 201:
                if (data != null) {
                    ArrayList<PartDetails> partDetails = RuntimeData.getInstance().getPartDetails();
                    mScannedItemDetailsList = mPresenter.convertPartList(partDetails);
                    mBarcodeListAdapter = new BarcodeListAdapter(ScanBarcodeActivity.this, mScannedItemDetailsList, !mIsOrderLabelScreen);
                    mParserListRecyclerView.setAdapter(mBarcodeListAdapter);
                    mBarcodeListAdapter.notifyDataSetChanged();

                    mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);

                    if (mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {
                    } else {
                        disableReviewCartButton();
                    }
                }
                break;
        }

    }

    /**
     * change toolbar title to cartName if cart renamed and not order label screen
     */
    private void changeToolbarTitleIfCartRenamed() {
        if (!mIsOrderLabelScreen) {
            if (mIsCartRenamed) {
                mToolBarTitle.setText(mCartName);
            }
        }
    }

    /**
     * The buttons follow whether the list has rows, and a null list counts as empty.
     */
    private void checkListEmpty() {
        if (mScannedItemDetailsList != null && mScannedItemDetailsList.size() > 0) {
            enableReviewCartButton();
        } else {
            disableReviewCartButton();
        }
    }


    /**
     * Disabling dims both buttons to half opacity. The review button's background color is the
     * same in both states.
     */
    private void disableReviewCartButton() {
        mReviewCartBtn.setEnabled(false);
        mSaveButton.setEnabled(false);
        mSaveButton.setAlpha(0.5f);
        mReviewCartBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.msc_bg));
        mReviewCartBtn.setAlpha(0.5f);
    }

    private void enableReviewCartButton() {
        mReviewCartBtn.setEnabled(true);
        mReviewCartBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.msc_bg));
        mSaveButton.setEnabled(true);
        mSaveButton.setAlpha(1.0f);
        mReviewCartBtn.setAlpha(1f);
    }


    /**
     * check if menu item to be disabled or enabled according to cartName and number of scanned items in scanlist
     */
    private void checkIfMenuItemToBeEnabled() {
        // With no cart name yet the cart will be saved under the default name, so the save button
        // is shown and auto-save is turned on. A renamed cart hides the button, and a named cart
        // that was not renamed shows it and enables it once rows exist. The order-label screen
        // removes the button in every case.
        if (mCartName == null) {
            mSaveButton.setVisibility(View.VISIBLE);
            mIsAutoSaveCart = true;
        } else if (mIsCartRenamed) {
            mSaveButton.setVisibility(View.INVISIBLE);
        } else {
            mSaveButton.setVisibility(View.VISIBLE);
            if (mScannedItemDetailsList != null && mScannedItemDetailsList.size() > 0) {
                mSaveButton.setEnabled(true);
                mSaveButton.setAlpha(1.0f);
            }
        }

        if (mIsOrderLabelScreen)
            mSaveButton.setVisibility(View.GONE);

    }

    /**
     * set cartName to the default cartName if none is set and the list is not empty
     */
    private void setCartName() {

        // A null or empty list leaves the name null.
        if (mCartName == null) {
            if (mScannedItemDetailsList != null && mScannedItemDetailsList.size() > 0)
                mCartName = mDefaultCartName;
        }
    }


    /**
     * open SaveCartActivity with the current scanned list
     */
    private void onSaveButtonPressed() {

        // With auto-save on, the default name is filled in first so that SaveCartActivity receives
        // it. Part details are cleared from RuntimeData before leaving.
        if (mIsAutoSaveCart) {
            setCartName();
        }

        AppUtils.hideKeyboard(ScanBarcodeActivity.this);
        Intent intent = new Intent(ScanBarcodeActivity.this, SaveCartActivity.class);
        RuntimeData.getInstance().setScannedItemDetailList(mScannedItemDetailsList);
        RuntimeData.getInstance().setPartDetails(null);
        if (getIntent().getComponent() != null)
            intent.putExtra("caller", getIntent().getComponent().getClassName());
        intent.putExtra("cartName", mCartName); //passing cart name to SaveCartActivity
        intent.putExtra("autoSaveCart", mIsAutoSaveCart);
        startActivityForResult(intent, REQ_CODE_SAVE);
    }


    private void onBackButtonPressed() {

        // Resets the static flag that ReviewCartActivity keeps for its auto-save message.
        ReviewCartActivity.mIsAutoSaveToastShownInReviewCart = false;
        // Empty list: the stored cart is removed if it has a name, and the screen closes. The
        // order-label screen always uses "OrderLabel" here.
        if (!mPresenter.checkIfListNotEmpty(mScannedItemDetailsList)) {
            if (mIsOrderLabelScreen)
                mCartName = "OrderLabel";
            if (mCartName != null)
                mPresenter.removeSavedCart(mCartName);
            finish();
        } else {
            // Unchanged list: one save, then the screen closes.
            if (!mIsListChanged) {
                automaticallySaveCart();
                finish();
            } else {
                if (mIsOrderLabelScreen) {
                    mCartName = "OrderLabel";
                    int i = 0;
                    int size = mScannedItemDetailsList.size();
                    String partNumberToReplace = "";
                    for (i = 0; i < size; i++) {
                        if (i == size - 1)
                            partNumberToReplace = partNumberToReplace + " " + "\"" + mScannedItemDetailsList.get(i).getPartNumber() +
                                    "\"";
                        else
                            partNumberToReplace = partNumberToReplace + " " + "\"" + mScannedItemDetailsList.get(i).getPartNumber() +
                                    "\"" + ", ";
                    }
                    // Order-label screen with a changed list: if no "OrderLabel" items are stored
                    // yet, it saves and closes. Otherwise it saves, marks an auto-save as in
                    // progress in RuntimeData, and closes.
                    if (mPresenter.getItemForOrderLabelCart("OrderLabel").size() == 0) {
                        automaticallySaveCart();
                        finish();
                    } else {
                        if (mCartName != null && !mCartName.isEmpty()) {
                            automaticallySaveCart();
                            RuntimeData.getInstance().setAutoSaveInProgress(true);
                            finish();
                        }
                    }
                } else {
                    // Other screens close only when a non-empty cart name is set. With a null or
                    // empty name, back leaves the screen open.
                    if (mCartName != null && !mCartName.isEmpty()) {
                        automaticallySaveCart();
                        RuntimeData.getInstance().setAutoSaveInProgress(true);
                        finish();
                    }
                }
            }
        }
    }


    /**
     * automatically save cart, using the default cart name if none is set
     */
    private void automaticallySaveCart() {

        // With no name yet, the default name is adopted and the save is an insert with auto-save
        // on and no progress bar. With a name, the save is an update that keeps the current
        // progress-bar setting. Example: the first save of a fresh cart with no intent name sets
        // mCartName to mDefaultCartName with mIsUpdate false, and the next save finds the name and
        // uses true.
        if (mCartName == null) {
            mCartName = mDefaultCartName;
            mIsAutoSaveCart = true;
            mIsUpdate = false;
            mIsShowProgressBar = false;
        } else {
            mIsUpdate = true;
        }

        // The order-label screen always saves to "OrderLabel", and first lets the presenter delete
        // labels for rows no longer in the list.
        if (mIsOrderLabelScreen) {
            mSaveButton.setVisibility(View.GONE);
            mCartName = "OrderLabel";

            mPresenter.deleteOrderLabelIfDeletedFromList(mScannedItemDetailsList);
        }

        mPresenter.saveCartToDatabase(mCartName, mIsShowProgressBar, mScannedItemDetailsList, mIsUpdate, mIsAutoSaveCart, mIsCartRenamed);

    }


    /**
     * Multi-select layout: hides the input, scanner, review and save controls and shows close,
     * delete, select-all and a count starting at 0. It stretches the list container to fill the
     * space with weight 1.
     */
    private void hideUnusedUI() {

        mBarcodeEditText.setVisibility(View.GONE);
        mRLScanner.setVisibility(View.GONE);
        mReviewCartBtn.setVisibility(View.GONE);
        mEmptyListMsgTextview.setVisibility(View.GONE);
        mIVClose.setVisibility(View.VISIBLE);
        mIVDelete.setVisibility(View.VISIBLE);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setVisibility(View.GONE);
        mCBSelectAll.setVisibility(View.VISIBLE);
        mTVSelectedItem.setVisibility(View.VISIBLE);
        mTVSelectedItem.setText("0");
        mToolBarTitle.setText(R.string.selected);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        mRecyclerViewContainer.setLayoutParams(layoutParams);
    }

    /**
     * Leaves multi-select mode: restores the normal controls, clears every check and puts back the
     * original container params. It then sets the button state from the row count.
     */
    private void showDefaultUI() {
        mBarcodeEditText.setVisibility(View.VISIBLE);
        mRLScanner.setVisibility(View.VISIBLE);
        mReviewCartBtn.setVisibility(View.VISIBLE);
        mIVClose.setVisibility(View.GONE);
        mIVDelete.setVisibility(View.GONE);
        mIVBackOrScanButton.setVisibility(View.VISIBLE);
        mCBSelectAll.setVisibility(View.GONE);
        mTVSelectedItem.setVisibility(View.GONE);
        mBarcodeListAdapter.setmIsFullScreenMode(false);
        mBarcodeListAdapter.setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus.PARTIALLY_SELECTED);

        mBarcodeListAdapter.notifyDataSetChanged();
        mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);


        mBarcodeListAdapter.selectAll(false); // to hide checkboxes of list

        //change toolbar title

        mToolBarTitle.setText(R.string.scan_barcodes);

        // A renamed cart shows its name as the title and keeps the save button hidden.
        if (mIsCartRenamed) {
            mToolBarTitle.setText(mCartName);
            mSaveButton.setVisibility(View.INVISIBLE);
        } else
            mSaveButton.setVisibility(View.VISIBLE);


        // If the box was checked, its listener runs on this change.
        mCBSelectAll.setChecked(false);

        mRecyclerViewContainer.setLayoutParams(mLayoutParams);
        mIsFullScreenMode = false;

        if (mBarcodeListAdapter.getItemCount() == 0) {
            mEmptyListMsgTextview.setVisibility(View.VISIBLE);
            disableReviewCartButton();
        } else {
            mEmptyListMsgTextview.setVisibility(View.GONE);
            enableReviewCartButton();
        }
        if (mIsOrderLabelScreen)
            mToolBarTitle.setText(R.string.scan_barcodes);

    }


    @Override
    public void onSnackbarDismiss() {
        // Saving waits for the snackbar to be dismissed, so an UNDO pressed before that restores
        // the row first. The save then stores whatever the list holds.
        automaticallySaveCart();
    }


    @Override
    public Context getActivityContext() {
        return this;
    }

    /**
     * Deletes every checked row on the main thread before the background step, and updates the
     * UI on the main thread afterwards. An emptied list leaves multi-select mode.
     */
    class RemoveMultiItemAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // removeMultiItem runs here on the UI thread, before the background step.
            mBarcodeListAdapter.removeMultiItem();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // Nothing runs in the background, and null is passed to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean isDeleted) {
            super.onPostExecute(isDeleted);
            if (mBarcodeListAdapter.getItemCount() == 0) {
                showDefaultUI();
            }
            mBarcodeListAdapter.notifyDataSetChanged();

            // The fragment is given the list again after the removal.
            mRetainScanBarcodeFragment.setScannedItemList(mScannedItemDetailsList);

        }
    }


}
