/*
 * Binds a list of saved carts into RecyclerView rows, showing each cart's name, item count,
 * modification day and month, and a colour band for how near it is to the 90-day expiry; carts
 * past that point are deleted from the database. A long press turns on a selection mode, held in a
 * static flag shared by all instances, in which checkboxes appear. In that mode, checked carts are
 * tracked both in mCheckedItemsMap and in each cart's isChecked flag. The host learns of selection
 * changes through the checkbox listener and of the mode change through the long-press listener,
 * and can edit the list with selectAll, removeItem, restoreItem and removeMultiItem. Outside
 * selection mode, tapping a row hands the cart's parts to RuntimeData and opens
 * ReviewCartActivity.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.analytics.MSCTracker;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.OnCheckBoxCheckChangeListener;
import com.evlenex.inventorymanagement.cmi.interfaces.OnLongPressedListener;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.DateTimeUtils;
import com.evlenex.inventorymanagement.cmi.view.ReviewCartActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CartsInfoListAdapter extends RecyclerView.Adapter<CartsInfoListAdapter.CartInfoListViewHolder> {

    private Context mContext;
    private List<CartInfo> cartInfoList;
    private OnCheckBoxCheckChangeListener mOnCheckBoxCheckChangeListener;
    private OnLongPressedListener mOnLongPressedListener;
    /**
     * Static, so the mode is shared by every adapter instance and outlives any one adapter; it is
     * set by setFullScreenMode or by a long press.
     */
    private static boolean mIsFullScreenMode;
    /**
     * When SELECT_ALL or UN_SELECT_ALL, each bind forces the row's checked state; any checkbox
     * click switches it to PARTIALLY_SELECTED so later binds keep each cart's own flag, and a null
     * value binds the same way as PARTIALLY_SELECTED.
     */
    private AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus;
    /**
     * Maps checked carts to the position they had when checked; as a Hashtable it throws on null
     * keys or values, and its size is the checked count the listener receives.
     */
    private Map<CartInfo, Integer> mCheckedItemsMap;
    /**
     * Per-bind scratch values, overwritten at the start of every onBindViewHolder.
     */
    private String savedCartModifiedDate, currentSystemDate;
    private long checkExpireDate = 0;
    private long differenceDate = 0;
    private final EventBus mEventBus = EventBus.getDefault();

    /**
     * Keeps the caller's list rather than a copy, so removals and inserts here change it too; a
     * null list gives zero items.
     */
    public CartsInfoListAdapter(Context context, List<CartInfo> cartInfoList) {
        this.mContext = context;
        this.cartInfoList = cartInfoList;
        mCheckedItemsMap = new Hashtable<>();
    }

    public void setmOnCheckBoxCheckChangeListener(OnCheckBoxCheckChangeListener mOnCheckBoxCheckChangeListener) {
        this.mOnCheckBoxCheckChangeListener = mOnCheckBoxCheckChangeListener;
    }

    public void setmSelectedAllStatus(AppConstants.SelectAllCheckBoxStatus mSelectedAllStatus) {
        this.mSelectedAllStatus = mSelectedAllStatus;
    }

    public void setmOnLongPressedListener(OnLongPressedListener mOnLongPressedListener) {
        this.mOnLongPressedListener = mOnLongPressedListener;
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public Map<CartInfo, Integer> getmCheckedItemsMap() {
        return mCheckedItemsMap;
    }

    /**
     * Removes each checked cart from the list by equality, then empties the map and reports a
     * count of zero; no notify call is made here.
     */
    public void removeMultiItem() {
        for (Map.Entry<CartInfo, Integer> entry : mCheckedItemsMap.entrySet()) {
            cartInfoList.remove(entry.getKey());
        }
        mCheckedItemsMap.clear();

        if (mOnCheckBoxCheckChangeListener != null)
            mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
    }

    /**
     * Rows are not rebound here, so checkbox visibility changes only on the next bind.
     */
    public void setFullScreenMode(boolean ismIsFullScreenMode) {
        CartsInfoListAdapter.mIsFullScreenMode = ismIsFullScreenMode;
    }

    @NonNull
    @Override
    public CartInfoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listRowItem = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saved_carts_row_item, parent, false);
        return new CartInfoListViewHolder(listRowItem);
    }

    @Override
    public void onBindViewHolder(@NonNull final CartInfoListViewHolder holder, final int position) {
        final CartInfo cartInfo = cartInfoList.get(position);
        DateTimeUtils dateTimeUtils = new DateTimeUtils();

        // A cart without a modified date is treated as modified today, so it gets the full 90 days
        // and today's day and month are shown.
        if (cartInfo.getStrModifiedDate() != null)
            savedCartModifiedDate = cartInfo.getStrModifiedDate();
        else
         savedCartModifiedDate = dateTimeUtils.getCurrentSystemDate();

        currentSystemDate = dateTimeUtils.getCurrentSystemDate();

        // Example: a difference of 70 days leaves 20, which falls in the 16-30 band below; 0
        // leaves 90, the newest band; 90 or more, or a negative difference, reaches the delete
        // branch.
        differenceDate = dateTimeUtils.findDateDifference(savedCartModifiedDate, currentSystemDate);
        // saved carts live for 90 days
        checkExpireDate = 90 - differenceDate;

        holder.cbCart.setChecked(cartInfoList.get(position).isChecked());
        // The tag lets the click listener find the cart this view shows now, since holders are
        // reused across positions.
        holder.cbCart.setTag(cartInfoList.get(position));

        // Outside selection mode both backgrounds are reset to white; the checked-state block
        // further down repaints them if the cart is checked.
        if (mIsFullScreenMode) {
            holder.cbCart.setVisibility(View.VISIBLE);

        } else {
            holder.cbCart.setVisibility(View.GONE);
            holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
            holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }

        // Forces this row's state and map entry; only rows that get bound are touched here, while
        // SelectAllAsyncTask updates the whole list.
        if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.SELECT_ALL) {
            mCheckedItemsMap.put(cartInfo, position);
            cartInfoList.get(position).setIsChecked(true);
            holder.cbCart.setChecked(cartInfoList.get(position).isChecked());
            holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
            holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));

        } else if (mSelectedAllStatus == AppConstants.SelectAllCheckBoxStatus.UN_SELECT_ALL) {
            mCheckedItemsMap.remove(cartInfo);
            cartInfoList.get(position).setIsChecked(false);
            holder.cbCart.setChecked(cartInfoList.get(position).isChecked());
            holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
            holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }

        holder.cbCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                CartInfo cartInfo = (CartInfo) checkBox.getTag();
                MSCTracker.logEvent("saved_cart_item_clicked", cartInfo.getCartName(), 1L);
                boolean isCheck = checkBox.isChecked();
                cartInfo.setIsChecked(isCheck);
                // Uses the holder's current position, since the bound one can be stale after
                // removals or inserts without a rebind.
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed, so the list is not indexed, but the
                // tagged cart was already updated above.
                if (currentPosition != RecyclerView.NO_POSITION)
                    CartsInfoListAdapter.this.cartInfoList.get(currentPosition).setIsChecked(isCheck);

                if (isCheck)
                    mCheckedItemsMap.put(cartInfo, currentPosition);
                else
                    mCheckedItemsMap.remove(cartInfo);

                // After any manual click the forced select-all state no longer applies, so
                // rebinding respects each cart's own flag.
                mSelectedAllStatus = AppConstants.SelectAllCheckBoxStatus.PARTIALLY_SELECTED;

                if (mOnCheckBoxCheckChangeListener != null) {
                    // Example: with 4 carts and this click checking the fourth, a map size of 4
                    // equals getItemCount and the host is told all are checked.
                    boolean isAllChecked = mCheckedItemsMap.size() == getItemCount();
                    mOnCheckBoxCheckChangeListener.onSingleCheckedOrUnchecked(isCheck, isAllChecked);
                    mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
                }

                // The checkbox state after the click sets this row's highlight at once, without
                // waiting for a rebind.
                if (holder.cbCart.isChecked()) {
                    holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
                    holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
                } else {
                    holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
                    holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
                }
            }
        });

        // Repaints after the branches above so a reused holder shows the colour matching this
        // cart's check state.
        if (holder.cbCart.isChecked()) {
            holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
            holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.highlight_selection_color));
        } else {
            holder.rlParentLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
            holder.llRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhiteBackground));
        }

        // Bands by days left: 31-90 shows no label, 16-30 and 2-15 show the plural label in
        // different colours, and exactly 1 shows the singular label; anything else, including 0,
        // negatives and values above 90, deletes the cart from the database during this bind
        // without changing the list.
        if (checkExpireDate > 30 && checkExpireDate <= 90) {
            holder.rlSavedCartsRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorSavedCartNewly));
            holder.tvExpireDate.setText("");

        } else if (checkExpireDate > 15 && checkExpireDate <= 30) {
            holder.rlSavedCartsRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorSavedCartExpires30Days));
            holder.tvExpireDate.setText(String.format(mContext.getString(R.string.expires_in_days), checkExpireDate));

        } else if (checkExpireDate > 1 && checkExpireDate <= 15) {
            holder.rlSavedCartsRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorSavedCartExpires15Days));
            holder.tvExpireDate.setText(String.format(mContext.getString(R.string.expires_in_days), checkExpireDate));

        } else if (checkExpireDate == 1) {
            holder.rlSavedCartsRowItem.setBackgroundColor(mContext.getResources().getColor(R.color.colorSavedCartExpires15Days));
            holder.tvExpireDate.setText(String.format(mContext.getString(R.string.expires_in_day), checkExpireDate));
        } else {
            DatabaseAdapter.getInstance().deleteCart(mContext, cartInfo.getCartName());
        }

        // Expects the date string to start with a two-character day, one separator character, then
        // a three-character month; a shorter string throws StringIndexOutOfBoundsException.
        String dateDay = savedCartModifiedDate.substring(0, 2);
        holder.tvOrderDateDay.setText(dateDay);

        String dateMonth = savedCartModifiedDate.substring(3, 6);
        holder.tvOrderDateMonth.setText(dateMonth);

        holder.tvSavedCartName.setText(cartInfo.getCartName());

        // A cart with no part list shows a count of 0.
        if (cartInfo.getPartDetails() == null)
            holder.tvTotalItem.setText(String.format(mContext.getString(R.string.total_items), 0));
        else
            holder.tvTotalItem.setText(String.format(mContext.getString(R.string.total_items), cartInfo.getPartDetails().size()));

        holder.rlSavedCartsRowItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps open the review screen only outside selection mode.
                if (!mIsFullScreenMode) {
                    Intent intent = new Intent(mContext, ReviewCartActivity.class);
                    // The parts go through the RuntimeData singleton rather than the intent, and
                    // the raw cast needs the list to be an ArrayList or null.
                    RuntimeData.getInstance().setScannedItemDetailList((ArrayList) cartInfo.getPartDetails());
                    intent.putExtra("cartName", cartInfo.getCartName());
                    intent.putExtra("autoSaveCart", cartInfo.getIsAutoSaveCart());
                    intent.putExtra("cartRenamed", cartInfo.getIsCartRenamed());
                    // Requires mContext to be an Activity; the class name of the component in the
                    // hosting activity's intent is passed as the caller extra.
                    intent.putExtra("caller", ((Activity)mContext).getIntent().getComponent().getClassName());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.rlSavedCartsRowItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press only enters selection mode, never leaves it, and does nothing
                // without a listener.
                if (mOnLongPressedListener != null && !mIsFullScreenMode) {
                    mIsFullScreenMode = true;
                    mOnLongPressedListener.onLongPressed(mIsFullScreenMode);
                    // Rebinds every row so the checkboxes become visible.
                    CartsInfoListAdapter.this.notifyDataSetChanged();
                }

                // Returning true consumes the press so the row's click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return (cartInfoList != null ? cartInfoList.size() : 0);
    }

    /**
     * Also drops the removed cart from mCheckedItemsMap.
     */
    public void removeItem(int position) {
        // List.remove(int) returns the removed cart, which serves as the map key; an index outside
        // the list throws before anything changes.
        mCheckedItemsMap.remove(cartInfoList.remove(position));
        notifyItemRemoved(position);
    }

    /**
     * Reinserts a cart at the given index; its checked flag is kept, but it is not put back into
     * mCheckedItemsMap.
     */
    public void restoreItem(CartInfo cartInfo, int position) {
        cartInfoList.add(position, cartInfo);
        notifyItemInserted(position);
    }

    /**
     * The list and map change later on the main thread in onPostExecute; rows are not rebound
     * here.
     */
    public void selectAll(boolean isSelectAll) {
        new SelectAllAsyncTask().execute(isSelectAll);
    }

    /**
     * Looks up the row's views once at creation, so binds avoid repeated findViewById calls.
     */
    public class CartInfoListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlSavedCartsRowItem;
        private TextView tvOrderDateDay;
        private TextView tvOrderDateMonth;
        private TextView tvExpireDate;
        private TextView tvSavedCartName;
        private TextView tvTotalItem;
        private CheckBox cbCart;
        private RelativeLayout rlParentLayout;
        private LinearLayout llRowItem;

        public CartInfoListViewHolder(@NonNull View itemView) {
            super(itemView);
            rlSavedCartsRowItem = itemView.findViewById(R.id.rlSavedCartsRowItem);
            tvOrderDateDay = itemView.findViewById(R.id.tvOrderDateDay);
            tvOrderDateMonth = itemView.findViewById(R.id.tvOrderDateMonth);
            tvExpireDate = itemView.findViewById(R.id.tvExpireDate);
            tvSavedCartName = itemView.findViewById(R.id.tvSavedCartName);
            tvTotalItem = itemView.findViewById(R.id.tvTotalItem);
            cbCart = itemView.findViewById(R.id.cbCart);
            rlParentLayout = itemView.findViewById(R.id.rl_parent_layout);
            llRowItem = itemView.findViewById(R.id.llRowItem);
        }
    }

    /**
     * AsyncTask to select/ un select all saved cart item/s
     */

    class SelectAllAsyncTask extends AsyncTask<Boolean, String, Void> {
        private ProgressBar progressBar;
        /**
         * Set from the execute argument in doInBackground and applied in onPostExecute.
         */
        private boolean mIsSelectAll;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = new ProgressBar(mContext);
            params.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(params);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            // The list and map are changed on the main thread, where rows are bound from them.
            int itemCount = cartInfoList.size();

            // Example: with 3 carts and select-all true, each is flagged checked and mapped to
            // indices 0, 1 and 2; with false, each is unchecked and removed from the map.
            for (int i = 0; i < itemCount; i++) {
                CartInfo cInfo = cartInfoList.get(i);
                cInfo.setIsChecked(mIsSelectAll);

                if (mIsSelectAll)
                    mCheckedItemsMap.put(cInfo, i);
                else
                    mCheckedItemsMap.remove(cInfo);
            }
            // The listener is called on the main thread.
            if (mOnCheckBoxCheckChangeListener != null)
                mOnCheckBoxCheckChangeListener.onCheckChanged(mCheckedItemsMap.size());
        }

        /**
         * Only isSelectAll[0] is read, and a call with no argument throws.
         */
        @Override
        protected Void doInBackground(final Boolean... isSelectAll) {
            // Only records the flag; all list and map work happens in onPostExecute.
            mIsSelectAll = isSelectAll[0];
            return null;
        }
    }
}
