/*
 * Lists payment cards in a RecyclerView with one radio button per row, and lets the user search
 * them and pick one. The constructor keeps a copy of the given list as the full set and shows it
 * at first. The filter from getSearchFilter swaps the shown list for the matching subset, or back
 * to the full set, and then rebinds every row. A click on a row's radio button or card layout
 * sends the chosen card back to the hosting Activity as a result and finishes it.
 * createPaymentDetailsStr builds one text per card, which is both the search target and the text
 * returned with the selection.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.app.Activity;
import android.content.Context;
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
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;
import com.evlenex.inventorymanagement.cmi.view.ShippingAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class CreditCardInfoAdapter extends RecyclerView.Adapter<CreditCardInfoAdapter.CreditCardHolder> {

    /**
     * Must be an Activity, because a selection casts it to set the result and finish; it also
     * supplies the valid-till format string.
     */
    private Context mContext;
    /**
     * Card whose radio button is drawn checked; it is set only in the constructor, to the first
     * card.
     */
    private CreditCardInfo mSelectedCard;
    /**
     * Full set of cards; every search runs over this list, not over the subset currently shown.
     */
    private List<CreditCardInfo> mOriginalCreditCardDetailsList;
    /**
     * Cards currently shown; this is the same object as the full list until a filter publishes a
     * subset.
     */
    private List<CreditCardInfo> mCreditCardDetails;


    public CreditCardInfoAdapter(Context context, List<CreditCardInfo> creditCardDetails) {
        this.mContext = context;
        // The copy keeps later changes to the caller's list from reaching the adapter.
        this.mOriginalCreditCardDetailsList = new ArrayList<>(creditCardDetails);
        this.mCreditCardDetails = this.mOriginalCreditCardDetailsList;

        // An empty list leaves no preselected card, so every radio button starts unchecked.
        if (mOriginalCreditCardDetailsList != null && mOriginalCreditCardDetailsList.size() > 0)
            this.mSelectedCard = mOriginalCreditCardDetailsList.get(0);
    }


    /**
     * Returns the shown list, which after a search is only the matching subset.
     */
    public List<CreditCardInfo> getFilteredResults() {
        return mCreditCardDetails;
    }


    @Override
    public CreditCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_spinner_card_details, parent, false);
        return new CreditCardHolder(view);
    }

    /**
     * Views are looked up once per inflated row and reused each time the row is recycled.
     */
    class CreditCardHolder extends RecyclerView.ViewHolder {
        private TextView tvCardType;
        private TextView tvCardNo;
        private TextView tvValidTo;
        private RadioButton mradioButtonCard;
        private LinearLayout mcard_details_layout_Selection;

        public CreditCardHolder(View itemView) {
            super(itemView);

            tvCardType = (TextView) itemView.findViewById(R.id.tvCardType);
            tvCardNo = (TextView) itemView.findViewById(R.id.tvCardNo);
            tvValidTo = (TextView) itemView.findViewById(R.id.tvValidTo);
            mradioButtonCard = (RadioButton) itemView.findViewById(R.id.radioButtonCard);
            mcard_details_layout_Selection  = (LinearLayout) itemView.findViewById(R.id.card_details_layout);

        }
    }



    /**
     * Shows type, masked number in parentheses and validity, each trimmed; a missing masked number
     * hides its view, and a missing month or year is passed to the format string as null.
     */
    private void showCreditCardDetails(CreditCardHolder holder , int position){
        CreditCardInfo cardData = this.mCreditCardDetails.get(position);
        if(cardData != null){
            if (cardData.getMaskedNumber() != null) {
                holder.tvCardNo.setText("(" + cardData.getMaskedNumber().trim() + ")");
                holder.tvCardNo.setVisibility(View.VISIBLE);
            } else {
                holder.tvCardNo.setText("");
                holder.tvCardNo.setVisibility(View.GONE);
            }
            if (cardData.getCardType() != null) {
                holder.tvCardType.setText(cardData.getCardType().trim());
            } else {
                holder.tvCardType.setText("");
            }
            String month = cardData.getExpiryMonth();
            if(month != null)
                month = month.trim();

            String year = cardData.getExpiryYear();
            if(year != null)
                year = year.trim();

            holder.tvValidTo.setText(String.format(mContext.getString(R.string.card_valid_till), month,year));
            holder.tvValidTo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bill-to-account rows show only the type; the number and validity are cleared so a recycled
     * row keeps no text from a card it showed before.
     */
    private void hideCreditCardDetails(CreditCardHolder holder , int position){
        holder.tvValidTo.setVisibility(View.GONE);
        holder.tvCardNo.setVisibility(View.GONE);
        holder.tvCardNo.setText("");
        holder.tvCardType.setText(this.mCreditCardDetails.get(position).getCardType());
        holder.tvValidTo.setText("");
    }

    /**
     * Bill-to-account rows are matched to the preselected card by card type, other rows by record
     * id; both branches set the check explicitly so a recycled row drops an old check.
     */
    private void handleBillToMyMSCAccountCase(CreditCardHolder holder, CreditCardInfo cardData) {
        if (mSelectedCard != null && mSelectedCard.getCardType() != null && mSelectedCard.getCardType().equals(cardData.getCardType())) {
            holder.mradioButtonCard.setChecked(true);
        } else {
            holder.mradioButtonCard.setChecked(false);
        }
    }

    private void handleCreditCardDetailsCase(CreditCardHolder holder, CreditCardInfo cardData) {
        if (mSelectedCard != null && mSelectedCard.getXrefRecordId() != null && mSelectedCard.getXrefRecordId().equals(cardData.getXrefRecordId())) {
            holder.mradioButtonCard.setChecked(true);
        } else {
            holder.mradioButtonCard.setChecked(false);
        }
    }
    
    @Override
    public void onBindViewHolder(final CreditCardHolder holder, int position) {

        // With no list, cardData stays null, the built text is empty and nothing is bound.
        CreditCardInfo cardData = null;
        if(mCreditCardDetails != null){
            cardData = this.mCreditCardDetails.get(position);
        }
        // The text is built at bind time and captured by both listeners, while the position is
        // read only when the click happens.
        final String filteredCardList = createPaymentDetailsStr(cardData);

        if(cardData != null) {

            holder.mradioButtonCard.setTag(position);

            // The card type is compared ignoring case, so any spelling of the bill-to-account
            // label takes this branch.
            if(!TextUtils.isEmpty(cardData.getCardType()) && cardData.getCardType().equalsIgnoreCase("BILL TO MY MSC ACCOUNT")){
                hideCreditCardDetails(holder , position);
                handleBillToMyMSCAccountCase(holder, cardData);
            }
            else{
                showCreditCardDetails(holder, position);
                handleCreditCardDetailsCase(holder, cardData);
            }

            // Listeners are replaced on every bind, so a recycled row never reports a card it no
            // longer shows.
            holder.mradioButtonCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.mradioButtonCard.setChecked(true);

                    /**
                     * Returning selected Card details to CheckOutActivity
                     * @param adapterPosition - contains the selected card position
                     */
                    selectCardBackToCheckoutActivity(holder.getAdapterPosition(), filteredCardList);

                }
            });

            // The whole card layout acts like the radio button and returns the same selection.
            holder.mcard_details_layout_Selection.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    holder.mradioButtonCard.setChecked(true);
                    /**
                     * Returning selected Card details to CheckOutActivity
                     * @param adapterPosition - contains the selected card position
                     */
                    selectCardBackToCheckoutActivity(holder.getAdapterPosition(), filteredCardList);
                }
            });


        }

    }

    /**
     * Result code 207 carries the card's record id, the display text and the position back to the
     * caller; the range check skips the id when the position is out of bounds, including the -1
     * that getAdapterPosition can return.
     */
    private void selectCardBackToCheckoutActivity(int adapterPosition, String filteredList) {
        Intent data = new Intent();
        if(mCreditCardDetails != null && adapterPosition >= 0 && adapterPosition < mCreditCardDetails.size()) {
            data.putExtra("CARD_DETAILS_OF_PAYMENT", mCreditCardDetails.get(adapterPosition).getXrefRecordId());
        }
        data.putExtra("CART_INFO", filteredList);
        data.putExtra("selected_poisition", adapterPosition);
        ((Activity) mContext).setResult(AppConstants.CREDIT_CARD_DETAILS_SELECTION, data);
        ((Activity) mContext).finish();

    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        if(mCreditCardDetails != null) {
            return mCreditCardDetails.size();
        }
        else {
            return 0;
        }
    }


    /**
     * Each call returns a new Filter; performFiltering runs on a worker thread and publishResults
     * on the UI thread, per the Filter contract.
     */
    public Filter getSearchFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString().toLowerCase();
                List<CreditCardInfo> filteredList = new ArrayList<>();
                FilterResults filterResults = new FilterResults();

                // An empty query leaves values null, so publishResults restores the full list
                // instead of showing nothing.
                if (!TextUtils.isEmpty(charString)) {
                    for (CreditCardInfo cardData : mOriginalCreditCardDetailsList) {
                        String filteredCardList = createPaymentDetailsStr(cardData);
                        // Case-insensitive substring match: the query "visa" matches a card whose
                        // display value is "Visa".
                        if (filteredCardList.toLowerCase().contains(charString)) {
                            filteredList.add(cardData);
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
                    // A query with no matches yields an empty, non-null list, so no rows are shown
                    // rather than the full set.
                    mCreditCardDetails = ((List<CreditCardInfo>) filterResults.values);
                } else {
                    mCreditCardDetails = mOriginalCreditCardDetailsList;
                }

                // The hosting screen is told the search changed before the rows are rebound.
                if (mContext != null && mContext instanceof ShippingAddressActivity) {
                    ((ShippingAddressActivity) mContext).updateSearchStatus();
                }

                notifyDataSetChanged();
            }
        };
    }

    /**
     * Example: display value "Visa" and masked number "XXXX1234" give "Visa(XXXX1234)" and a line
     * break, then the valid-till text built from month and year.
     */
    private String createPaymentDetailsStr(CreditCardInfo cardData){
        StringBuilder builder = new StringBuilder();

        if (cardData != null) {
            // For bill-to-account, the fixed label comes first and the display value is still
            // appended after it; the validity text is left out below.
            if (cardData.getCardType() != null && cardData.getCardType().equalsIgnoreCase("Bill to My MSC Account")) {
                builder.append("Bill to My MSC Account");
            }
            if (!TextUtils.isEmpty(cardData.getCardTypeDisplayValue())) {
                builder.append(cardData.getCardTypeDisplayValue().trim());
            }
            if (!TextUtils.isEmpty(cardData.getMaskedNumber())) {
                builder.append("(");
                builder.append(cardData.getMaskedNumber().trim());
                builder.append(")");
                builder.append("\n");
            }

            String month = "";
            if (!TextUtils.isEmpty(cardData.getExpiryMonth()))
                month = cardData.getExpiryMonth().trim();

            String year = "";
            if (!TextUtils.isEmpty(cardData.getExpiryYear()))
                year = cardData.getExpiryYear().trim();
            if(cardData.getCardType() == null || !cardData.getCardType().equalsIgnoreCase("Bill to My MSC Account")) {
                builder.append(String.format(mContext.getString(R.string.card_valid_till), month, year));
            }

        }
        return builder.toString();

    }

}
