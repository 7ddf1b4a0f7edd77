/*
 * Lists either shipping addresses or saved payment cards, as set by the IS_PAYMENT_SCREEN extra,
 * in one RecyclerView with a search box above it. The lists come from the RuntimeData singleton,
 * not from the intent. onCreate reads them, then sets up the close button, views and adapter in
 * that order. Each search query goes to the filter of the adapter for the current mode.
 * updateSearchStatus then shows the list, or a mode-specific empty message if the filtered results
 * are missing or empty.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.interfaces.ShippingAddressContract;
import com.evlenex.inventorymanagement.cmi.model.CreditCardInfoAdapter;
import com.evlenex.inventorymanagement.cmi.model.ShippingAddressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * View class which keep provide the Shipping Address List for selected account.
 */
public class ShippingAddressActivity extends AppCompatActivity implements View.OnClickListener, ShippingAddressContract.View {


    private ShippingAddressAdapter mAddressAdapter;
    private CreditCardInfoAdapter mCreditCardInfoAdapter;
    private RecyclerView mAddressListRecyclerView;
    /**
     * Replaced in onCreate by whatever RuntimeData returns, which may be null. Otherwise it stays
     * the empty list.
     */
    private List<ShipToInfo> mShippingAddressList = new ArrayList<>();
    private List<CreditCardInfo> mCreditCardInfo = new ArrayList<>();
    private ShippingAddressActivity mContext;
    private SearchView mSearchView;
    private Button mCloseButton;
    private TextView mTVNoAddressAvailable;
    /**
     * Set from the IS_ORDER_LABEL_SCREEN extra and passed only to the address adapter.
     */
    private boolean isCmiOrderLabel = false;
    /**
     * True switches the whole screen to payment cards: adapter choice, search target and empty
     * message. It defaults to false when the extra is absent.
     */
    private boolean mIsPaymentScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));
        setContentView(R.layout.activity_shipping_address);


        // The lists are read only when the intent carries at least one extra. An intent with no
        // extras leaves both lists empty.
        if (getIntent().getExtras() != null) {
            mShippingAddressList = RuntimeData.getInstance().getShippingAddressList();
            mCreditCardInfo = RuntimeData.getInstance().getCreditCardList();
            mCreditCardInfo = RuntimeData.getInstance().getCreditCardList();
        }

        // Read even without extras; getBooleanExtra falls back to false.
        isCmiOrderLabel = getIntent().getBooleanExtra("IS_ORDER_LABEL_SCREEN", false);
        mIsPaymentScreen = getIntent().getBooleanExtra("IS_PAYMENT_SCREEN", false);
        // initUI has to run before initializeUI, which sets the adapter on the RecyclerView that
        // initUI finds.
        setCommonToolBar();
        initUI();
        initializeUI();
    }

    /**
     * Sets up the close button of the common toolbar.
     */
    private void setCommonToolBar() {
        mCloseButton = (Button) findViewById(R.id.btnCloseButton);
        mCloseButton.setOnClickListener(this);
        mCloseButton.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize tool bar of the activity.
     */
    private void initializeToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.select_shipping_address));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showAddressList() {
        mAddressListRecyclerView.setVisibility(View.VISIBLE);
        mTVNoAddressAvailable.setVisibility(View.GONE);
    }

    /**
     * The empty message follows the mode, so the same TextView reads as no addresses or no
     * payments.
     */
    private void hideAddressList() {
        mAddressListRecyclerView.setVisibility(View.GONE);
        if (!mIsPaymentScreen) {
            mTVNoAddressAvailable.setText(getResources().getString(R.string.there_are_no_addresses_available));
        } else {
            mTVNoAddressAvailable.setText(getResources().getString(R.string.there_are_no_payments_available));
        }
        mTVNoAddressAvailable.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSearchStatus() {
        // For example, in address mode a query that matches nothing leaves zero filtered results,
        // so the list is hidden and the no-addresses message is shown. A null adapter or null
        // results take the same path.
        if (!mIsPaymentScreen) {
            if (mAddressAdapter != null && mAddressAdapter.getFilteredResults() != null && mAddressAdapter.getFilteredResults().size() > 0) {
                showAddressList();
            } else {
                hideAddressList();
            }
        } else {
            if (mCreditCardInfoAdapter != null && mCreditCardInfoAdapter.getFilteredResults() != null && mCreditCardInfoAdapter.getFilteredResults().size() > 0) {
                showAddressList();
            } else {
                hideAddressList();
            }
        }
    }


    /**
     * Initialize UI to manipulate.
     */
    @Override
    public void initUI() {
        mAddressListRecyclerView = (RecyclerView) findViewById(R.id.shippingAddressRecyclerView);
        mSearchView = (SearchView) findViewById(R.id.search_view);
        mTVNoAddressAvailable = (TextView) findViewById(R.id.no_address_available_text);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // In address mode with an empty or null list, the second branch is tried. It
                // filters the card adapter only if one was created. Returning false lets
                // SearchView run its default submit handling.
                if (!mIsPaymentScreen && mShippingAddressList != null && mShippingAddressList.size() > 0) {
                    mAddressAdapter.getSearchFilter().filter(query);
                } else if (mCreditCardInfoAdapter != null && mCreditCardInfo != null && mCreditCardInfo.size() > 0) {
                    mCreditCardInfoAdapter.getSearchFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on every keystroke, including when the text is cleared, so clearing the box
                // re-filters with an empty query.
                if (!mIsPaymentScreen && mShippingAddressList != null && mShippingAddressList.size() > 0) {
                    mAddressAdapter.getSearchFilter().filter(newText);
                } else if (mCreditCardInfoAdapter != null && mCreditCardInfo != null && mCreditCardInfo.size() > 0) {
                    mCreditCardInfoAdapter.getSearchFilter().filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * Initialize basic data for UI components.
     */
    @Override
    public void initializeUI() {
        mContext = this;

        // The card adapter is built in payment mode, and also in address mode when the address
        // list is null.
        if (!mIsPaymentScreen && mShippingAddressList != null) {
            mAddressAdapter = new ShippingAddressAdapter(this, mShippingAddressList, isCmiOrderLabel);


            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mAddressListRecyclerView.setLayoutManager(layoutManager);
            mAddressListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAddressListRecyclerView.setAdapter(mAddressAdapter);
        } else {
            mCreditCardInfoAdapter = new CreditCardInfoAdapter(this, mCreditCardInfo);


            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            mAddressListRecyclerView.setLayoutManager(layoutManager);
            mAddressListRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAddressListRecyclerView.setAdapter(mCreditCardInfoAdapter);
        }

    }

    @Override
    public Context getActivityContext() {
        return mContext;
    }

    /**
     * Listening to the back press button on the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the shipping list in RuntimeData is cleared on destroy, so the next screen that
        // reads it gets null; a screen remade for a configuration change still reads it. The
        // credit card list is left as it is.
        if (!isChangingConfigurations())
            RuntimeData.getInstance().setShippingAddressList(null);
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar close button is registered with this listener, so it is the only case.
        switch (v.getId()) {
            case R.id.btnCloseButton:
                finish();
                break;
        }
    }
}
