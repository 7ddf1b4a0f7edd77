/*
 * Exercises order history from a signed-in dashboard against the test server's orders. openOrder
 * selects the Orders tab, waits for the fragment's private order list to arrive, and asks the
 * dashboard to open the details of the matching order. The tests check the details screen, its
 * packslip list and packslip detail screen with tracking, Buy it again, and the hiding of
 * packslips for a merely submitted order. They also cover the presenter's trackPackage, including
 * the case where the access token has expired. Dates are compared with today shifted by whole
 * days, in the screens' dd-MMM-yyyy form.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.orderdetails.OrderDetailsList;
import com.evlenex.inventorymanagement.cmi.interfaces.OrderHistoryDetailsContract;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OrderHistoryTest extends AppTestBase {

    /** From the dashboard: the order's details as fetchOrderHistoryDetails opens them for an order of the Orders tab. */
    @SuppressWarnings("unchecked")
    private OrderHistoryDetailsActivity openOrder(DashBoardActivity dashboard, String orderNo) throws Exception {
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_orders);
        // The list is read by reflection because the fragment offers no other access to it; null
        // means the server's answer has not arrived yet.
        Field listField = OrdersFragment.class.getDeclaredField("mOrdersInfoList");
        listField.setAccessible(true);
        waitUntil(() -> {
            Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_frame_layout);
            // Both checks are needed: the tab switch puts a new fragment in the frame layout, and
            // its list fills only after loading.
            return shown instanceof OrdersFragment && listField.get(shown) != null;
        });
        List<OrderDetailsList> orders = (List<OrderDetailsList>) listField.get(dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_frame_layout));
        // Every order with the given number is passed to fetchOrderHistoryDetails; if none
        // matches, nothing starts and the wait below never sees an activity.
        for (OrderDetailsList order : orders)
            if (order.getOrderNo().equals(orderNo))
                dashboard.fetchOrderHistoryDetails(order);
        // The next started activity is peeked, not taken, so that next() can still consume it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(OrderHistoryDetailsActivity.class);
    }

    private View row(Activity activity, int recyclerViewId, int position) throws Exception {
        RecyclerView list = activity.findViewById(recyclerViewId);
        waitUntil(() -> {
            // Each poll idles 20 ms so the RecyclerView can lay out rows that arrive
            // asynchronously; getChildCount counts only rows already laid out.
            idleFor(20);
            return list.getChildCount() > position;
        });
        return list.getChildAt(position);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String daysAgo(int days) {
        // Locale.US fixes the English month abbreviation; a negative count gives a future date, as
        // for the estimated delivery two days ahead.
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
    }

    @Test
    public void orderHistoryShowsTheOrderItsPackslipsAndTheirTracking() throws Exception {
        OrderHistoryDetailsActivity details = openOrder(signIn(), "S1000104");
        View screen = details.getWindow().getDecorView();
        assertEquals("S1000104", text(screen, R.id.tv_order_no));
        assertEquals("W1000104", text(screen, R.id.tv_web_order_no));
        assertEquals(daysAgo(5), text(screen, R.id.tv_order_date));
        assertEquals("31", text(screen, R.id.tv_order_item_count));
        assertEquals("In Process", text(screen, R.id.tv_order_status));
        assertTrue(text(screen, R.id.tv_bill_to_address).startsWith("Bill To # 400123\n200 Commerce Drive\nDayton OH 45402"));
        assertTrue(text(screen, R.id.tv_ship_to_address).startsWith("Ship To # 1001\nRiverside Fabrication - Main Plant\n200 Commerce Drive"));
        assertEquals("PO-1004", text(screen, R.id.tv_po_number));
        assertEquals("$663.70", text(screen, R.id.tv_order_value));

        View packslip = row(details, R.id.packslipRecyclerView, 0);
        assertEquals("Packslip #P3000104", text(packslip, R.id.tvPackSlipNumber));
        assertEquals("30 of 31", text(packslip, R.id.tvPackSlipItemCount));
        packslip.performClick();
        PackSlipDetailsActivity slip = next(PackSlipDetailsActivity.class);
        assertEquals("P3000104", text(slip.getWindow().getDecorView(), R.id.tv_packslip_no));
        assertEquals(daysAgo(-2), text(slip.getWindow().getDecorView(), R.id.tv_est_del_date_value));
        View item = row(slip, R.id.recyclerViewPackSlipDetails, 0);
        assertEquals("00445566", text(item, R.id.tv_msc_part_number));
        assertTrue(text(item, R.id.tv_msc_part_desc).startsWith("Shieldline - Nitrile"));
        // The line total is the unit price times the quantity: 12.49 × 30 = 374.70.
        assertEquals("$12.49 box", text(item, R.id.tv_msc_part_unit_price));
        assertEquals("30", text(item, R.id.tv_msc_part_qty));
        assertEquals("$374.70", text(item, R.id.tv_msc_part_total_price));

        // The FedEx number is a row; the UPS one gives Track Package.
        ViewGroup trackingRows = slip.findViewById(R.id.ll_expand_content);
        assertEquals(1, trackingRows.getChildCount());
        assertEquals("FedEx:794600001041", ((TextView) trackingRows.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, trackingRows.getVisibility());
        click(slip, R.id.btn_track_package);
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://wwwapps.ups.com/WebTracking/processRequest?InquiryNumber1=1Z4A7E210300000104", browser.getDataString());
    }

    @Test
    public void buyItAgainOpensTheScanScreenWithTheShippedParts() throws Exception {
        OrderHistoryDetailsActivity details = openOrder(signIn(), "S1000104");
        click(details, R.id.btn_buy_it_again);
        ScanBarcodeActivity scan = next(ScanBarcodeActivity.class);
        // The order's second line (05550001) has not shipped yet.
        View only = row(scan, R.id.parser_bucket_list, 0);
        assertEquals(1, ((RecyclerView) scan.findViewById(R.id.parser_bucket_list)).getAdapter().getItemCount());
        assertEquals("00445566", text(only, R.id.part_number_textview));
        assertEquals("30", text(only, R.id.quantity_edittext));
    }

    @Test
    public void packslipsAreHiddenWhileTheOrderIsOnlySubmitted() throws Exception {
        DashBoardActivity dashboard = signIn();
        // One dashboard opens both orders in turn, so openOrder must also work after an earlier
        // details screen has been opened.
        OrderHistoryDetailsActivity submitted = openOrder(dashboard, "S1000108");
        assertEquals("SUBMITTED", text(submitted.getWindow().getDecorView(), R.id.tv_order_status));
        assertEquals(View.GONE, submitted.findViewById(R.id.llpackslip).getVisibility());
        OrderHistoryDetailsActivity inProcess = openOrder(dashboard, "S1000104");
        assertEquals(View.VISIBLE, inProcess.findViewById(R.id.llpackslip).getVisibility());
    }

    @Test
    public void trackPackageShowsTheServersPageForEveryNumber() throws Exception {
        OrderHistoryDetailsActivity details = openOrder(signIn(), "S1000104");
        row(details, R.id.packslipRecyclerView, 0).performClick();
        next(PackSlipDetailsActivity.class);
        // The presenter is taken by reflection so that trackPackage can be called with chosen
        // numbers instead of through the button.
        Field presenterField = OrderHistoryDetailsActivity.class.getDeclaredField("mOrderHistoryDetailsPresenter");
        presenterField.setAccessible(true);
        OrderHistoryDetailsContract.Presenter presenter = (OrderHistoryDetailsContract.Presenter) presenterField.get(details);

        presenter.trackPackage(Arrays.asList("1Z4A7E210300000104", "794600001041"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = nextIntent();
        assertEquals(WebUrlViewActivity.class.getName(), page.getComponent().getClassName());
        String html = page.getStringExtra("WEB_PAGE_DATA");
        // The HTML doubles as the assertion message, so a failure prints the page; each number is
        // expected as its own heading.
        assertTrue(html, html.contains("<h2>1Z4A7E210300000104</h2>") && html.contains("<h2>794600001041</h2>"));

        // The session has ended: the server answers 401 with no page, and nothing opens.
        server.expireAccessToken(RuntimeData.getInstance().getAccessToken(app));
        presenter.trackPackage(Arrays.asList("1Z4A7E210300000104"));
        // A real sleep gives the background request time to answer; the always-true waitUntil lets
        // any result queued for the main thread be handled before checking that nothing opened.
        Thread.sleep(500);
        waitUntil(() -> true);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
