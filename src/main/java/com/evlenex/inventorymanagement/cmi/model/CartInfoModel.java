/*
 * Loads the user's saved carts from the database on a background task and hands them to the view.
 * The count of all rows read is stored in RuntimeData. Carts last modified 90 or more days ago are
 * then removed from the list and deleted from the database. The remaining carts are sorted newest
 * first and passed to refreshSavedCartList. A null or empty result passes null instead. The view
 * shows a progress bar before the load starts.
 */
package com.evlenex.inventorymanagement.cmi.model;

import android.content.Context;
import android.os.AsyncTask;

import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.interfaces.CartInfoContract;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.evlenex.inventorymanagement.cmi.utilities.DateTimeUtils;
import com.evlenex.inventorymanagement.cmi.utilities.LoggerUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CartInfoModel {

	private Context mContext;
	private CartInfoContract.View mView;

	public CartInfoModel(Context mContext, CartInfoContract.View mView) {
		this.mContext = mContext;
		this.mView = mView;
	}

	/**
	 * Replaces the stored context, which the background task reads, before the task starts.
	 */
	public void getSavedCartInfo(Context context){
		this.mContext = context;
		this.mView.showProgressbar();
		new CartInfoAsyncTask().execute();
	}

	public void removeSavedCart(Context context,final String cartName){
		// Deletes by cart name and logs only when at least one row was removed; a zero count
		// produces no log.
		int deleted = DatabaseAdapter.getInstance().deleteCart(context,cartName);
		if(deleted > 0){
			LoggerUtils.info("CartInfoModel","cart Deleted");
		}
	}

	private class CartInfoAsyncTask extends AsyncTask<Void,String,Void>{

		@Override
		protected Void doInBackground(Void... params) {
			List<CartInfo> mCartsInfoList = DatabaseAdapter.getInstance().getSavedCartsInfo(mContext);
			if(mCartsInfoList != null){
				// The count is taken before expired carts are dropped, so it includes them.
				RuntimeData.getInstance().setSavedCartsCount(mCartsInfoList.size());
			}
			if(mCartsInfoList != null && mCartsInfoList.size() > 0) {
				sortCartsInfoListByDate(removeExpiredItem(mCartsInfoList));
			}else{
				mView.refreshSavedCartList(null);
			}
			return null;
		}
	}

	/**
	 * Any item whose last modified date is 90 days or more ago is removed
	 */
	private List<CartInfo> removeExpiredItem(final List<CartInfo> savedCartList) {
		DateTimeUtils dateTimeUtils = new DateTimeUtils();
		for (int index = 0; index< savedCartList.size(); index++) {
			CartInfo cInfo = savedCartList.get(index);
			String strModifiedData = cInfo.getStrModifiedDate();
			// With the threshold below, a cart 89 days old is kept. A cart 90 days old is removed
			// from this list and deleted from the database by name.
			long daysDifference = dateTimeUtils.findDateDifference(strModifiedData, dateTimeUtils.getCurrentSystemDate());
			if( daysDifference >= 90)
			{
				savedCartList.remove(cInfo);
				removeSavedCart(mContext,cInfo.getCartName());
				// the next item has shifted into this index
				index--;
			}

		}
		return savedCartList;
	}

	/**
	 * Sort the cart List by last modified date, most recent one will be first in the list
	 */
	private void sortCartsInfoListByDate(final List<CartInfo> mCartsInfoList) {

		Collections.sort(mCartsInfoList, new Comparator<CartInfo>() {
			@Override
			public int compare(CartInfo cartInfo, CartInfo t1) {

				DateTimeUtils dateTimeUtils = new DateTimeUtils();
				Date date1 = dateTimeUtils.convertStringToDateFormat(cartInfo.getStrModifiedDate());
				Date date2 = dateTimeUtils.convertStringToDateFormat(t1.getStrModifiedDate());
				// Comparing the second date to the first reverses the natural order, so a cart
				// modified 2 days ago sorts ahead of one modified 10 days ago.
				return date2.compareTo(date1);
			}
		});
		mView.refreshSavedCartList(mCartsInfoList);
		LoggerUtils.info("mCartsInfoList",""+mCartsInfoList.size());
	}

}
