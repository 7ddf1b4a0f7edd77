/*
 * Keeps order label parts in the local database through the DatabaseAdapter singleton. Saving runs
 * on a background task. That task first calls the per-user delete and then inserts one row per
 * part. Starting a new save asks any earlier save to cancel. Deleting by part list joins the part
 * numbers into one quoted, comma-separated string and passes it to the adapter on a second
 * background task. Reads and the table or user deletes run on the calling thread.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evlenex.inventorymanagement.cmi.data.OrderLabel.OrderLabelPart;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.BaseContract;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CMIOrderLabelModel{

    /**
     * Holds the most recent save task so that a later call to saveToDatabase can cancel it; it is
     * null until the first save.
     */
    SaveOrderLabelDataAsyncTask mSaveOrderLabelDataAsyncTask;



    public CMIOrderLabelModel( BaseContract baseContract)
    {

    }

    public void saveToDatabase(Context context, List<OrderLabelPart> list)
    {
        // cancel(true) lets the earlier task's thread be interrupted, and the check skips a task
        // that is already cancelled.
        if(mSaveOrderLabelDataAsyncTask != null && !mSaveOrderLabelDataAsyncTask.isCancelled())
        {
            mSaveOrderLabelDataAsyncTask.cancel(true);
        }

        mSaveOrderLabelDataAsyncTask = new SaveOrderLabelDataAsyncTask(context);
        mSaveOrderLabelDataAsyncTask.execute(list);
    }

    public void deleteOrderLabelForUser()
    {
        DatabaseAdapter.getInstance().deleteOderLabelDataForUser();
    }


    public Map<String,OrderLabelPart> getOrderLabelFromDataBase()
    {
        return DatabaseAdapter.getInstance().getOrderLabelFromDatabase();
    }

    public void deleteOrderLabelTable()
    {
        DatabaseAdapter.getInstance().deleteOrderLabelTable();
    }



    public void deleteOrderItemFromList(ArrayList<ScannedItemDetails> arrayList)
    {
        if(arrayList != null)
        {
            int size  = arrayList.size();

            // Built as quoted part numbers joined by commas, e.g. parts A1 and B2 give "A1","B2".
            // A null part number becomes "null" through string concatenation.
            String partNoCommaSeparated = "";

            for(int index = 0; index < size; index++)
            {
                ScannedItemDetails pojo = arrayList.get(index);
                String partNo = pojo.getPartNumber();

                // Only the last entry is written without a trailing comma.
                if(index < (size -1))
                {
                    partNoCommaSeparated = partNoCommaSeparated + "\"" +partNo + "\",";
                }
                else
                {
                    partNoCommaSeparated = partNoCommaSeparated + "\"" +partNo + "\"";
                }
            }

            // An empty list leaves the string empty, so no delete task is started.
            if(!TextUtils.isEmpty(partNoCommaSeparated))
            {
                new AutoDeleteOrderItemAsyncTask().execute(partNoCommaSeparated);
            }
        }
    }


    class AutoDeleteOrderItemAsyncTask extends  AsyncTask<String,Void,Void>
    {

        @Override
        protected Void doInBackground(String... strings) {

            DatabaseAdapter instance = DatabaseAdapter.getInstance();
            String partNoCommaSeparated = strings[0];
            instance.deleteOrderLabelNotInList(partNoCommaSeparated);
            return null;
        }
    }



    class SaveOrderLabelDataAsyncTask extends AsyncTask<List<OrderLabelPart>, Void, Void>
    {
        Context context;
        SaveOrderLabelDataAsyncTask(Context context)
        {
            this.context = context;
        }
        @Override
        protected Void doInBackground(List<OrderLabelPart>... voids) {


            // The per-user delete runs first, on this background thread, ahead of every insert.
            deleteOrderLabelForUser();
            List<OrderLabelPart> list = voids[0];
            DatabaseAdapter instance = DatabaseAdapter.getInstance();
            for (OrderLabelPart part : list)
            {
                // Null entries are skipped. Each other part becomes one set of column values
                // tagged with the current contact id as userId and is saved keyed by its part
                // number.
                if(part != null)
                {
                    ContentValues cv = new ContentValues();
                    cv.put("userId", RuntimeData.getInstance().getContactId());
                    cv.put("customerNumber", part.getCustomerNumber());
                    cv.put("min", part.getMin());
                    cv.put("max", part.getMax());
                    cv.put("reorderQty", part.getReOrderQty());
                    cv.put("bin", part.getBinName());
                    cv.put("partNumber", part.getPartNumber());
                    cv.put("labelId", part.getLabelId());
                    cv.put("pxNumber", part.getPxno());
                    cv.put("stdPackQty", part.getStdPackQty());

                    instance.saveOrderLabel(context, part.getPartNumber(), cv);
                }
            }


            return null;
        }
    }






}
