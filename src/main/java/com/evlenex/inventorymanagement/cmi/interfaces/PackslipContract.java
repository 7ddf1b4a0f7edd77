/*
 * The packslip view builds header, footer and tracking-number sections and opens a browser either
 * with an HTML script or with a list of tracking numbers. The presenter keeps one tracking-number
 * list, filled through its init and check methods, turns a list into a final URL string, and
 * handles other tracking items one TrackingItem at a time.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.text.SpannableString;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.data.orderhistory.PackslipItem;
import com.evlenex.inventorymanagement.cmi.data.orderhistory.TrackingItem;

import java.util.List;

public interface PackslipContract {
    interface View extends BaseContract {
        void initTrackingNumbersSection();
        void initPackslipHeaderDetails(PackslipItem packslipItem);
        void initPackslipFooterDetails(PackslipItem packslipItem);
        /**
         * Overloads BaseContract's no-argument initializeUI with a PackslipItem version, so
         * implementers must provide both.
         */
        void initializeUI(PackslipItem packslipItem);
        void switchTrackingNumbersLayout();
        void setCommonToolBar();
        void showBottomSectionLayout();
        /**
         * Called once per tracking number, passing its styled text, the raw number and a latest
         * flag.
         */
        void addTrackingNoTextView(SpannableString spannableString, String trackingNo, boolean latest);
        void launchBrowserForTrackingPackageWithHTmlContent(String htmlScript);
        void showOrHideTrackingNumbers(boolean isToShowTrackingNoList);
        void launchBrowserForTrackingPackageWithTrackingNos(List<String> trackingNumbers);
        void showOrHideTrackPackageButton(boolean isTrackingNoAvailable);
        void setTrackingNumberTextClickListener(TextView itemView);
    }

    interface Presenter {
        void initUPSTrackingNumbersList();
        void checkForUPSTrackingNumbers(PackslipItem packslipItem);
        void handleNonUPSTrackingItem(TrackingItem item);
        List<String> getUPSTrackingNumbersList();
        String getTrackingNumbersFinalUrl(List<String> trackingNumberList);
    }
}
