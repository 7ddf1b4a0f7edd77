package com.evlenex.inventorymanagement.cmi.asyncTasks;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.AppConstants.AsyncTaskKeys;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;

import java.util.List;

/**
 * Reads the database into RuntimeData while the splash screen shows: execute(key, context) with
 * ASYNC_FETCH_SAVED_CARTS_COUNT (the saved-carts count) or ASYNC_FETCH_DB_DATA (the signed-in
 * user's settings rows).
 */
public class SplashAsyncTask extends AsyncTask<Object, Void, Void> {

    @Override
    protected Void doInBackground(Object... params) {
        int key = (Integer) params[0];
        Context context = (Context) params[1];
        RuntimeData runtimeData = RuntimeData.getInstance();
        switch (key) {
            case AsyncTaskKeys.ASYNC_FETCH_SAVED_CARTS_COUNT:
                List<CartInfo> savedCarts = DatabaseAdapter.getInstance().getSavedCartsInfoWithNull(context);
                runtimeData.setSavedCartsCount(savedCarts != null ? savedCarts.size() : 0);
                break;
            case AsyncTaskKeys.ASYNC_FETCH_DB_DATA:
                // Each getter reads its settings row once and keeps the value.
                runtimeData.getCustomerId();
                runtimeData.getContactId();
                runtimeData.getXRefCustomerId();
                runtimeData.getXRefContactId();
                runtimeData.getFirstName();
                runtimeData.getLastName();
                break;
        }
        return null;
    }
}
