package com.evlenex.inventorymanagement.cmi.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import org.greenrobot.eventbus.EventBus;

public class SavedCartIntentService extends IntentService {

    private static final String TAG = SavedCartIntentService.class.getSimpleName();

    public SavedCartIntentService() {
        super("SavedCartIntentService");
    }

    /**
     * This method is invoked on the service's worker thread.
     * It saves the cart in the DB (replacing the old entry on update) and posts the result.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        try {

            Bundle extras = intent.getExtras();

            if (extras != null) {

                CartInfo cartInfo = (CartInfo) extras.getSerializable("CART_INFO");

                String cartName = extras.getString("cartName");

                // getBoolean yields false when IS_UPDATE is absent, so a missing flag is treated
                // as a new cart.
                Boolean isUpdate = extras.getBoolean("IS_UPDATE");

                DatabaseAdapter databaseAdapter = DatabaseAdapter.getInstance();

                ContentValues contentValues = new ContentValues();

                contentValues.put("userid", RuntimeData.getInstance().getCustomerId());

                contentValues.put("data", AppUtils.getStringFromObject(cartInfo));

                // The existing row is looked up by the old cartName extra, while the new row takes
                // the name stored inside cartInfo, so a rename works through delete and insert.
                if (!isUpdate) {

                    contentValues.put("cartName", cartInfo.getCartName());

                    ErrorType result = databaseAdapter.saveCart(this, contentValues);

                    EventBus.getDefault().post(result);
                } else {

                    // The old row goes only when the new one can take its place: a rename onto
                    // another saved cart's name is refused (SAVED_CART_EXIST) and keeps the old cart.
                    if (cartInfo.getCartName().equalsIgnoreCase(cartName) || !databaseAdapter.isSavedCartExists(this, cartInfo.getCartName()))
                        databaseAdapter.deleteCart(this, cartName);

                    // The cart is re-saved whether the old name matched one row, none or several,
                    // and the save result is posted.
                    contentValues.put("cartName", cartInfo.getCartName());

                    ErrorType result = databaseAdapter.saveCart(this, contentValues);

                    EventBus.getDefault().post(result);
                }
            }
        } catch (Exception e) {
            // Any failure, including a missing CART_INFO extra, is only logged and no event is
            // posted.
            LoggerUtils.exception(e);
        }
    }
}
