/*
 * Shows the part number of each item of a shared list in the order-label row layout. removeItem
 * and restoreItem change that list and notify the RecyclerView, so a removed item can be put back
 * at its index.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CMIOrderAdapter extends RecyclerView.Adapter<CMIOrderAdapter.OrdersHolder> {

    private int mPositionSelected = -1;
    private EventBus mEventBus;
    private List<ScannedItemDetails> barcodeParserList;

    public class OrdersHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mscPartNumber;

        public OrdersHolder(View view) {
            super(view);
            mscPartNumber = view.findViewById(R.id.part_number_tv);
            mEventBus = EventBus.getDefault();
        }

        @Override
        public void onClick(View view) {
            mPositionSelected = getAdapterPosition();
        }
    }

    /**
     * Keeps the caller's list itself, so removals and restorations change the caller's data too.
     */
    public CMIOrderAdapter(List<ScannedItemDetails> list) {
        barcodeParserList = list;
    }

    @Override
    public OrdersHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_labels_row_layout, parent, false);
        return new OrdersHolder(view);
    }

    @Override
    public void onBindViewHolder(final OrdersHolder holder, final int position) {
        ScannedItemDetails barcodeParser = barcodeParserList.get(position);
        holder.mscPartNumber.setText(barcodeParser.getPartNumber());

    }

    @Override
    public int getItemCount() {
        return barcodeParserList.size();
    }

    /**
     * Removes and notifies only the removed row, so the RecyclerView updates just that row instead
     * of rebinding the whole list.
     */
    public void removeItem(int position) {
        barcodeParserList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reinserting at the index an item was removed from restores the order. For example, removing
     * index 2 from [A, B, C, D] gives [A, B, D], and restoreItem(C, 2) gives [A, B, C, D] again.
     */
    public void restoreItem(ScannedItemDetails item, int position) {
        barcodeParserList.add(position, item);
        notifyItemInserted(position);
    }
}
