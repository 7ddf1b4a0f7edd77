/*
 * Sorts a packslip's tracking numbers by carrier for the packslip view. Numbers whose carrier
 * contains UPS are collected into a list and enable the track-package controls; all others are
 * added to the view as text. The collected numbers can then be joined into one tracking query URL.
 * initUPSTrackingNumbersList must run before sorting, or matching numbers switch on the controls
 * but are not collected.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.TrackingItem;
import com.evlenex.inventorymanagement.cmi.interfaces.PackslipContract;

import java.util.ArrayList;
import java.util.List;

public class PackslipDetailsPresenter implements PackslipContract.Presenter {

    private static final String TAG = PackslipDetailsPresenter.class.getSimpleName();

    private PackslipContract.View mPackslipDetailsView;
    /**
     * Null until initUPSTrackingNumbersList runs. handleUPSTrackingItem fills it, and
     * getUPSTrackingNumbersList returns it as is.
     */
    private List<String> mUPSTrackingNumbersList;


    public PackslipDetailsPresenter(PackslipContract.View view) {
        this.mPackslipDetailsView = view;
    }

    public void handleUPSTrackingItem(TrackingItem trackingItem) {

        // Items without a tracking number are ignored entirely.
        if (!TextUtils.isEmpty(trackingItem.getTrackingNumber())) {

            if (mUPSTrackingNumbersList != null) {
                mUPSTrackingNumbersList.add(trackingItem.getTrackingNumber());
            }

            // The button and the bottom section are shown for every matching item, even if the
            // list was never initialised.
            mPackslipDetailsView.showOrHideTrackPackageButton(true);
            mPackslipDetailsView.showBottomSectionLayout();

            String tv_trackingNo = trackingItem.getCarrier() + ":" + trackingItem.getTrackingNumber();
            String text = tv_trackingNo;
            Spannable spn = new SpannableString(text);
            spn.setSpan(new ForegroundColorSpan(mPackslipDetailsView.getActivityContext().getResources().getColor(R.color.msc_bg)), 0, tv_trackingNo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void initUPSTrackingNumbersList() {
        this.mUPSTrackingNumbersList = new ArrayList<>();
    }

    @Override
    public void handleNonUPSTrackingItem(TrackingItem trackingItem) {

        String tv_trackingNo = "";
        SpannableString spannable;


        if (!TextUtils.isEmpty(trackingItem.getTrackingNumber())) {
            // With carrier XYZ and number 123, the text is XYZ:123; a blank carrier leaves just
            // 123. Every item handled here passes false as the last argument.
            tv_trackingNo = TextUtils.isEmpty(trackingItem.getCarrier())
                    ? trackingItem.getTrackingNumber()
                    : trackingItem.getCarrier() + ":" + trackingItem.getTrackingNumber();
            spannable = new SpannableString(tv_trackingNo);
            mPackslipDetailsView.addTrackingNoTextView(spannable, trackingItem.getTrackingNumber(), false);
        }
    }

    @Override
    public void checkForUPSTrackingNumbers(PackslipItem packslipItem) {

        if (packslipItem.getTrackingNumbers() != null) {
            List<TrackingItem> trackingItemList = packslipItem.getTrackingNumbers();

            if (trackingItemList != null) {
                for (TrackingItem trackingItem : trackingItemList) {
                    // Matching upper-cases the carrier, so "ups ground" matches too. A blank
                    // carrier always takes the non-UPS path.
                    if (!TextUtils.isEmpty(trackingItem.getCarrier()) && trackingItem.getCarrier().toUpperCase().contains("UPS")) {
                        handleUPSTrackingItem(trackingItem);
                    } else {
                        handleNonUPSTrackingItem(trackingItem);
                    }
                }
            }
        }
    }

    @Override
    public String getTrackingNumbersFinalUrl(List<String> trackingNumbersList) {

        StringBuilder sb = new StringBuilder();
        sb.append("https://wwwapps.ups.com/WebTracking/processRequest?");
        // A null or empty list returns just the base address with no query parameter.
        if (trackingNumbersList != null && trackingNumbersList.size() > 0) {
            sb.append("InquiryNumber1");
            sb.append("=");

            // All numbers share the one InquiryNumber1 parameter, separated by commas: [A1, B2]
            // gives InquiryNumber1=A1,B2. Blank entries are skipped.
            for (int i=0; i < trackingNumbersList.size(); i++) {
                String trackingNumberStr = trackingNumbersList.get(i);
                if (!TextUtils.isEmpty(trackingNumberStr)) {
                    sb.append(trackingNumberStr);
                    if (i+1 < trackingNumbersList.size()) {
                        sb.append(",");
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    public List<String> getUPSTrackingNumbersList() {
        return mUPSTrackingNumbersList;
    }

}
