/*
 * Feeds a list of CreditCardInfo entries to an adapter view, one row per entry, with each row id
 * equal to its position. Each row is inflated from the card-details row layout. An entry whose
 * card type equals the billing account string shows only that type. Any other entry shows its
 * display type, masked number and a formatted expiry, and its number and expiry views are set
 * visible.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.customerservice.CreditCardInfo;

import java.util.List;

public class CardDetailsAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Backing list read by getCount, getItem and getView; each row position indexes straight into
	 * it.
	 */
	private List<CreditCardInfo> mListCreditCardInfo;

	public CardDetailsAdapter(Context context, List<CreditCardInfo> mListCreditCardInfo) {
		this.context = context;
		this.mListCreditCardInfo = mListCreditCardInfo;

	}

	@Override
	public int getCount() {
		return mListCreditCardInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return mListCreditCardInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id of a row is its position in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row view is inflated from the context's inflater service on every call and
		// returned with no parent attached.
		LayoutInflater inflater = ( LayoutInflater )context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.row_spinner_card_details, null);

		TextView tvCardType = (TextView) convertView.findViewById(R.id.tvCardType);
		TextView tvCardNo = (TextView) convertView.findViewById(R.id.tvCardNo);
		TextView tvExpire = (TextView) convertView.findViewById(R.id.tvValidTo);


		// For a billing account only the card type is shown

		if(( mListCreditCardInfo.get(position).getCardType()).equals(context.getResources().getString(R.string.billing_account)))
		{
			tvCardType.setText(mListCreditCardInfo.get(position).getCardType());
			tvCardNo.setVisibility(View.GONE);
			tvExpire.setVisibility(View.GONE);

		}
		else
		{
			// Text fields are only set when their value is non-null, and each value is trimmed
			// first.
			CreditCardInfo creditCardInfo = mListCreditCardInfo.get(position);
			String cardNo;
			if(creditCardInfo != null) {
				if (null!= creditCardInfo.getCardTypeDisplayValue()) {
					tvCardType.setText(creditCardInfo.getCardTypeDisplayValue().trim());
				}

				if (null!=  creditCardInfo.getMaskedNumber()) {
					cardNo = creditCardInfo.getMaskedNumber();
					tvCardNo.setText(cardNo.trim());
				}

				// Month and year are trimmed when present and passed to the card_valid_till format
				// string in that order, e.g. " 07 " becomes "07".
				String expMonth = creditCardInfo.getExpiryMonth();
				if (null!=  expMonth) {
					expMonth = expMonth.trim();
				}

				String expirationYear = creditCardInfo.getExpiryYear();
				if (null!=  expirationYear) {
					expirationYear = expirationYear.trim();
				}
				tvExpire.setText(String.format(context.getString(R.string.card_valid_till), expMonth , expirationYear));
				// Card rows set both views visible, the opposite of the billing-account branch
				// above.
				tvCardNo.setVisibility(View.VISIBLE);
				tvExpire.setVisibility(View.VISIBLE);

			}
		}

		return convertView;

	}

}
