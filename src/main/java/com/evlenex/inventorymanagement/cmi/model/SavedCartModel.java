/*
 * Saves, lists and deletes named carts in the local database through DatabaseAdapter, and turns
 * part details into scanned-item records. Saving and listing run on a background AsyncTask, and
 * their results are posted on the default EventBus: an ErrorType after a save, and the saved-carts
 * info after a listing. Removal and existence checks run synchronously on the calling thread. A
 * static deletion flag, set from outside, stops a background save from writing while it is set.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.BaseContract;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.AppUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SavedCartModel {
    private static final String TAG = SavedCartModel.class.getSimpleName();
    /**
     * Static, so every instance shares one pending save, and saveCart cancels it before starting
     * the next.
     */
    private static SavedCartAsyncTask mSavedCartAsyncTask;
    /**
     * Static, so the setter on any instance affects saves started by all instances. It is read
     * inside the background save just before each write.
     */
    private static boolean mSavedCartDeletionFlag;
    private BaseContract mView;
    private EventBus mEventBus;

    /**
     * Request codes passed as the first execute argument; doInBackground switches on them to
     * choose the operation.
     */
    private static final int SAVE_CART = 1;
    private static final int GET_SAVED_CARTS = 2;
    private static final int CART_NAME_EXIST = 3;

    public SavedCartModel(BaseContract view) {
        mView = view;
        mEventBus = EventBus.getDefault();
    }

    public void saveCart(Context context, CartInfo cart, String existingCartName,
                         boolean isDeleteExisting, boolean isDifferentCustomer) {
        if (mSavedCartAsyncTask != null && !mSavedCartAsyncTask.isCancelled()) {
            mSavedCartAsyncTask.cancel(true);
        }

        mSavedCartAsyncTask = new SavedCartAsyncTask();
        // The argument order must match the casts in doInBackground: code, context, cart, existing
        // name, delete flag.
        mSavedCartAsyncTask.
                execute(SAVE_CART, context, cart, existingCartName, isDeleteExisting);
    }

    /**
     * Returns null for a null list and a new empty list for an empty one. For each part, orderedAs
     * is used when it equals the first list entry's alternate number and the scanned text matches
     * that alternate or the part number, ignoring case. Otherwise the scanned text is used when it
     * differs from the part number, else the part number. For example, part "A1" scanned as "a1"
     * yields "A1". get(0) is called whenever orderedAs and the part list are non-null, so that
     * list must then have an entry.
     */
    public ArrayList<ScannedItemDetails> convertPartListToScannedItemDetails(
            ArrayList<PartDetails> partList) {

        if (partList == null) {
            return null;
        }
        if (!partList.isEmpty()) {
            ArrayList<ScannedItemDetails> data = new ArrayList<>();
            String partNumber;
            for (PartDetails partDetails : partList) {
                if ((partDetails.getOrderedAs() != null && partDetails.getPartList() != null &&
                        partDetails.getPartList().get(0) != null &&
                        partDetails.getPartList().get(0).getAlternatePartNumber() != null &&
                        partDetails.getOrderedAs().equals(
                                partDetails.getPartList().get(0).getAlternatePartNumber())) &&
                                partDetails.getScannedItem() != null &&
                                (partDetails.getScannedItem().equalsIgnoreCase(
                                        partDetails.getPartList().get(0).getAlternatePartNumber())
                                        || partDetails.getScannedItem().equalsIgnoreCase(
                                        partDetails.getPartNumber())
                                )) {

                    partNumber = partDetails.getOrderedAs();
                } else if (partDetails.getScannedItem() != null
                        && !partDetails.getScannedItem().equalsIgnoreCase(
                        partDetails.getPartNumber())) {
                    partNumber = partDetails.getScannedItem();
                } else {
                    partNumber = partDetails.getPartNumber();
                }

                data.add(new ScannedItemDetails(partNumber, partDetails.getQty()));
            }
            return data;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * The progress bar is shown here, and the task itself never hides it. This task is not kept in
     * the static field, so saveCart does not cancel it.
     */
    public void getSavedCarts(Context context) {
        mView.showProgressbar();
        new SavedCartAsyncTask().execute(GET_SAVED_CARTS, context);
    }

    /**
     * Runs on the calling thread and logs only when at least one row was removed.
     */
    public void removeSavedCart(Context context, String existingCartName) {
        int deletedRows = DatabaseAdapter.getInstance().deleteCart(context, existingCartName);
        if (deletedRows > 0) {
            LoggerUtils.info(TAG, "Cart deleted");
        }
    }

    public boolean isCartNameExist(Context context, String newCartName) {
        return DatabaseAdapter.getInstance().isSavedCartExists(context, newCartName);
    }

    public boolean isDefaultCartExist(Context context) {
        return DatabaseAdapter.getInstance().isDefaultCartExists(context);
    }

    public void deleteDefaultCart(Context context) {
        DatabaseAdapter.getInstance().
                deleteCart(context, context.getString(R.string.default_cart));
    }

    /**
     * Writes the static field, so it also affects a save already running in the background.
     */
    public void setSavedCartDeletionFlag(boolean flag) {
        mSavedCartDeletionFlag = flag;
    }

    public static boolean isSavedCartDeletionFlag() {
        return mSavedCartDeletionFlag;
    }

    public List<ScannedItemDetails> getCmiOrderLabelCartScannedItem(String orderLabel) {
        return DatabaseAdapter.getInstance().getCmiOrderLabel(orderLabel);
    }

    private class SavedCartAsyncTask extends AsyncTask<Object, String, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            // params[0] is the boxed request code, unboxed by the int cast.
            switch ((int) params[0]) {
                case SAVE_CART:
                    try {
                        Context context = (Context) params[1];
                        CartInfo cart = (CartInfo) params[2];
                        String existingCartName = (String) params[3];
                        boolean isDeleteExisting = (boolean) params[4];
                        DatabaseAdapter mDatabaseAdapter = DatabaseAdapter.getInstance();

                        ContentValues cv = new ContentValues();
                        // The row holds the current contact id, the cart serialized by
                        // AppUtils.getStringFromObject, and the cart name added below.
                        cv.put("userid",
                                RuntimeData.getInstance().getContactId());
                        cv.put("data",
                                AppUtils.getStringFromObject(cart));

                        ErrorType response;
                        // A plain save writes under the cart's own name. When replacing, the
                        // existing name is deleted first.
                        if (!isDeleteExisting) {
                            cv.put("cartName", cart.getCartName());
                            if (!mSavedCartDeletionFlag) {
                                response = mDatabaseAdapter.saveCart(context, cv);
                                mEventBus.post(response);
                            }
                        } else {
                            int deletedRows = mDatabaseAdapter.deleteCart(context, existingCartName);
                            // && binds tighter than ||, so the new row is written when exactly one
                            // row was deleted, or when the cart is non-null and an auto-save cart.
                            // With 0 rows deleted and a non-auto-save cart, nothing is written and
                            // no event is posted.
                            if (deletedRows == 1 || cart != null && cart.getIsAutoSaveCart()) {
                                cv.put("cartName", cart.getCartName());
                                if (!mSavedCartDeletionFlag) {
                                    response = mDatabaseAdapter.saveCart(context, cv);
                                    mEventBus.post(response);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure in the save branch is only logged, so no response event is
                        // posted.
                        LoggerUtils.exception(e);
                    }
                    break;
                case GET_SAVED_CARTS:
                    Context context = (Context) params[1];
                    DatabaseAdapter mDatabaseAdapter = DatabaseAdapter.getInstance();
                    mEventBus.post(mDatabaseAdapter.getSavedCartsInfo(context));
                    break;
            }
            // The result is always null, so callers get their data only through EventBus. Posts
            // come from the background thread, and subscribers receive them there unless their
            // thread mode says otherwise.
            return null;
        }
    }

}
