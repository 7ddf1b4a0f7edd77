/*
 * Fills a list of packing-slip rows and opens a details screen for the slip that is tapped. Each
 * bind writes the slip's position as "x of y", its status, number and item count against an
 * order-wide total read from RuntimeData. The bind then stores the PackslipItem itself as the
 * row's tag. The click listener reads the item back from the tag, stores it in the RuntimeData
 * singleton and starts PackSlipDetailsActivity. The hand-off happens through that shared
 * singleton, not through intent extras.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.view.PackSlipDetailsActivity;

import java.util.List;

public class PackSlipAdapter extends RecyclerView.Adapter<PackSlipAdapter.PackslipViewHolder> {

    /**
     * Must be an Activity, because launchPackslipDetailsScreen casts it to start the details
     * screen.
     */
    private Context mContext;
    /**
     * Held by reference, so removeItem also changes the caller's list; a null list counts as
     * empty.
     */
    private List<PackslipItem> mPackSlipItemsList;

    public PackSlipAdapter(Context context, List<PackslipItem> albumList) {
        mContext = context;
        mPackSlipItemsList = albumList;
    }

    @Override
    public PackslipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.packslip_row_item, parent, false);

        return new PackslipViewHolder(itemView);
    }

    /**
     * Starts the details activity with no extras; the chosen slip has already been placed in
     * RuntimeData by the click listener.
     */
    private void launchPackslipDetailsScreen() {
        Intent intent = new Intent(mContext, PackSlipDetailsActivity.class);
        ((Activity) mContext).startActivity(intent);
    }

    private void updatePackslipSection(final PackslipViewHolder holder, int position) {
        PackslipItem packSlipItem = mPackSlipItemsList.get(position);

        // Positions are zero-based, so one is added for display, e.g. position 0 in a list of 3
        // formats as slip 1 of 3; the package counter below uses the same two numbers.
        holder.tvPackSlipNumberEach.setText(String.format(mContext.getString(R.string.packslip_x_of_y), position + 1, mPackSlipItemsList.size()));

        holder.tvPackslipStatus.setText(packSlipItem.getPackingSlipStatus());
        holder.tvPackSlipNumber.setText(String.format(mContext.getString(R.string.packslip_number), packSlipItem.getPackingSlipNumber()));

        // A single order-wide total shared by every row, read as a String from RuntimeData on each
        // bind.
        String noOfItemsInPackslip = RuntimeData.getInstance().getTotalOrderHistoryItemsCount();

        // Shows this slip's item count against that total, e.g. 2 of 5.
        holder.tvPackSlipItemCount.setText(String.format("%s of %s", packSlipItem.getItemsCount(), noOfItemsInPackslip));
        // The tag holds the item rather than its position, so a tap picks the item this row was
        // last bound to.
        holder.llPackSlip.setTag(packSlipItem);

        holder.tvPackageCount.setText(String.format(mContext.getString(R.string.packages_x_of_y), position + 1, mPackSlipItemsList.size()));

    }

    /**
     * Installed again on every bind; it captures no position and reads the tag at click time.
     */
    private void setPackslipItemClickListener(final PackslipViewHolder holder) {
        holder.llPackSlip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (view.getTag() != null && view.getTag() instanceof PackslipItem) {

                    PackslipItem packslipItem = (PackslipItem) view.getTag();
                    RuntimeData.getInstance().setPackslipItem(packslipItem);
                    launchPackslipDetailsScreen();
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(final PackslipViewHolder holder, final int position) {

        // Text and tag must be set before the listener is used, since a tap reads the tag written
        // here.
        updatePackslipSection(holder, position);
        setPackslipItemClickListener(holder);
    }

    @Override
    public int getItemCount() {

        if (mPackSlipItemsList != null)
            return mPackSlipItemsList.size();

        return 0;
    }

    /**
     * The position must be in range; notifyItemRemoved does not rebind later rows, so their x-of-y
     * text keeps the values from their last bind.
     */
    public void removeItem(int position) {
        mPackSlipItemsList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Looks up the row's container and text views once per inflated row for reuse on every bind.
     */
    public class PackslipViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llPackSlip;
        private TextView tvPackslipStatus, tvPackSlipNumber, tvPackSlipItemCount, tvPackSlipNumberEach, tvPackageCount;

        public PackslipViewHolder(View view) {
            super(view);
            llPackSlip = (LinearLayout) view.findViewById(R.id.llPackSlip);
            tvPackslipStatus = (TextView) view.findViewById(R.id.tvPackslipStatus);

            tvPackSlipNumber = (TextView) view.findViewById(R.id.tvPackSlipNumber);
            tvPackSlipItemCount = (TextView) view.findViewById(R.id.tvPackSlipItemCount);

            tvPackSlipNumberEach = (TextView) view.findViewById(R.id.tvPackSlipNumberEach);
            tvPackageCount = (TextView) view.findViewById(R.id.tvPackageCount);
        }
    }
}
