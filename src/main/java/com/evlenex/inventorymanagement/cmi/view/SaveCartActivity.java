/*
 * Asks the user for a cart name and saves the current items as a new cart or under a new name.
 * onCreate takes the scanned-item and part-detail lists from RuntimeData, and the caller class
 * name, current cart name and auto-save flag from the intent. initUI wires the name field and
 * buttons, and initializeUI creates the SaveCartPresenter and loads the caller class.
 * handleSaveCart checks the name and asks the presenter to save. The outcome comes back as an
 * ErrorType on the EventBus and is handled in onEventMainThread. Results go back to the caller
 * with result code 100, carrying the cart name and a renamed flag.
 */
package com.evlenex.inventorymanagement.cmi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.SaveCartContract;
import com.evlenex.inventorymanagement.cmi.presenter.SaveCartPresenter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class SaveCartActivity extends BaseActivity implements SaveCartContract.View,View.OnClickListener{

    private static final int DELAY_TIME_OUT=3000;

    private SaveCartContract.Presenter mPresenter;
    private Button mSaveCartBtn;
    private Button mCancelCartBtn;
    private EditText mCartNameEditText;
    private ArrayList<ScannedItemDetails> mScannedItemDetailsArrayList;
    private ArrayList<PartDetails> mPartDetailsArrayList;
    private String mCartName;
    private String mCaller;
    private Class mCallerClass;
    private LinearLayout mSaveCartLayout;
    private boolean mIsAutoSaveCart;
    private boolean mIsCartRenamed;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_save_cart);
        getWindow().setStatusBarColor(getResources().getColor(R.color.msc_bg));

        //get string from intent
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            mScannedItemDetailsArrayList= RuntimeData.getInstance().getScannedItemDetailList();
            mPartDetailsArrayList=RuntimeData.getInstance().getPartDetails();
            mCaller=extras.getString("caller");
            // The default is an empty string, which handleSaveCart treats as a brand-new cart
            // rather than a rename.
            mCartName = extras.getString("cartName","");
            mIsAutoSaveCart = extras.getBoolean("autoSaveCart");
        }
        initUI();
        initializeUI();
    }

    @Override
    public void initUI() {

        mSaveCartBtn = (Button) findViewById(R.id.save_cart_button);
        mCartNameEditText = (EditText) findViewById(R.id.cart_name_edittext);
        mCancelCartBtn = (Button) findViewById(R.id.cancel_button);
        mSaveCartBtn.setOnClickListener(this);
        mCancelCartBtn.setOnClickListener(this);
        mSaveCartLayout=(LinearLayout)findViewById(R.id.save_cart_layout);


        // disable the save cart button
        AppUtils.setAlphaToView(mSaveCartBtn, 0.5f, false);

        mCartNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is disabled only when the change removed text (count 0) and the field
                // is now blank. Typing spaces enables it, for example "  " gives count 1, so
                // handleSaveCart still checks for a blank name and reports CART_NAME_EMPTY.
                if(count == 0 && mCartNameEditText.getText().toString().trim().length() == 0)
                {
                    AppUtils.setAlphaToView(mSaveCartBtn, 0.5f, false);
                }
                else{
                    AppUtils.setAlphaToView(mSaveCartBtn, 1f, true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    @Override
    public void initializeUI() {
        mPresenter = new SaveCartPresenter(this);

        mSaveCartBtn.setOnClickListener(this);
        mCancelCartBtn.setOnClickListener(this);
        mCartNameEditText.setOnClickListener(this);


        try {
            // mCaller must hold a fully qualified class name. If it cannot be loaded, the
            // exception is only printed and mCallerClass stays null, yet it is still used as the
            // target of the result intents.
            mCallerClass=Class.forName(mCaller);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        //back button is disabled
    }

    @Override
    public void onClick(View view) {


                switch (view.getId()) {

                    case R.id.cancel_button:

                        // Cancel returns the cart name received at start, unchanged. The renamed
                        // flag it sends stays false unless an earlier save attempt on this screen
                        // took the rename path.
                        Intent intent = new Intent(getActivityContext(), mCallerClass);
                        intent.putExtra("cartName",mCartName);
                        intent.putExtra("cartRenamed",mIsCartRenamed);
                        setResult(100, intent);
                        finish();

                        break;

                    case R.id.save_cart_button:
                        AppUtils.hideKeyboard(this);
                        handleSaveCart();

                        break;
            }
    }

    private void handleSaveCart()
    {
        boolean isRenameCart=false;
        if (mCartNameEditText != null && mCartNameEditText.getText().toString().trim().equals("")) {
            AppUtils.showErrorStatus(SaveCartActivity.this,mSaveCartLayout,ErrorType.CART_NAME_EMPTY);

        }
        else {
            if (mCartNameEditText != null && !mCartNameEditText.getText().toString().trim().isEmpty()) {

                    // The save goes ahead only if the trimmed name differs from the current cart
                    // name and the presenter reports that no cart has it; otherwise
                    // SAVED_CART_EXIST is shown. For example, with mCartName "Cart1", typing
                    // "Cart1" shows that error, while an unused "Cart2" goes on to save.
                    if (!mCartName.equals(mCartNameEditText.getText().toString().trim()) && !mPresenter.isCartNameExist(mCartNameEditText.getText().toString().trim())) {

                        // A rename needs an existing non-empty cart name: "Cart1" to "Cart2" is a
                        // rename, while "" to "Cart2" saves a new cart.
                        if(mCartName !=null && ! mCartName.isEmpty() && !mCartName.equals(mCartNameEditText.getText().toString().trim())){
                            isRenameCart=true;
                        }
                        String currentDate = AppUtils.getTodayDate();

                        // If no date is available, nothing is saved and no message is shown.
                        if(currentDate != null){
                            // When part details exist, the presenter converts them and they
                            // replace the scanned-item list taken from RuntimeData.
                            if(mPartDetailsArrayList != null && mPartDetailsArrayList.size()>0) {
                                mScannedItemDetailsArrayList = mPresenter.convertPartDetailsListToScannedItemDetailsList(mPartDetailsArrayList);
                            }

                            if(isRenameCart){
                                mIsCartRenamed=true;
                                CartInfo cartInfo = new CartInfo(mCartNameEditText.getText().toString().trim(), currentDate, mScannedItemDetailsArrayList,mIsAutoSaveCart,mIsCartRenamed);
                                // A rename passes the old trimmed name as the key argument, while
                                // a new cart passes its new name; both put the new name inside
                                // CartInfo.
                                mPresenter.saveToCart(this, cartInfo, mCartName.trim(), isRenameCart);


                            }else {
                                CartInfo cartInfo = new CartInfo(mCartNameEditText.getText().toString().trim(), currentDate, mScannedItemDetailsArrayList,mIsAutoSaveCart,mIsCartRenamed);
                                mPresenter.saveToCart(this, cartInfo, mCartNameEditText.getText().toString().trim(), isRenameCart);

                            }
                        }
                    }else {
                        AppUtils.showErrorStatus(getActivityContext(),mSaveCartLayout,ErrorType.SAVED_CART_EXIST);
                    }

            } else {

                Toast.makeText(getApplicationContext(), "Please enter value in edittext", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Receives each object posted on the EventBus and hides the progress bar. It acts only on
     * ErrorType values, and the work is posted with runOnUiThread so views change on the UI
     * thread.
     */
    @Override
    @Subscribe
    public void onEventMainThread(Object object) {

        final Object objectCopy=object;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideProgressbar();
                if (objectCopy instanceof ErrorType) {
                    ErrorType errorType=(ErrorType) objectCopy;
                    switch (errorType) {

                        case SAVED_CART_ERROR:
                            AppUtils.showErrorStatus(getActivityContext(),mSaveCartLayout,ErrorType.SAVED_CART_ERROR);
                            break;
                        case SAVED_CART_EXIST:
                            AppUtils.showErrorStatus(getActivityContext(),mSaveCartLayout,ErrorType.SAVED_CART_EXIST);
                            break;
                        // Starts the inherited access-token timer instead of showing an error.
                        case START_ACCESS_TOKEN_ALARM:
                            startAccessTokenTimer(SaveCartActivity.this);
                            break;
                        // After a new-cart save nothing more happens here and the screen stays
                        // open. Only a rename returns the new name to the caller and finishes.
                        case SAVED_CART_SAVED:

                            if(mIsCartRenamed){

                                Intent intent = new Intent(getActivityContext(), mCallerClass);
                                intent.putExtra("cartName",mCartNameEditText.getText().toString().trim());
                                intent.putExtra("cartRenamed",mIsCartRenamed);
                                setResult(100, intent);
                                finish();

                            }

                            break;
                        case NO_INTERNET:
                            AppUtils.showErrorStatus(getActivityContext(),mSaveCartLayout,errorType);
                            break;
                    }
                }
            }
        });
    }
}
