/*
 * Shows the details of one part handed over in the launching intent and lets the user step its
 * quantity up or down before going back. onCreate inflates the layout, wires the toolbar and
 * caches the views in initUI; initializeUI then reads the Part, PartDetails and quantity extras
 * and fills in prices, image, item notes and specifications. Each quantity click keeps
 * mProductCount and the quantity text in step and recomputes unit, list and total prices through
 * GeneralPresenter and the presenter. Leaving by the toolbar arrow or the system back key returns
 * the shown quantity, position and part number as the activity result, then finishes.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.Specification;
import com.evlenex.inventorymanagement.cmi.interfaces.ProductDetailsContract;
import com.evlenex.inventorymanagement.cmi.model.ProductSpecsAdapter;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.presenter.ProductDetailsPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that contains and manages the View Product Details screen
 */

public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, ProductDetailsContract.View {

    /**
     * Icon views for the section toggles, the quantity stepper, the product picture and the item
     * notes; each note icon has a matching LinearLayout row that is shown or hidden together with
     * it.
     */
    private ImageView mIvExpandMyInventoryInfo, mIvExpandSpecs, mIvDecreaseQuantity, mIvIncreaseQuantity, mIvProductImage, mIvProductHazardous,
            mIvProductTruckShipment, mIvProductCutToLength, mIvProductPhaseOut, mIvProductSafetyDataSheet, mIvTariffIcon, mIvProductProp65Warning,
            mIvMadeInUSA, mIvProductHazardousTypeAir;
    /**
     * Text views filled once by settingValuesInTextViews and the note helpers; mTvProductQuantity,
     * mTvProductCost, mTvListPrice and mTvTotalProductCost are also rewritten on every stepper
     * click.
     */
    private TextView mTvProductName, mTvProductQuantity, mTvProductCost, mTvBrandName, mTvMSCPartNo, mTvMfrPartNo, mTvUPCPartNo, mTvBigBookPageNo,
            mTvCountryOfOrigin, mTvProductDescription, mTvStockDisplay, mTvDSLeadTimeMsg, mTvTariffIcon, mTvProp65Warning, mTvListPrice,
            mTvTotalProductCost, mTvMultipleOfMinQuantity, mTvHazardousText;
    private RecyclerView mProductSpecsRecyclerView;
    /**
     * mLlEcoFriendlyItemNotesRow and mLlEcoFriendlyDetailsRow are not looked up in initUI;
     * displayEcoFriendlyItemAll finds them only when the part has icons.
     */
    private LinearLayout mLlExpandProductSpecs, mLlHazardous, mLlTruckShipment, mLlCutToLength, mLlPhaseOut, mLlSafetyDataSheet, mLlTariffIcon,
            mLlEcoFriendlyItemNotesRow, mLlEcoFriendlyDetailsRow, mLlProp65Warning, mLlMadeInUSA, mLlHazardousTypeAir, mLlQtyPriceDetails,
            mLlMultipleOfMinQuantity;
    private Button mBtnViewMoreDetails, mSaveButton;
    /**
     * Read from the partDetailsList extra; its restriction flags decide the price block's
     * visibility and its part number is sent back in onBackButtonPressed.
     */
    private PartDetails mPartDetailObject;
    private ProductSpecsAdapter mProductSpecsAdapter;
    private ProductDetailsPresenter mProductDetailsPresenter;
    /**
     * Current quantity used for price tiers and totals. It is static, so one value is shared by
     * every instance of this activity class; stepper clicks re-read it from the quantity text
     * before changing it.
     */
    private static int mProductCount;
    private Part mPartObject;
    /**
     * Position from the ItemPosition extra, sent back unchanged so the caller can match the result
     * to its list row.
     */
    private int mPartPosition;
    private ProgressBar mProgressBarImage;
    private View mLineAboveSpecs, mBorderQtyPriceDetails;
    private TextView mTvItemNotes;
    private LinearLayout mLLSpecsDetails;
    /**
     * Number of item notes shown; displayItemNotes resets it to 0, each displayed note adds 1, and
     * it decides whether the item-notes heading is visible.
     */
    private int mItemCount = 0;
    private ImageView mIVBackOrScanButton;
    private TextView mToolBarTitle;
    private NestedScrollView mNestedScrollViewProductDetails;
    private RelativeLayout mRlProductDetails;
    /**
     * True only when the IS_ORDER_LABEL_SCREEN extra says so; it changes how the quantity stepper
     * icons are drawn.
     */
    private boolean mIsOrderLabelScreen = false;
    /**
     * Passed unchanged to GeneralPresenter.checkAnyRestrictedItemsExists together with the part's
     * restriction flags.
     */
    private boolean mIsCartSyncEnabled = false;

    /**
     * The order of calls matters: the layout must be set before any findViewById, and initUI must
     * fill the view fields before initializeUI attaches listeners and writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_product_details);
        setCommonToolBar();
        initUI();
        initializeUI();
    }

    /**
     * Uses the toolbar views inside the layout: the left arrow acts as back through onClick, and
     * the save button gets a listener but is hidden straight away.
     */
    private void setCommonToolBar() {
        mIVBackOrScanButton = (ImageView) findViewById(R.id.ivBackOrScanButton);
        mSaveButton = (Button) findViewById(R.id.btnSaveButton);
        mIVBackOrScanButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mSaveButton.setVisibility(View.GONE);
        mIVBackOrScanButton.setImageResource(R.drawable.left_arrow);
        mToolBarTitle = (TextView) findViewById(R.id.tvToolBarTitle);
        mToolBarTitle.setText(R.string.product_details);
    }

    /**
     * Sets the title and up arrow only when an action bar exists, because getSupportActionBar
     * returns null otherwise.
     */
    private void initializeToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.product_details));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Method to initialize UI components
     */
    @Override
    public void initUI() {
        // Each cast assumes the id refers to a view of that type in activity_product_details; a
        // mismatch fails with ClassCastException when the screen opens.
        mIvExpandMyInventoryInfo = (ImageView) findViewById(R.id.ivExpandMyInventoryInfo);
        mIvExpandSpecs = (ImageView) findViewById(R.id.ivExpandSpecs);
        mIvDecreaseQuantity = (ImageView) findViewById(R.id.ivDecreaseQuantity);
        mIvIncreaseQuantity = (ImageView) findViewById(R.id.ivIncreaseQuantity);
        mLlExpandProductSpecs = (LinearLayout) findViewById(R.id.llExpandProductSpecs);
        mProductSpecsRecyclerView = (RecyclerView) findViewById(R.id.mProductSpecsRecyclerView);
        mTvProductName = (TextView) findViewById(R.id.tvProductName);
        mTvProductQuantity = (TextView) findViewById(R.id.tvProductQuantity);
        mTvProductCost = (TextView) findViewById(R.id.tvProductCost);
        mTvListPrice = (TextView) findViewById(R.id.tvListPrice);
        mTvTotalProductCost = (TextView) findViewById(R.id.tvTotalProductCost);
        mTvStockDisplay = (TextView) findViewById(R.id.tvStockDisplay);
        mTvDSLeadTimeMsg = (TextView) findViewById(R.id.tvDSLeadTimeMsg);
        mTvBrandName = (TextView) findViewById(R.id.tvBrandName);
        mTvMSCPartNo = (TextView) findViewById(R.id.tvMSCPartNo);
        mTvMfrPartNo = (TextView) findViewById(R.id.tvMfrPartNo);
        mTvUPCPartNo = (TextView) findViewById(R.id.tvUPCPartNo);
        mTvBigBookPageNo = (TextView) findViewById(R.id.tvBigBookPageNo);
        mTvCountryOfOrigin = (TextView) findViewById(R.id.tvCountryOfOrigin);
        mTvProductDescription = (TextView) findViewById(R.id.tvProductDescription);
        mBtnViewMoreDetails = (Button) findViewById(R.id.btnViewMoreDetails);
        mIvProductHazardous = (ImageView) findViewById(R.id.ivProductHazardous);
        mIvProductTruckShipment = (ImageView) findViewById(R.id.ivProductTruckShipment);
        mIvProductCutToLength = (ImageView) findViewById(R.id.ivProductCutToLength);
        mIvProductPhaseOut = (ImageView) findViewById(R.id.ivProductPhaseOut);
        mIvProductSafetyDataSheet = (ImageView) findViewById(R.id.ivProductSafetyDataSheet);
        mIvTariffIcon = (ImageView) findViewById(R.id.ivTariffIcon);
        mIvProductProp65Warning = (ImageView) findViewById(R.id.ivProductProp65Warning);
        mIvMadeInUSA = (ImageView) findViewById(R.id.ivMadeInUSA);
        mIvProductHazardousTypeAir = (ImageView) findViewById(R.id.ivProductHazardousTypeAir);
        mLlHazardous = (LinearLayout) findViewById(R.id.llHazardous);
        mLlTruckShipment = (LinearLayout) findViewById(R.id.llTruckShipment);
        mLlCutToLength = (LinearLayout) findViewById(R.id.llCutToLength);
        mLlPhaseOut = (LinearLayout) findViewById(R.id.llPhaseOut);
        mLlSafetyDataSheet = (LinearLayout) findViewById(R.id.llSafetyDataSheet);
        mLlTariffIcon = (LinearLayout) findViewById(R.id.llTariffIcon);
        mLlProp65Warning = (LinearLayout) findViewById(R.id.llProp65Warning);
        mLlMadeInUSA = (LinearLayout) findViewById(R.id.llMadeInUSA);
        mLlHazardousTypeAir = (LinearLayout) findViewById(R.id.llHazardousTypeAir);
        mLlQtyPriceDetails = (LinearLayout) findViewById(R.id.llQtyPriceDetails);
        mLlMultipleOfMinQuantity = (LinearLayout) findViewById(R.id.llMultipleOfMinQuantity);
        mBorderQtyPriceDetails = (View) findViewById(R.id.borderQtyPriceDetails);
        mTvItemNotes = (TextView) findViewById(R.id.tvItemNotes);
        mTvMultipleOfMinQuantity = (TextView) findViewById(R.id.tvMultipleOfMinQuantity);
        mIvProductImage = (ImageView) findViewById(R.id.ivProductImage);
        mRlProductDetails = (RelativeLayout) findViewById(R.id.rl_product_details);
        mTvTariffIcon = (TextView) findViewById(R.id.tvTariffIcon);
        mTvProp65Warning = (TextView) findViewById(R.id.tvProp65);
        mNestedScrollViewProductDetails = (NestedScrollView) findViewById(R.id.product_detail_scroll_view);
        mLLSpecsDetails = (LinearLayout) findViewById(R.id.ll_specs_details);
        mProgressBarImage = (ProgressBar) findViewById(R.id.progressBarProductImage);
        mLineAboveSpecs = (View) findViewById(R.id.line_above_specs);
        mTvHazardousText = (TextView) findViewById(R.id.tvHazardousText);
    }

    /**
     * Method to initialize the listeners of the UI components
     */
    @Override
    public void initializeUI() {
        // All clicks go to this activity's onClick, which tells the views apart by identity; the
        // safety data sheet row itself is clickable, not only its icon.
        mIvExpandMyInventoryInfo.setOnClickListener(this);
        mIvExpandSpecs.setOnClickListener(this);
        mIvDecreaseQuantity.setOnClickListener(this);
        mIvIncreaseQuantity.setOnClickListener(this);
        mBtnViewMoreDetails.setOnClickListener(this);
        mLlSafetyDataSheet.setOnClickListener(this);

        // Launch extras: PartObject and partDetailsList are Serializable, ItemQuantity is a
        // string, ItemPosition an int, and both boolean flags default to false when absent.
        mPartObject = (Part) getIntent().getSerializableExtra("PartObject");
        mPartDetailObject = (PartDetails) getIntent().getSerializableExtra("partDetailsList");
        mTvProductQuantity.setText(getIntent().getExtras().getString("ItemQuantity"));
        mPartPosition = getIntent().getExtras().getInt("ItemPosition");
        mIsOrderLabelScreen = getIntent().getExtras().getBoolean("IS_ORDER_LABEL_SCREEN", false);
        mIsCartSyncEnabled = getIntent().getExtras().getBoolean("CartSyncEnabled");

        // The quantity text must be a plain integer such as "12" (surrounding spaces are trimmed);
        // any other text makes parseInt throw NumberFormatException.
        mProductCount = Integer.parseInt(mTvProductQuantity.getText().toString().trim());

        //If the part has restrictions hide the Quantity & price view and Minimum Multiple quantity view
        if (!GeneralPresenter.checkAnyRestrictedItemsExists(mPartObject, mPartDetailObject.isHasRestrictedParts(),
                mPartDetailObject.isShipToLevelRestricted(), mIsCartSyncEnabled)) {
            mLlQtyPriceDetails.setVisibility(View.VISIBLE);
            mBorderQtyPriceDetails.setVisibility(View.VISIBLE);
            mLlMultipleOfMinQuantity.setVisibility(View.VISIBLE);
        } else {
            mLlQtyPriceDetails.setVisibility(View.GONE);
            mBorderQtyPriceDetails.setVisibility(View.GONE);
            mLlMultipleOfMinQuantity.setVisibility(View.GONE);
        }

        // The multiple-of hint appears only for a minimum order quantity above 1; with 5,
        // enter_multiples_of is formatted with 5. INVISIBLE rather than GONE keeps the hint's
        // space in the layout.
        if (mPartObject.getOrderingInfo() != null && (mPartObject.getOrderingInfo().getMinimumOrderQuantity()) > 1) {
            String multipleText = String.format(getString(R.string.enter_multiples_of), mPartObject.getOrderingInfo().getMinimumOrderQuantity());
            mTvMultipleOfMinQuantity.setText(multipleText);
            mTvMultipleOfMinQuantity.setVisibility(View.VISIBLE);
        } else {
            mTvMultipleOfMinQuantity.setVisibility(View.INVISIBLE);
        }

        // Starting total: with quantity 3 and a getYourPrice result of 4.50, 3 * 4.50 = 13.5 is
        // formatted by AppUtils and prefixed with a dollar sign. Without ordering info or price,
        // the total keeps its layout text.
        if (mPartObject.getOrderingInfo() != null && mPartObject.getOrderingInfo().getPrice() != null) {
            double finalPrice = GeneralPresenter.getYourPrice(mPartObject, mProductCount);
            double totalProductCost = mProductCount * finalPrice;
            mTvTotalProductCost.setText("$" + AppUtils.getDecimalCurrencyFormat(totalProductCost));
        }

        if (mPartObject.getAllImages() != null && !mPartObject.getAllImages().isEmpty()) {
            // Only the first image is used.
            String image = String.format(getString(R.string.product_image_url), mPartObject.getAllImages().get(0).getLargeImageLink());
            // The progress bar is shown before loading and hidden in both callbacks, so it goes
            // away whether Picasso loads the picture or falls back to default_product_image.
            mProgressBarImage.setVisibility(View.VISIBLE);
            Picasso.with(this).load(image).error(R.drawable.default_product_image).into(mIvProductImage,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            mProgressBarImage.setVisibility(View.GONE);
                        }
                    });

        } else {
            // Parts without images load a fixed placeholder image address instead, with the same
            // progress-bar and error-drawable handling as above.
            mProgressBarImage.setVisibility(View.VISIBLE);
            Picasso.with(this).load("https://cdn.partsupplier.example/global/images/ProductImages/noimageavailable.gif").error(R.drawable.default_product_image).into(mIvProductImage,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            mProgressBarImage.setVisibility(View.GONE);
                        }
                    });
        }

        //Setting values in the views
        settingValuesInTextViews(mPartObject);

        // Whenever the specs list gets filled, in this branch or the next, the separator line
        // above the specs is hidden.
        if (mPartObject.getSpecifications() != null) { //Setting product specs in recycler view
            List<Specification> specificationsList = mPartObject.getSpecifications();
            mProductSpecsAdapter = new ProductSpecsAdapter(this, specificationsList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mProductSpecsRecyclerView.setLayoutManager(mLayoutManager);
            mProductSpecsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mProductSpecsRecyclerView.setAdapter(mProductSpecsAdapter);
            mLineAboveSpecs.setVisibility(View.GONE);

        } else if (mPartObject.getShortDescription() != null) {
            // Fallback list of one row whose name is the short description and whose value is the
            // marker NO_SPECS; ProductSpecsAdapter receives it like any other specification.
            List<Specification> specificationsList = new ArrayList<Specification>();
            Specification specification = new Specification();
            specification.setName(mPartObject.getShortDescription());
            specification.setValue("NO_SPECS");
            specificationsList.add(specification);
            mProductSpecsAdapter = new ProductSpecsAdapter(this, specificationsList);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            mProductSpecsRecyclerView.setLayoutManager(mLayoutManager);
            mProductSpecsRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mProductSpecsRecyclerView.setAdapter(mProductSpecsAdapter);
            mLineAboveSpecs.setVisibility(View.GONE);

        } else {
            // With neither specifications nor a short description, the whole specs block is
            // removed and the separator line shown instead.
            mLineAboveSpecs.setVisibility(View.VISIBLE);
            mLLSpecsDetails.setVisibility(View.GONE);
        }

        // Created after the views are filled; findTotalPrice dereferences it, and that only runs
        // on stepper clicks, which come after onCreate returns.
        mProductDetailsPresenter = new ProductDetailsPresenter(this);

        // Only on the order-label screen are both stepper icons passed to AppUtils.setAlphaToView
        // with full opacity and false; their click listeners stay attached either way.
        if (mIsOrderLabelScreen) {
            AppUtils.setAlphaToView(mIvDecreaseQuantity, 1.0f, false);
            AppUtils.setAlphaToView(mIvIncreaseQuantity, 1.0f, false);
        }

    }

    /**
     * Method to set values in the respective TextViews
     *
     * @param partObject
     */
    private void settingValuesInTextViews(Part partObject) {
        if (partObject.getBrand() != null) {
            // With a brand, the name is "Brand - description"; the string concatenation turns the
            // parsed HTML into plain text, while the branch without a brand keeps the styled
            // Spanned result.
            mTvProductName.setText(partObject.getBrand().getName() + " - " + Html.fromHtml(GeneralPresenter.getSpecialCharacterReplaced(this, partObject.getDescription())));
            mTvBrandName.setText(partObject.getBrand().getName());
        } else {
            mTvProductName.setText(Html.fromHtml(GeneralPresenter.getSpecialCharacterReplaced(this, partObject.getShortDescription())));
        }
        // The unit price text comes from GeneralPresenter for the current mProductCount, so it
        // follows the quantity passed in.
        mTvProductCost.setText(GeneralPresenter.getYourPriceDisplayText(partObject, mProductCount));
        mTvMSCPartNo.setText(partObject.getBasePartNumber());

        if (partObject.getManufacturerPartNumber() != null) {
            mTvMfrPartNo.setText(partObject.getManufacturerPartNumber());
        }

        // The UPC field is always blanked; no part value is written to it.
        mTvUPCPartNo.setText("");

        if (partObject.getCountriesOfOrigin() != null) {
            // Only the first country of origin is shown, case-converted by AppUtils and trimmed;
            // an empty non-null list would throw on get(0).
            mTvCountryOfOrigin.setText(AppUtils.convertToCamelCase(partObject.getCountriesOfOrigin().get(0)).trim());
        } else {
            mTvCountryOfOrigin.setText("");
        }

        // A non-empty list shows the first publication's page number; an empty list leaves the
        // text as the layout set it, while a null list clears it.
        if (partObject.getPublications() != null) { //Displays the product big book page numbers
            if (partObject.getPublications().size() > 0) {
                mTvBigBookPageNo.setText(partObject.getPublications().get(0).getPageNumber());
            }
        } else {
            mTvBigBookPageNo.setText("");
        }

        if (partObject.getOrderingInfo() != null) { //Displays the product stock availability
            // Numeric stock text such as "12" is replaced by the product_in_stock string;
            // non-numeric text, or null, which isValidInteger also rejects, is shown as it is.
            if (!isValidInteger(partObject.getOrderingInfo().getInStockDisplayText())) {
                mTvStockDisplay.setText(partObject.getOrderingInfo().getInStockDisplayText());
            } else {
                mTvStockDisplay.setText(getString(R.string.product_in_stock));
            }
        }

        // displayDSLeadTimeMessage runs last on purpose of order: it may overwrite the stock text
        // set just above.
        mTvProductDescription.setText(Html.fromHtml(GeneralPresenter.getSpecialCharacterReplaced(this, partObject.getShortDescription())));
        displayItemNotes(partObject);
        showStrikeListPrice(partObject);
        displayDSLeadTimeMessage(partObject);
    }

    /**
     * Returns true only when the text parses as an int; null, blank, decimal or out-of-range text
     * all raise NumberFormatException inside valueOf and yield false.
     */
    public static Boolean isValidInteger(String str) {
        Integer number;
        try {
            number = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return false;
        }
        // After a successful valueOf the number is never null, so reaching this line always
        // returns true.
        return number != null;
    }

    /**
     * Method to listens the Click events of the UI components which are instantiated in this class
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        // Views are compared by reference against the cached fields, so only the views registered
        // in setCommonToolBar and initializeUI reach a branch.
        if (view == mIvExpandMyInventoryInfo) {
            // No action for this view
        } else if (view == mIvExpandSpecs) {
            // Toggles the specs section and its plus/minus icon; on expanding, focusOnView scrolls
            // the section into sight.
            if (mLlExpandProductSpecs.getVisibility() == View.GONE) {
                mIvExpandSpecs.setImageResource(R.drawable.ic_minus);
                mLlExpandProductSpecs.setVisibility(View.VISIBLE);
                focusOnView();
            } else if (mLlExpandProductSpecs.getVisibility() == View.VISIBLE) {
                mIvExpandSpecs.setImageResource(R.drawable.ic_plus);
                mLlExpandProductSpecs.setVisibility(View.GONE);
            }
        } else if (view == mIvDecreaseQuantity) {
            // Lowers the quantity by one minimum-order step only while more than one step remains:
            // with a minimum of 5, 10 becomes 5, but 5 stays 5.
            if (mProductCount > (1 * mPartObject.getOrderingInfo().getMinimumOrderQuantity())) {
                mProductCount = Integer.parseInt(mTvProductQuantity.getText().toString().trim());
                mProductCount -= mPartObject.getOrderingInfo().getMinimumOrderQuantity();
                mTvProductCost.setText(GeneralPresenter.getYourPriceDisplayText(mPartObject, mProductCount));
                showStrikeListPrice(mPartObject);
                findTotalPrice();
            }
        } else if (view == mIvIncreaseQuantity) {
            // Adds one minimum-order step to the shown quantity; the result is displayed and
            // priced only up to 9999, so with a minimum of 5, 9995 plus 5 gives 10000 and the
            // screen keeps 9995.
            mProductCount = Integer.parseInt(mTvProductQuantity.getText().toString().trim());
            mProductCount += mPartObject.getOrderingInfo().getMinimumOrderQuantity();
            if (mProductCount <= 9999) {
                mTvProductCost.setText(GeneralPresenter.getYourPriceDisplayText(mPartObject, mProductCount));
                showStrikeListPrice(mPartObject);
                findTotalPrice();
            }
        } else if (view == mBtnViewMoreDetails) {
            // Opens the more-details screen, passing only the base part number.
            Intent intent = new Intent(this, ProductViewMoreDetailsActivity.class);
            intent.putExtra("PartNumber", mPartObject.getBasePartNumber());
            startActivity(intent);
        } else if (view == mLlSafetyDataSheet) {
            // Builds the PDF address from safety_data_sheet_pdf_url plus the part's path; an empty
            // or null path does nothing.
            if (mPartObject.getPathForMSDS() != null && !mPartObject.getPathForMSDS().isEmpty()) {
                String url = getString(R.string.safety_data_sheet_pdf_url) + mPartObject.getPathForMSDS();
                openPDF(url);
            }
        } else if (view == mIVBackOrScanButton) {
            // The toolbar arrow returns the same result as the system back key.
            onBackButtonPressed();
        }
    }

    /**
     * Method to focus specs view
     */
    private final void focusOnView() {
        // The scroll is posted to the view's queue, so it runs after this click returns and the
        // newly visible specs block can report its top position.
        mNestedScrollViewProductDetails.post(new Runnable() {
            public void run() {
                mNestedScrollViewProductDetails.scrollTo(0, mLLSpecsDetails.getTop());
            }
        });
    }

    /**
     * Method to fetch the product quantity and calculates the Total Price
     */
    private void findTotalPrice() {
        // Writes mProductCount back to the quantity text first, which is what the next stepper
        // click and onBackButtonPressed read, then shows the formatted total from the presenter.
        mTvProductQuantity.setText(String.valueOf(mProductCount));
        double finalPrice = GeneralPresenter.getYourPrice(mPartObject, mProductCount);
        double totalProductCost = mProductDetailsPresenter.calculateTotalPrice(mProductCount, finalPrice);
        mTvTotalProductCost.setText("$" + AppUtils.getDecimalCurrencyFormat(totalProductCost));
    }

    /**
     * Sends updated quantity details to Review Cart screen when click back button (System button, SW button)
     */
    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar arrow, so the quantity is always
        // returned.
        onBackButtonPressed();
    }

    private void onBackButtonPressed() {
        Intent intent = new Intent(this, ReviewCartActivity.class);
        // Sends the quantity as an Integer parsed from the shown text, not mProductCount, together
        // with the original position and the part number from mPartDetailObject.
        intent.putExtra("ItemQuantity", Integer.valueOf(mTvProductQuantity.getText().toString().trim()));
        intent.putExtra("ItemPosition", mPartPosition);
        intent.putExtra("PartNumber", mPartDetailObject.getPartNumber());
        // The result code passed is the REQ_CODE_PRODUCT_DETAILS_COUNT constant rather than a
        // standard RESULT_ value, so the caller must check for that constant.
        setResult(AppConstants.REQ_CODE_PRODUCT_DETAILS_COUNT, intent);
        finish();
    }

    /**
     * Method to display item notes for its product details (Hazardous, Tariff, etc.)
     *
     * @param partObject
     */
    private void displayItemNotes(Part partObject) {
        // The counter must start at 0 before the helpers below each add 1 for a note they show;
        // the final count decides the heading's visibility.
        mItemCount = 0;
        displayHazardousItem(partObject);
        displayMadeInUSAItem(partObject);
        displayEcoFriendlyItemAll(partObject);

        // The truck and cut-to-length helpers dereference ordering info, so without it their rows
        // are hidden here instead of calling them.
        if (partObject.getOrderingInfo() != null) {
            displayTruckableItem(partObject);
            displayCutToLengthItem(partObject);
        } else {
            mIvProductTruckShipment.setVisibility(View.GONE);
            mLlTruckShipment.setVisibility(View.GONE);
            mIvProductCutToLength.setVisibility(View.GONE);
            mLlCutToLength.setVisibility(View.GONE);
        }
        displayPhasedOutItem(partObject);
        displaySDSItem(partObject);
        displayTariffIcon(partObject);
        displayProp65Item(partObject);
        // INVISIBLE keeps the heading's space when no notes apply.
        if (mItemCount > 0) {
            mTvItemNotes.setVisibility(View.VISIBLE);
        } else {
            mTvItemNotes.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a list price if it is greater than the original price
     *
     * @param partObject
     */
    private void showStrikeListPrice(Part partObject) {
        // Needs both a price and ordering info; otherwise the list price is hidden.
        if (partObject.getPrice() != null && partObject.getOrderingInfo() != null) {

            int pricingUnitQuantity = 1;

            // A pricing unit above 1 scales both prices; null or 1 leaves the multiplier at 1.
            if (partObject.getOrderingInfo().getPricingUnit() != null && partObject.getOrderingInfo().getPricingUnit() > 1) {
                pricingUnitQuantity = partObject.getOrderingInfo().getPricingUnit();
            }

            // Both prices use the current quantity's tier: with list 2.50, your price 2.00 and a
            // pricing unit of 10, 25.0 is compared with 20.0.
            Double listPrice = GeneralPresenter.getListPrice(partObject, mProductCount) * pricingUnitQuantity;
            Double originalPrice = GeneralPresenter.getYourPrice(partObject, mProductCount) * pricingUnitQuantity;

            if (listPrice > originalPrice) {
                mTvListPrice.setVisibility(View.VISIBLE);
                // The list price is shown only when it is higher; listPrice + "" gives text such
                // as "25.0" for the UOM formatter. OR-ing the flag keeps the view's other paint
                // flags.
                mTvListPrice.setText(GeneralPresenter.getPriceDisplayTextWithUOM(partObject, listPrice + ""));
                mTvListPrice.setPaintFlags(mTvListPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mTvListPrice.setVisibility(View.GONE);
            }
        } else {
            mTvListPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display the Hazardous item note for the products
     *
     * @param partObject
     */
    private void displayHazardousItem(Part partObject) {
        // Any code other than null or "OK" shows the air-type row and counts one note, even if
        // displayHazardousItemNotes then hides the main hazardous row for an unknown code.
        if (partObject.getHazardousTypeCode() != null && !partObject.getHazardousTypeCode().equals("OK")) { //Displaying the Hazardous Item note
            displayHazardousItemNotes(partObject);
            mLlHazardousTypeAir.setVisibility(View.VISIBLE);
            mIvProductHazardousTypeAir.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvProductHazardous.setVisibility(View.GONE);
            mLlHazardous.setVisibility(View.GONE);
            mLlHazardousTypeAir.setVisibility(View.GONE);
            mIvProductHazardousTypeAir.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Hazardous Item Notes Title & Description
     *
     * @param partObject
     */
    private void displayHazardousItemNotes(Part partObject) {
        // Codes "DT", "DO" and "LQ" get item_is_hazardous and "LI", "LM", "MI" and "MM" get
        // item_is_hazardous_regulated; any other code hides the main hazardous row.
        if (partObject.getHazardousTypeCode().equals("DT") || partObject.getHazardousTypeCode().equals("DO") || partObject.getHazardousTypeCode().equals("LQ")) {
            mLlHazardous.setVisibility(View.VISIBLE);
            mIvProductHazardous.setVisibility(View.VISIBLE);
            mTvHazardousText.setText(R.string.item_is_hazardous);
        } else if (partObject.getHazardousTypeCode().equals("LI") || partObject.getHazardousTypeCode().equals("LM") || partObject.getHazardousTypeCode().equals("MI") || partObject.getHazardousTypeCode().equals("MM")) {
            mLlHazardous.setVisibility(View.VISIBLE);
            mIvProductHazardous.setVisibility(View.VISIBLE);
            mTvHazardousText.setText(R.string.item_is_hazardous_regulated);
        } else {
            mLlHazardous.setVisibility(View.GONE);
            mIvProductHazardous.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Made in USA Item Note
     *
     * @param partObject
     */
    private void displayMadeInUSAItem(Part partObject) {
        // The null check avoids unboxing a null Boolean; null counts as false.
        if (partObject.getIsMadeInUSA() != null && partObject.getIsMadeInUSA()) {
            mIvMadeInUSA.setVisibility(View.VISIBLE);
            mLlMadeInUSA.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvMadeInUSA.setVisibility(View.GONE);
            mLlMadeInUSA.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display all Eco Friendly Item Notes
     *
     * @param partObject
     */
    private void displayEcoFriendlyItemAll(Part partObject) {
        // Each icon runs both eco-friendly helpers, but only those whose link begins with ENER add
        // to the count, matching the helpers' own filter.
        if (partObject.getIcons() != null && partObject.getIcons().size() > 0) {
            mLlEcoFriendlyItemNotesRow = (LinearLayout) findViewById(R.id.llEcoFriendlyItemNotesRow);
            mLlEcoFriendlyDetailsRow = (LinearLayout) findViewById(R.id.llEcoFriendlyDetailsRow);

            for (int index = 0; index < partObject.getIcons().size(); index++) {
                displayEcoFriendlyItemNotes(partObject, index);
                displayEcoFriendlyItemNotesDetailedDescription(partObject, index);
                // Only icons whose link starts with "ENER" add to the note count.
                if ((partObject.getIcons().get(index).getSmallImageLink().substring(0, 4)).equals("ENER")) {
                    // Each icon link must be at least 4 characters long, or substring throws
                    // StringIndexOutOfBoundsException.
                    mItemCount++;
                }
            }
        }
    }

    /**
     * Method to display Eco Friendly Item Notes
     *
     * @param partObject
     */
    private void displayEcoFriendlyItemNotes(Part partObject, int index) {
        // Adds one small image per matching icon to the notes row; views are only added, never
        // removed, so the row is filled once per onCreate.
        if ((partObject.getIcons().get(index).getSmallImageLink().substring(0, 4)).equals("ENER")) { //To check the items starting with keyword 'ENER' (Eco Friendly Items)
            LayoutInflater itemNotesImageLayoutInflater = LayoutInflater.from(this);
            // Inflated without a parent, so the layout params set below decide the image size.
            View itemNotesImage = itemNotesImageLayoutInflater.inflate(R.layout.row_item_notes_image, null);

            ImageView ivEcoFriendlyItemNotesImage = (ImageView) itemNotesImage.findViewById(R.id.ivEcoFriendlyItemNotesImage);
            Resources resources = getResources();

            // getDimension already returns pixels for the current density; the cast truncates, and
            // the same value is used for width and height to give a square.
            float height = resources.getDimension(R.dimen.item_notes_image_size_eco_friendly);
            // The dimension is already in pixels for the current screen density.
            int heightPixels = (int) height; //Uses the dimension already scaled to the screen density
            ivEcoFriendlyItemNotesImage.setLayoutParams(new LinearLayout.LayoutParams(heightPixels, heightPixels));

            String imageURL = "https://cdn.partsupplier.example/global/application-content/images/specialConditions/large/" + partObject.getIcons().get(index).getSmallImageLink();
            Picasso.with(this).load(imageURL).placeholder(R.drawable.progress_animation)
                    .error(R.drawable.item_notes_default_product_image)
                    .into(ivEcoFriendlyItemNotesImage);
            // The row is found in displayEcoFriendlyItemAll before this helper is called; calling
            // the helper on its own would hit a null row.
            mLlEcoFriendlyItemNotesRow.addView(itemNotesImage);
        }
    }

    /**
     * Method to display Eco Friendly Detailed Item Notes
     *
     * @param partObject
     */
    private void displayEcoFriendlyItemNotesDetailedDescription(Part partObject, int index) {
        if ((partObject.getIcons().get(index).getSmallImageLink().substring(0, 4)).equals("ENER")) { //To check the items starting with keyword 'ENER' (Eco Friendly Items)
            LayoutInflater itemNotesInflater = LayoutInflater.from(this);
            View itemNotesDetails = itemNotesInflater.inflate(R.layout.row_item_notes_details_layout, null);

            ImageView imgItemNotesEcoFriendlyItem = (ImageView) itemNotesDetails.findViewById(R.id.ivEcoFriendlyItem);
            TextView tvEcoNotesText = (TextView) itemNotesDetails.findViewById(R.id.tvEcoFriendlyItem);
            String imageURL = "https://cdn.partsupplier.example/global/application-content/images/specialConditions/large/" + partObject.getIcons().get(index).getSmallImageLink();
            Picasso.with(this).load(imageURL).placeholder(R.drawable.progress_animation)
                    .error(R.drawable.item_notes_default_product_image)
                    .into(imgItemNotesEcoFriendlyItem);

            // Characters 4 and 5 of the link are parsed as an index into
            // eco_friendly_items_description: a link beginning ENER07 selects entry 7. Non-digit
            // characters throw NumberFormatException.
            int ecoFriendlyItemDescIndex = Integer.parseInt(partObject.getIcons().get(index).getSmallImageLink().substring(4, 6));
            // Only indexes below 44 get their detail row; for others the inflated view is dropped,
            // so the image row and count still include the icon.
            if (ecoFriendlyItemDescIndex < 44) {
                tvEcoNotesText.setText(getResources().getStringArray(R.array.eco_friendly_items_description)[ecoFriendlyItemDescIndex]);
                mLlEcoFriendlyDetailsRow.addView(itemNotesDetails);
            }
        }
    }

    /**
     * Method to display Truckable Item Note for the products
     *
     * @param partObject
     */
    private void displayTruckableItem(Part partObject) {
        // Only called when ordering info exists; the truck flag is unboxed directly, so it must
        // not be null.
        if (partObject.getOrderingInfo().getIsTruckShipment()) {
            mIvProductTruckShipment.setVisibility(View.VISIBLE);
            mLlTruckShipment.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvProductTruckShipment.setVisibility(View.GONE);
            mLlTruckShipment.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Cut To Length Item Note for the products
     *
     * @param partObject
     */
    private void displayCutToLengthItem(Part partObject) {
        // Only the exact part type "CUT_TO_LENGTH" shows this note.
        if (partObject.getOrderingInfo().getPartType() != null && partObject.getOrderingInfo().getPartType().equals("CUT_TO_LENGTH")) {
            mIvProductCutToLength.setVisibility(View.VISIBLE);
            mLlCutToLength.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvProductCutToLength.setVisibility(View.GONE);
            mLlCutToLength.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Phased Out Item Note for the products
     *
     * @param partObject
     */
    private void displayPhasedOutItem(Part partObject) {
        // A "PHASED_OUT" part shows the note only when GeneralPresenter reports it is not in
        // inventory.
        if (partObject.getPartStatusType() != null && partObject.getPartStatusType().equals("PHASED_OUT") &&
                !GeneralPresenter.isItemInInventory(partObject)) {
            mIvProductPhaseOut.setVisibility(View.VISIBLE);
            mLlPhaseOut.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvProductPhaseOut.setVisibility(View.GONE);
            mLlPhaseOut.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Safety Data Sheet Item Note & PDF for the products
     *
     * @param partObject
     */
    private void displaySDSItem(Part partObject) {
        // The row shown here is also the click target that opens the PDF in onClick, which repeats
        // the same path check.
        if (partObject.getPathForMSDS() != null && !partObject.getPathForMSDS().isEmpty()) {
            mIvProductSafetyDataSheet.setVisibility(View.VISIBLE);
            mLlSafetyDataSheet.setVisibility(View.VISIBLE);
            mItemCount++;
        } else {
            mIvProductSafetyDataSheet.setVisibility(View.GONE);
            mLlSafetyDataSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Tariff Item Note for the products
     *
     * @param partObject
     */
    private void displayTariffIcon(Part partObject) {
        // A null tariff flag counts as false; the message text is set only when the note is shown.
        if (partObject.getHasTariff() != null && partObject.getHasTariff()) {
            mIvTariffIcon.setVisibility(View.VISIBLE);
            mLlTariffIcon.setVisibility(View.VISIBLE);
            mItemCount++;
            mTvTariffIcon.setText(getString(R.string.tariff_icon_msg));
        } else {
            mIvTariffIcon.setVisibility(View.GONE);
            mLlTariffIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Prop65 Item Note for the products
     *
     * @param partObject
     */
    private void displayProp65Item(Part partObject) {
        // The warning is formatted into prop_65_message and parsed as HTML; LinkMovementMethod
        // makes links in it respond to taps.
        if (partObject.getProp65Warning() != null && !partObject.getProp65Warning().isEmpty()) {
            mIvProductProp65Warning.setVisibility(View.VISIBLE);
            mLlProp65Warning.setVisibility(View.VISIBLE);
            mItemCount++;
            mTvProp65Warning.setText(Html.fromHtml(String.format(getString(R.string.prop_65_message), partObject.getProp65Warning())));
            mTvProp65Warning.setClickable(true);
            mTvProp65Warning.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mIvProductProp65Warning.setVisibility(View.GONE);
            mLlProp65Warning.setVisibility(View.GONE);
        }
    }

    /**
     * Method to display Drop Ship Lead Time Message
     *
     * @param partObject
     */
    private void displayDSLeadTimeMessage(Part partObject) {
        // Applies only when the stock text is exactly "Drop Ship from Mfr.", replacing it with
        // ds_lead_time_msg formatted with an empty argument.
        if (partObject.getOrderingInfo() != null && partObject.getOrderingInfo().getInStockDisplayText() != null
                && partObject.getOrderingInfo().getInStockDisplayText().equals("Drop Ship from Mfr.")) {
            mTvStockDisplay.setText(String.format(getString(R.string.ds_lead_time_msg), ""));
            if (partObject.getIcons() != null && partObject.getIcons().size() > 0) {
                for (int index = 0; index < partObject.getIcons().size(); index++) {
                    // Each icon's type must be non-null, since equals is called on it.
                    if (partObject.getIcons().get(index).getType().equals("ICON")) {
                        if (partObject.getIcons().get(index).getSmallImageLink() != null && partObject.getIcons().get(index).getSmallImageLink().startsWith("sw")) {
                            String smallImageLink = partObject.getIcons().get(index).getSmallImageLink();

                            // The icon link is used as a string resource name; getIdentifier
                            // returns 0 when no such resource exists, so the message view then
                            // shows but keeps its earlier text.
                            int resId = getResources().getIdentifier(smallImageLink, "string", getPackageName());
                            mTvDSLeadTimeMsg.setVisibility(View.VISIBLE);
                            if (resId > 0) {
                                mTvDSLeadTimeMsg.setText(getString(resId));
                            }
                            // Stops at the first ICON link starting with sw, so the message view
                            // stays visible.
                            break;
                        }
                    }
                    // Every non-matching icon hides the message, so it ends hidden unless the loop
                    // breaks on a match.
                    mTvDSLeadTimeMsg.setVisibility(View.GONE);
                }
            } else {
                mTvDSLeadTimeMsg.setVisibility(View.GONE);
            }
        } else {
            mTvDSLeadTimeMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Method to open pdf files
     *
     * @param url
     */
    private void openPDF(String url) {
        try {
            // Asks any installed app to show the address as application/pdf; when none can,
            // startActivity throws ActivityNotFoundException and an error is shown on the details
            // layout.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "application/pdf");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            AppUtils.showErrorStatus(ProductDetailsActivity.this, mRlProductDetails, ErrorType.ERROR_NO_PDF_OPEN);
        }
    }

    /**
     * Gets the context of the Activity
     *
     * @return this activity as the context
     */
    @Override
    public Context getActivityContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }
}
