package com.evlenex.inventorymanagement.cmi.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppConstants;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.interfaces.PartListContract;
import com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter;

import java.util.ArrayList;

/**
 * Lists the candidate parts found for one cart part number; tapping a row returns the chosen part
 * to the caller and finishes the hosting Activity, so the Context passed in must be an Activity.
 */
public class SelectionPartAdapter extends RecyclerView.Adapter<SelectionPartAdapter.PartHolder> {

    private Context mContext;
    private String mPartNumber;
    private ArrayList<Part> mPartList;

    /**
     * The click listener, view, position and caller are not needed: the caller finds the cart row
     * again by the part number returned with the choice.
     */
    public SelectionPartAdapter(Context context, View.OnClickListener onClickListener, PartListContract.View view,
                                String partNumber, int positionInList, ArrayList<Part> partList, String caller) {
        this.mContext = context;
        this.mPartNumber = partNumber;
        this.mPartList = partList;
    }

    @Override
    public PartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_selection_part, parent, false);
        return new PartHolder(view);
    }

    class PartHolder extends RecyclerView.ViewHolder {
        private TextView tvPartNumber;
        private TextView tvPartDescription;

        public PartHolder(View itemView) {
            super(itemView);

            tvPartNumber = (TextView) itemView.findViewById(R.id.tvSelectionPartNumber);
            tvPartDescription = (TextView) itemView.findViewById(R.id.tvSelectionPartDescription);
        }
    }

    /**
     * A row shows "Part # number" and "Brand - short description", as the cart rows do.
     */
    @Override
    public void onBindViewHolder(final PartHolder holder, int position) {
        Part part = mPartList.get(position);
        holder.tvPartNumber.setText(mContext.getString(R.string.msc_number) + " " + part.getBasePartNumber());

        if (part.getShortDescription() != null) {
            StringBuilder itemDescription = new StringBuilder();
            if (part.getBrand() != null) {
                itemDescription.append(part.getBrand().getName());
                itemDescription.append(" - ");
            }
            itemDescription.append(part.getShortDescription());
            holder.tvPartDescription.setText(
                    Html.fromHtml(GeneralPresenter.getSpecialCharacterReplaced(mContext, itemDescription.toString())));
        } else {
            holder.tvPartDescription.setText(mContext.getString(R.string.item_not_found));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPartBackToCaller(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Result code 204 carries the chosen part, the cart part number it resolves, and whether that
     * number already is the chosen part's own number, in which case the caller replaces the row
     * instead of merging it into a row of the same part.
     */
    private void selectPartBackToCaller(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= mPartList.size()) {
            return;
        }
        Part chosenPart = mPartList.get(adapterPosition);
        Intent data = new Intent();
        data.putExtra("PartObject", chosenPart);
        data.putExtra("PartNumber", mPartNumber);
        data.putExtra("SEARCH_SAME_AS_SELECTED", chosenPart.getBasePartNumber() != null
                && chosenPart.getBasePartNumber().equalsIgnoreCase(mPartNumber));
        ((Activity) mContext).setResult(AppConstants.REQ_PART_DETAIL_SELECTION, data);
        ((Activity) mContext).finish();
    }

    @Override
    public int getItemCount() {
        if (mPartList != null) {
            return mPartList.size();
        } else {
            return 0;
        }
    }
}
