/*
 * Shows scanned items in a RecyclerView, one row each with part number, editable quantity and
 * checkbox, working directly on the caller's list. A quantity edit is committed on IME Done or on
 * release of the back key. An empty or zero value is refused and posts ErrorType.INVALID_QUANTITY
 * on the default EventBus; an accepted value is written to the item and the whole list is posted.
 * A long press switches to multi-select mode, which shows the checkboxes and locks quantities.
 * Checked items are kept in mCheckedItemsMap, reported to OnCheckBoxCheckChangeListener, and
 * removed together by removeMultiItem.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BarcodeListAdapter extends RecyclerView.Adapter<BarcodeListAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Adapter position of the row whose quantity is being edited, or -1 when none. One value is
     * shared by all holders: a touch on a quantity field sets it and a successful commit resets
     * it.
     */
    private int mPositionSelected = -1;
    /**
     * Only the long-press handler and the setter change this; when true, binds show checkboxes and
     * disable quantity editing.
     */
    private boolean mIsFullScreenMode = false;
    /**
     * Assigned in every holder's constructor, so it is set only once the first row has been
     * created.
     */
    private EventBus mEventBus;
    /**
     * Fixed at construction; when false, every bound row hides its quantity field.
     */
    private boolean mIsQuantityRequired;

    private OnCheckBoxCheckChangeListener mOnCheckBoxCheckChangeListener;
    private OnLongPressedListener mOnLongPressedListener;
    /**
     * Keyed by the item object itself, so lookups rely on ScannedItemDetails' equals and hashCode.
     * Each value is the position when the item was checked and is not updated after later
     * removals.
     */
    private Map<ScannedItemDetails, Integer> mCheckedItemsMap = new HashMap<>();
    /**
     * Starts as null, so neither forced branch in onBindViewHolder runs. SELECT_ALL or
     * UN_SELECT_ALL makes every later bind force that row's state. A single checkbox click
     * switches it to PARTIALLY_SELECTED, which leaves rows as they are.
     */
    private AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus;
    private List<ScannedItemDetails> barcodeParserList;

    /**
     * Returns the live map rather than a copy, so changes made by the caller affect what
     * removeMultiItem deletes.
     */
    public Map<ScannedItemDetails, Integer> getmCheckedItemsMap() {
        return mCheckedItemsMap;
    }

    public void setmOnCheckBoxCheckChangeListener(OnCheckBoxCheckChangeListener mOnCheckBoxCheckChangeListener) {
        this.mOnCheckBoxCheckChangeListener = mOnCheckBoxCheckChangeListener;
    }

    public void setmOnLongPressedListener(OnLongPressedListener mOnLongPressedListener) {
        this.mOnLongPressedListener = mOnLongPressedListener;
    }

    public void setmIsFullScreenMode(boolean mIsFullScreenMode) {
        this.mIsFullScreenMode = mIsFullScreenMode;
    }

    /**
     * Takes effect only when rows are bound again, so the caller must refresh the adapter after
     * setting it.
     */
    public void setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus) {
        this.mSelectedAllStatus = mSelectedAllStatus;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mscPartNumber;
        private CustomEdittext itemQuantity;
        private CheckBox partChecked;
        private RelativeLayout rlBarcodeParentLayout;

        private MyViewHolder(View view) {
            super(view);
            mscPartNumber = view.findViewById(R.id.part_number_textview);
            itemQuantity = view.findViewById(R.id.quantity_edittext);
            partChecked = view.findViewById(R.id.part_checkbox);
            rlBarcodeParentLayout = view.findViewById(R.id.rlBarcodeParentLayout);
            // Hands the bounds 0 and 9999 to InputFilterMinMax as the quantity field's input
            // filter.
            itemQuantity.setFilters(new InputFilter[]{new InputFilterMinMax(0, 9999)});
            setItemQuantity();
            mEventBus = EventBus.getDefault();
            // Acts only when a listener is set and multi-select mode is not already on.
            // notifyDataSetChanged rebinds every row so checkboxes appear and quantities lock. The
            // handler returns true in all cases, so a long press is always consumed.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongPressedListener != null) {
                        if (!mIsFullScreenMode) {
                            mIsFullScreenMode = true;
                            mOnLongPressedListener.onLongPressed(mIsFullScreenMode);
                            notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            });
        }

        private void setItemQuantity() {
            itemQuantity.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Records the touched row so a later commit knows which item to change.
                    // Returning false lets the EditText still handle the touch itself, for focus
                    // and cursor.
                    itemQuantity.setCursorVisible(true);
                    mPositionSelected = getAdapterPosition();
                    return false;
                }
            });

            itemQuantity.setKeyImeChangeListener(new CustomEdittext.KeyImeChange() {
                @Override
                public boolean onKeyIme(int keyCode, KeyEvent event) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                        // An empty field is refused: the item keeps its quantity, which shows
                        // again.
                        if (itemQuantity.getText().toString().isEmpty()) {
                            refuseQuantity();
                            return false;
                        } else {
                            getItemQuantity();
                        }
                    }
                    return false;
                }
            });
            itemQuantity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Masking with IME_MASK_ACTION compares only the action bits, ignoring any IME
                    // flags in actionId. Returning false leaves the framework's default Done
                    // handling in place.
                    if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
                        if (itemQuantity.getText().toString().isEmpty()) {
                            refuseQuantity();
                            return false;
                        } else {
                            getItemQuantity();
                        }
                    }
                    return false;
                }
            });
            itemQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Reads the field, hides the cursor, then refuses zero or stores the value.
         */
        private void getItemQuantity() {
            itemQuantity.setCursorVisible(false);
            // A quantity of zero is refused like an empty one
            if (Integer.parseInt(itemQuantity.getText().toString()) == 0) {
                refuseQuantity();
            } else {
                itemQuantity.setText(itemQuantity.getText().toString());
                // Stores only when a touch recorded the row. For example, typing 12 into the
                // touched row 3 sets item 3 to 12, posts the whole list and resets the selection
                // to -1. If the field got focus without a touch, the value is neither stored nor
                // posted.
                if (mPositionSelected != -1) {
                    barcodeParserList.get(mPositionSelected).setItemQuantity(Integer.valueOf(itemQuantity.getText().toString()));
                    mEventBus.post(barcodeParserList);
                    mPositionSelected = -1;
                }
            }
        }

        /**
         * Shows the item's kept quantity again and posts INVALID_QUANTITY for the message.
         */
        private void refuseQuantity() {
            itemQuantity.setText(String.valueOf(barcodeParserList.get(getAdapterPosition()).getItemQuantity()));
            mEventBus.post(ErrorType.INVALID_QUANTITY);
        }

        @Override
        public void onClick(View view) {
            mPositionSelected = getAdapterPosition();
        }
    }

    /**
     * Keeps the list reference itself, so removeItem, restoreItem, removeMultiItem and checkbox
     * changes alter the caller's list.
     */
    public BarcodeListAdapter(Context context, List<ScannedItemDetails> list, boolean isQuantityRequired) {
        this.mContext = context;
        this.barcodeParserList = list;
        mIsQuantityRequired = isQuantityRequired;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.scanned_items_row_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item is also stored as the checkbox tag, so the click handler reaches this item no
        // matter which position the row was bound at.
        final ScannedItemDetails scannedItemDetails = barcodeParserList.get(position);
        holder.mscPartNumber.setText(scannedItemDetails.getPartNumber());
        holder.itemQuantity.setText(String.valueOf(scannedItemDetails.getItemQuantity()));
        holder.partChecked.setChecked(barcodeParserList.get(position).isChecked());
        holder.partChecked.setTag(barcodeParserList.get(position));

        // Outside multi-select mode the background is reset to white; in that mode it is set
        // further down from the checkbox state.
        if (mIsFullScreenMode) {
            holder.partChecked.setVisibility(View.VISIBLE);
        } else {
            holder.partChecked.setVisibility(View.GONE);
            holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }

        holder.itemQuantity.setEnabled(!mIsFullScreenMode);

        // The forced state is applied on every bind, so rows scrolled into view later are also
        // checked or unchecked and added to or removed from the map, with the bound position as
        // value.
        if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.SELECT_ALL) {
            mCheckedItemsMap.put(scannedItemDetails, position);
            barcodeParserList.get(position).setChecked(true);
            holder.partChecked.setChecked(barcodeParserList.get(position).isChecked());
            holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
        } else if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL) {
            mCheckedItemsMap.remove(scannedItemDetails);
            barcodeParserList.get(position).setChecked(false);
            holder.partChecked.setChecked(barcodeParserList.get(position).isChecked());
            holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }
        // The field is only ever hidden here; the flag is set only in the constructor, so no row
        // needs it shown again.
        if (!mIsQuantityRequired) {
            holder.itemQuantity.setVisibility(View.GONE);
        }

        // Each bind replaces the previous listener on this checkbox.
        holder.partChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                ScannedItemDetails checkBoxTag = (ScannedItemDetails) checkBox.getTag();
                boolean isChecked = checkBox.isChecked();
                checkBoxTag.setChecked(isChecked);
                // Uses the current adapter position, since the bound one can be stale after
                // removals; the tag holds the item itself.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    barcodeParserList.get(currentPosition).setChecked(isChecked);
                }
                if (isChecked) {
                    mCheckedItemsMap.put(checkBoxTag, currentPosition);
                } else {
                    mCheckedItemsMap.remove(checkBoxTag);
                }
                // Switching to PARTIALLY_SELECTED stops later binds from overriding single
                // choices.
                mSelectedAllStatus = AppConstants.SelectAllCheckBoxStatus.PARTIALLY_SELECTED;
                if (mOnCheckBoxCheckChangeListener != null) {
                    // True only when every row is checked; for example, 5 items with 5 map entries
                    // gives true.
                    boolean isAllSelected = mCheckedItemsMap.size() == getItemCount();
                    mOnCheckBoxCheckChangeListener.onSingleCheckedOrUnchecked(isChecked, isAllSelected);
                    mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
                }
                // The row highlight follows the checkbox just clicked.
                if (holder.partChecked.isChecked()) {
                    holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
                } else {
                    holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
                }
            }
        });
        if (holder.partChecked.isChecked()) {
            holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
        } else {
            holder.rlBarcodeParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }
    }

    @Override
    public int getItemCount() {
        return barcodeParserList.size();
    }

    /**
     * Also drops the removed item from the checked-items map.
     */
    public void removeItem(int position) {
        // List.remove(int) returns the removed item, which is then used as the map key to drop it
        // from the checked set.
        mCheckedItemsMap.remove(barcodeParserList.remove(position));
        notifyItemRemoved(position);
    }

    public void restoreItem(ScannedItemDetails item, int position) {
        // Puts the item back at position, but does not re-add it to the checked-items map.
        barcodeParserList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Removes each checked item by object, via the list's equals, then clears the map and reports
     * a count of 0. It calls no notify method, so the RecyclerView shows the change only after the
     * caller notifies it.
     */
    public void removeMultiItem() {
        for (Map.Entry<ScannedItemDetails, Integer> entry : mCheckedItemsMap.entrySet()) {
            barcodeParserList.remove(entry.getKey());
        }
        mCheckedItemsMap.clear();
        if (this.mOnCheckBoxCheckChangeListener != null) {
            mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
        }
    }

    public void selectAll(boolean isSelected) {
        // Works through the task below; mSelectedAllStatus is left unchanged.
        new SelectAllAsyncTask().execute(isSelected);
    }

    /**
     * Marks every item on the main thread once the task completes; rows are not rebound here.
     */
    class SelectAllAsyncTask extends AsyncTask<Boolean, String, Void> {
        private ProgressBar progressBar;
        private boolean mSelectAll;
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressBar(mContext);
            params.gravity= Gravity.CENTER;
            progressBar.setLayoutParams(params);
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressBar.isShown()) progressBar.setVisibility(View.GONE);
            for (int i = 0; i < barcodeParserList.size(); i++) {
                ScannedItemDetails scannedItemDetails = barcodeParserList.get(i);
                scannedItemDetails.setChecked(mSelectAll);
                if (mSelectAll) {
                    mCheckedItemsMap.put(scannedItemDetails, i);
                } else {
                    mCheckedItemsMap.remove(scannedItemDetails);
                }
            }
            // The listener is called on the main thread.
            if (mOnCheckBoxCheckChangeListener != null) {
                mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
            }
        }
        @Override
        protected Void doInBackground(Boolean... params) {
            // The only background step stores the flag, which onPostExecute then applies to every
            // item on the main thread, using each list index as the map value.
            mSelectAll = params[0];
            return null;
        }
    }

}
