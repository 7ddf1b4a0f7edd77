package com.evlenex.inventorymanagement.cmi.model;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.customerservice.ShipToInfo;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;
import com.evlenex.inventorymanagement.cmi.view.ShippingAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists ship-to addresses as radio rows; tapping a row returns the ship-to number and the address
 * text to the hosting ShippingAddressActivity and finishes it.
 */
public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.ShippingAddressHolder> {

    private ShippingAddressActivity mContext;
    private ShipToInfo mSelectedAddress;
    private List<ShipToInfo> mOriginalShippingAddressList;
    private List<ShipToInfo> mShippingAddressList;
    /**
     * The order label flow shows the ship-to number apart from the address, so its rows use the
     * brief address format.
     */
    private boolean mIsCmiOrderLabel;


    public ShippingAddressAdapter(ShippingAddressActivity context, List<ShipToInfo> shippingAddressList, boolean isCmiOrderLabel) {
        this.mContext = context;
        this.mIsCmiOrderLabel = isCmiOrderLabel;
        // Filtering replaces only mShippingAddressList, so the full list stays available for every
        // new query.
        this.mOriginalShippingAddressList = new ArrayList<>(shippingAddressList);
        this.mShippingAddressList = this.mOriginalShippingAddressList;

        // The callers put the current address first, so it starts checked.
        if (mOriginalShippingAddressList.size() > 0)
            this.mSelectedAddress = mOriginalShippingAddressList.get(0);
    }


    /**
     * Returns the list currently shown, which is the full list until a filter publishes a narrower
     * one.
     */
    public List<ShipToInfo> getFilteredResults() {
        return mShippingAddressList;
    }


    @Override
    public ShippingAddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_shipping_address, parent, false);
        return new ShippingAddressHolder(view);
    }

    class ShippingAddressHolder extends RecyclerView.ViewHolder {
        private TextView tvShippingAddress;
        private RadioButton mRadioButtonAddress;
        private LinearLayout mAddressLayoutSelection;

        public ShippingAddressHolder(View itemView) {
            super(itemView);

            tvShippingAddress = (TextView) itemView.findViewById(R.id.tvShippingAddress);
            mRadioButtonAddress = (RadioButton) itemView.findViewById(R.id.radioButtonAddress);
            mAddressLayoutSelection = (LinearLayout) itemView.findViewById(R.id.shipping_address_layout);
        }
    }

    @Override
    public void onBindViewHolder(final ShippingAddressHolder holder, int position) {

        ShipToInfo shipToInfo = this.mShippingAddressList.get(position);
        holder.tvShippingAddress.setText(createAddressStr(shipToInfo));
        holder.mRadioButtonAddress.setChecked(shipToInfo == mSelectedAddress);

        View.OnClickListener selectListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mRadioButtonAddress.setChecked(true);
                selectAddressBackToCaller(holder.getAdapterPosition());
            }
        };
        holder.mRadioButtonAddress.setOnClickListener(selectListener);
        holder.mAddressLayoutSelection.setOnClickListener(selectListener);
    }

    /**
     * Result code 206 carries the ship-to number (-1 when it has none) and the address text shown
     * in the row.
     */
    private void selectAddressBackToCaller(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= mShippingAddressList.size()) {
            return;
        }
        ShipToInfo shipToInfo = mShippingAddressList.get(adapterPosition);
        Intent data = new Intent();
        data.putExtra("shipToNum", shipToInfo.getShipToNumber() != null ? shipToInfo.getShipToNumber() : -1);
        data.putExtra("address", createAddressStr(shipToInfo));
        mContext.setResult(AppConstants.SHIPPING_ADDRESS_SELECTION, data);
        mContext.finish();
    }

    @Override
    public int getItemCount() {
        return mShippingAddressList.size();
    }


    /**
     * Matches the query, lowercased, as a substring of each address text; an empty query returns
     * results with no values, which puts the full list back.
     */
    public Filter getSearchFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString().toLowerCase();
                List<ShipToInfo> filteredList = new ArrayList<>();
                FilterResults filterResults = new FilterResults();

                if (!TextUtils.isEmpty(charString)) {
                    for (ShipToInfo shipToInfo : mOriginalShippingAddressList) {
                        if (createAddressStr(shipToInfo).toLowerCase().contains(charString)) {
                            filteredList.add(shipToInfo);
                        }
                    }
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    mShippingAddressList = ((List<ShipToInfo>) filterResults.values);
                } else {
                    mShippingAddressList = mOriginalShippingAddressList;
                }
                mContext.updateSearchStatus();
                notifyDataSetChanged();
            }
        };
    }

    /**
     * The same text the callers show for their current address, used for the row, the search and
     * the result.
     */
    private String createAddressStr(ShipToInfo shipToInfo) {
        return GeneralPresenter.shippingAddressFormat(mContext, shipToInfo, mIsCmiOrderLabel, false);
    }
}
