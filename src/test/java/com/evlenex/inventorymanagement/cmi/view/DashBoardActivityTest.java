/*
 * Robolectric tests of the dashboard's Home, Carts, Orders and Settings tabs, together with the
 * screens those tabs open. Saved carts are written through SavedCartModel with backdated dates,
 * and each save waits until the database holds the cart; checks then read the database through
 * DatabaseAdapter. coverAndReturn runs the lifecycle calls of another screen covering the
 * dashboard and closing, so anything changed meanwhile is picked up when the dashboard resumes.
 * Swipes use synthesized touch events, and screens started by a tap are read from the
 * application's started-intent queue.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.model.SavedCartModel;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.scandit.barcodepicker.BarcodePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * The dashboard's Home, Carts, Orders and Settings tabs, against the stand-in server, with saved
 * carts stored the way the scan screen saves them.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class DashBoardActivityTest extends AppTestBase {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void homeGreetsCountsAndOpensTheTabsAndScanScreens() throws Exception {
        DashBoardActivity dashboard = signIn();
        TextView openOrders = dashboard.findViewById(R.id.total_open_orders_textview);
        // The open-order count loads asynchronously and becomes visible only once it has arrived.
        waitUntil(() -> openOrders.getVisibility() == View.VISIBLE);
        assertEquals("Hello, Dana Reyes", text(dashboard, R.id.tv_cust_name));
        // Open orders of the user in the last 30 days: S1000106 (Open) and S1000108 (SUBMITTED).
        assertEquals("2", openOrders.getText().toString());

        // The carts are saved while the dashboard is covered, so its count can only show 2 if
        // returning to the dashboard reloads it.
        coverAndReturn(dashboard, () -> {
            saveCart("Alpha", 1, 2);
            saveCart("Bravo", 2, 1);
        });
        assertEquals("2", text(dashboard, R.id.total_carts_textview));

        click(dashboard, R.id.rlSavedCarts);
        assertTab(dashboard, R.id.action_item_carts, CartsFragment.class);
        click(dashboard, R.id.action_item_home);
        // The idle lets the fragment switch finish before the next tap.
        idleFor(100);
        click(dashboard, R.id.rlOpenOrders);
        assertTab(dashboard, R.id.action_item_orders, OrdersFragment.class);
        click(dashboard, R.id.action_item_home);
        idleFor(100);

        click(dashboard, R.id.tv_scan_barcodes);
        Intent scan = nextIntent();
        assertEquals(ScanBarcodeActivity.class.getName(), scan.getComponent().getClassName());
        // Scan Barcodes opens the scan screen without the label flag; Inventory opens the same
        // screen with the flag set.
        assertFalse(scan.getBooleanExtra("IS_ORDER_LABEL_SCREEN", false));
        click(dashboard, R.id.rlInventory);
        Intent inventory = nextIntent();
        assertEquals(ScanBarcodeActivity.class.getName(), inventory.getComponent().getClassName());
        assertTrue(inventory.getBooleanExtra("IS_ORDER_LABEL_SCREEN", false));
        // The default passed is true, so this check fails if the extra is missing as well as if it
        // is true.
        assertFalse(inventory.getBooleanExtra("IS_ORDER_LABEL_SCREEN_FROM_SETTINGS", true));
    }

    @Test
    public void cartsListOpenSwipeUndoAndMultiSelectDelete() throws Exception {
        DashBoardActivity dashboard = signIn();
        // The carts are 1, 3 and 5 days old, so the list, newest first, reads Bravo, Alpha,
        // Charlie.
        String bravoDate = saveCart("Bravo", 1, 3);
        saveCart("Alpha", 3, 2);
        saveCart("Charlie", 5, 1);
        RecyclerView list = openTab(dashboard, R.id.action_item_carts, R.id.recyclerViewSavedCarts);
        assertEquals(3, list.getChildCount());
        View bravo = list.getChildAt(0);
        assertEquals("Bravo", text(bravo, R.id.tvSavedCartName));
        // The stored date has the form dd-MMM-yyyy HH:mm:ss, so characters 0–2 are the day and 3–6
        // the month abbreviation.
        assertEquals(bravoDate.substring(0, 2), text(bravo, R.id.tvOrderDateDay));
        assertEquals(bravoDate.substring(3, 6), text(bravo, R.id.tvOrderDateMonth));
        assertEquals("3 Items", text(bravo, R.id.tvTotalItem));
        assertEquals("Charlie", text(list.getChildAt(2), R.id.tvSavedCartName));

        list.getChildAt(1).performClick();
        Intent review = nextIntent();
        assertEquals(ReviewCartActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("Alpha", review.getStringExtra("cartName"));
        assertEquals(DashBoardActivity.class.getName(), review.getStringExtra("caller"));
        // Opening Alpha loads its 2 scanned items into RuntimeData.
        assertEquals(2, RuntimeData.getInstance().getScannedItemDetailList().size());

        // A swipe removes the row from the adapter at once, while the database still holds the
        // cart until the undo window ends.
        swipeLeft(list, list.getChildAt(0));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Bravo removed from list!", text(dashboard, android.support.design.R.id.snackbar_text));
        click(dashboard, android.support.design.R.id.snackbar_action);
        // The idle runs past the snackbar so its dismissal has happened; after Undo the cart must
        // still be stored.
        idleFor(4000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, savedCartNames().size());
        swipeLeft(list, list.getChildAt(0));
        assertTrue(savedCartNames().contains("Bravo"));
        // With no Undo, the stored cart is deleted only once the snackbar has gone.
        idleFor(4000);
        assertFalse(savedCartNames().contains("Bravo"));

        list.getChildAt(0).performLongClick();
        idleFor(100);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.cbCart).getVisibility());
        // Selection mode hides the bottom navigation.
        assertEquals(View.GONE, dashboard.findViewById(R.id.dashboard_navigation).getVisibility());
        click(dashboard, R.id.cbSelectAll);
        waitUntil(() -> text(dashboard, R.id.tvSelectedItemCount).equals("2 Selected"));
        // While selecting, Back leaves selection mode instead of closing the dashboard.
        dashboard.onBackPressed();
        idleFor(100);
        assertFalse(dashboard.isFinishing());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cbCart).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dashboard_navigation).getVisibility());

        list.getChildAt(1).performLongClick();
        idleFor(100);
        list.getChildAt(1).findViewById(R.id.cbCart).performClick();
        waitUntil(() -> text(dashboard, R.id.tvSelectedItemCount).equals("1 Selected"));
        click(dashboard, R.id.ivDelete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this cart?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> savedCartNames().size() == 1 && list.getChildCount() == 1);
        assertEquals("Alpha", text(list.getChildAt(0), R.id.tvSavedCartName));
        click(dashboard, R.id.ivClose);
        idleFor(100);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.cbCart).getVisibility());

        // Back from Review Cart, where another cart was saved: the list is the database's again.
        list.getChildAt(0).performClick();
        // The Review Cart intent is taken from the queue so it does not show up as a later screen.
        nextIntent();
        // Delta is 0 days old, so it sorts above Alpha once the list reloads on return.
        coverAndReturn(dashboard, () -> saveCart("Delta", 0, 1));
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("Delta", text(list.getChildAt(0), R.id.tvSavedCartName));
    }

    @Test
    public void deletingCheckedCartsWhileASwipeAwaitsUndoLeavesTheSwipedCartStored() throws Exception {
        DashBoardActivity dashboard = signIn();
        saveCart("Bravo", 1, 3);
        saveCart("Alpha", 3, 2);
        RecyclerView list = openTab(dashboard, R.id.action_item_carts, R.id.recyclerViewSavedCarts);
        swipeLeft(list, list.getChildAt(0));
        // After the swipe, row 0 is Alpha, so Alpha is the cart checked and deleted.
        list.getChildAt(0).performLongClick();
        idleFor(100);
        list.getChildAt(0).findViewById(R.id.cbCart).performClick();
        click(dashboard, R.id.ivDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // Only the swiped cart remains stored: deleting the checked cart did not remove it as
        // well.
        assertEquals(Collections.singletonList("Bravo"), savedCartNames());
    }

    @Test
    public void cartExpiryColoursAndRemovalOfOldAndEmptyCarts() throws Exception {
        DashBoardActivity dashboard = signIn();
        // The ages straddle 60, 75 and 90 days to cover the band edges.
        int[] daysOld = {59, 60, 74, 75, 88, 89, 90};
        for (int days : daysOld)
            saveCart("Cart" + days, days, 1);
        saveCart("Empty", 0, 0);
        RecyclerView list = openTab(dashboard, R.id.action_item_carts, R.id.recyclerViewSavedCarts);

        // Six rows remain: Cart90 and the empty cart are not listed.
        assertEquals(6, list.getChildCount());
        assertBand(list.getChildAt(0), "Cart59", R.color.colorSavedCartNewly, "");
        // At 60 days the text reads 30 days (90 − 60); at 74 it reads 16, and at 89 the singular
        // "1 day".
        assertBand(list.getChildAt(1), "Cart60", R.color.colorSavedCartExpires30Days, "Expires in 30 days");
        assertBand(list.getChildAt(2), "Cart74", R.color.colorSavedCartExpires30Days, "Expires in 16 days");
        assertBand(list.getChildAt(3), "Cart75", R.color.colorSavedCartExpires15Days, "Expires in 15 days");
        assertBand(list.getChildAt(4), "Cart88", R.color.colorSavedCartExpires15Days, "Expires in 2 days");
        assertBand(list.getChildAt(5), "Cart89", R.color.colorSavedCartExpires15Days, "Expires in 1 day");
        // Removing the old and empty carts from the database happens after the list shows, so the
        // test waits for it.
        waitUntil(() -> savedCartNames().size() == 6);
        assertFalse(savedCartNames().contains("Cart90"));
        assertFalse(savedCartNames().contains("Empty"));
    }

    @Test
    public void ordersListColoursFilterRoundTripAndThankYouOnce() throws Exception {
        DashBoardActivity dashboard = signIn();
        RecyclerView list = openTab(dashboard, R.id.action_item_orders, R.id.recyclerViewMyOrders);
        // The user's orders of all types in the last 30 days, newest first.
        assertOrders(list, "S1000108", "S1000106", "S1000105", "S1000104", "S1000103");
        View open = list.getChildAt(1);
        assertEquals("Open", text(open, R.id.tvOrderStatus));
        // The date uses the default locale, as the row is expected to.
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(System.currentTimeMillis() - DAY)),
                text(open, R.id.tvOrderDate));
        assertEquals(app.getColor(R.color.colorOpenOrder), colour(open));
        assertEquals(app.getColor(R.color.colorInProcessOrder), colour(list.getChildAt(2)));
        assertEquals(app.getColor(R.color.colorDeliveredOrder), colour(list.getChildAt(4)));

        click(dashboard, R.id.tvFilterOrder);
        // The filter screen is started with the current filter settings.
        Intent request = nextIntent();
        assertEquals("All Orders", request.getStringExtra("OrderType"));
        assertEquals("Last 30 days", request.getStringExtra("OrderTimeline"));
        OrderFilterActivity filter = Robolectric.buildActivity(OrderFilterActivity.class, request).setup().get();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.rgOrderVisibilityRadio).getVisibility());
        click(filter, R.id.rbOpenOrders);
        click(filter, R.id.rbLast90Days);
        click(filter, R.id.rbShowAllOrder);
        click(filter, R.id.btnApply);
        assertTrue(filter.isFinishing());
        // The filter's result is delivered while the dashboard is covered, so it is handled as it
        // would be on returning.
        coverAndReturn(dashboard, () -> shadowOf(dashboard).receiveResult(request,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent()));
        // Open and submitted orders of the last 90 days, another contact's S1000107 included.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertOrders(list, "S1000108", "S1000106", "S1000107");
        assertEquals("Open Orders", text(dashboard, R.id.tvFilterByType));
        assertEquals("Last 90 days", text(dashboard, R.id.tvFilterByTime));
        // The show-all choice sets the header to "All Orders".
        assertEquals("All Orders", text(dashboard, R.id.tvMyOrders));

        // The checkout's end after a submitted order: the flag set, the dashboard on Orders.
        CheckOutActivity.isOrderSubmitted = true;
        Intent afterSubmit = new Intent(app, DashBoardActivity.class).putExtra("fragmentNumber", AppFragments.ORDER_FRAGMENT);
        DashBoardActivity thanked = Robolectric.buildActivity(DashBoardActivity.class, afterSubmit).setup().get();
        idleFor(100);
        assertEquals(View.VISIBLE, thanked.findViewById(R.id.tvOrderSubmittedSuccessfully).getVisibility());
        click(thanked, R.id.action_item_home);
        idleFor(100);
        click(thanked, R.id.action_item_orders);
        idleFor(100);
        // The thank-you banner is shown once; leaving Orders and coming back hides it.
        assertEquals(View.GONE, thanked.findViewById(R.id.tvOrderSubmittedSuccessfully).getVisibility());
    }

    @Test
    public void orderTapOpensTheWebHistoryWithTheStsTokenAndRecoversFromAFailure() throws Exception {
        DashBoardActivity dashboard = signIn();
        RecyclerView list = openTab(dashboard, R.id.action_item_orders, R.id.recyclerViewMyOrders);
        list.getChildAt(1).findViewById(R.id.llRowItem).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = nextIntent();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The data must carry the tapped order number and an opentoken that matches the pattern,
        // 32 characters after its fixed prefix.
        assertTrue(browser.getDataString(), browser.getDataString().matches("https://signin\\.example/pf/adapter2adapter\\.ping\\?.*"
                + "TargetResource=https://www\\.store\\.example/ui/OrderHistory/redirect\\?orderNo=S1000106&opentoken=T1RLAQ[\\w-]{32}"));

        // The token service refuses an expired token: a message, and the row can be tapped again.
        server.expireAccessToken(RuntimeData.getInstance().getAccessToken(app));
        View row = list.getChildAt(2).findViewById(R.id.llRowItem);
        row.performClick();
        // The row is disabled while its request is in flight, which prevents a second tap.
        assertFalse(row.isClickable());
        waitUntil(() -> dashboard.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Something went wrong. Please try again.", text(dashboard, android.support.design.R.id.snackbar_text));
        waitUntil(row::isClickable);
        // After the failure no browser intent is queued.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingsKeepSwitchesShowLinksAndOpenTheirScreens() throws Exception {
        DashBoardActivity dashboard = signIn();
        click(dashboard, R.id.action_item_settings);
        idleFor(100);
        assertEquals("Version 1.0", text(dashboard, R.id.version_details_textview));
        // Each link must be a single URLSpan ending in its page, with LinkMovementMethod set so
        // that it can be tapped.
        assertLink(dashboard, R.id.tv_terms_of_sale, "terms-and-conditions-of-sale");
        assertLink(dashboard, R.id.tv_privacy_policy, "privacy-policy.html");
        assertLink(dashboard, R.id.tv_license, "eula.html");
        assertLink(dashboard, R.id.tv_faq, "faqs.html");

        Switch beep = dashboard.findViewById(R.id.toggleSwitchBeep);
        assertTrue(beep.isChecked());
        assertTrue(((Switch) dashboard.findViewById(R.id.toggleSwitchVibrate)).isChecked());
        // Beep is turned off while vibrate is left on.
        beep.performClick();
        click(dashboard, R.id.action_item_home);
        idleFor(100);
        click(dashboard, R.id.tv_scan_barcodes);
        ScanBarcodeActivity scan = next(ScanBarcodeActivity.class);
        // The new scan screen's picker overlay reads the stored settings.
        assertEquals(false, overlaySetting(scan, "mBeepEnabled"));
        assertEquals(true, overlaySetting(scan, "mVibrateEnabled"));
        click(dashboard, R.id.action_item_settings);
        idleFor(100);
        // The switch state is kept after leaving and reopening Settings.
        assertFalse(((Switch) dashboard.findViewById(R.id.toggleSwitchBeep)).isChecked());

        click(dashboard, R.id.txtView_call_number);
        assertDial(nextIntent(), "tel:18005550100");
        click(dashboard, R.id.txtView_report_issue);
        ReportAnIssueStatic report = next(ReportAnIssueStatic.class);
        click(report, R.id.tv_call_number_report_an_issue);
        assertDial(nextIntent(), "tel:18005550199");
        click(dashboard, R.id.rl_camera_scan);
        next(CameraScanActivity.class);
        click(dashboard, R.id.txtView_accessibility);
        assertEquals("Accessibility clicked", ShadowToast.getTextOfLatestToast());
        click(dashboard, R.id.txtView_scanner);
        assertEquals("Scanner Devices clicked", ShadowToast.getTextOfLatestToast());

        click(dashboard, R.id.rl_about_app);
        AboutAppActivity about = next(AboutAppActivity.class);
        assertEquals("Version 1.0", text(about, R.id.tv_version_details));
        click(about, R.id.rl_faq);
        assertCustomTab(nextIntent(), "faqs.html");
        click(about, R.id.rl_customer_service);
        CustomerServiceActivity service = next(CustomerServiceActivity.class);
        int[] rows = {R.id.rl_terms_of_sale, R.id.rl_privacy_policy, R.id.rl_license, R.id.rl_contact_us};
        String[] pages = {"terms-and-conditions-of-sale", "privacy-policy.html", "eula.html", "contact-us.html"};
        // rows[i] and pages[i] are paired by index.
        for (int i = 0; i < rows.length; i++) {
            click(service, rows[i]);
            assertCustomTab(nextIntent(), pages[i]);
        }
    }

    /**
     * Saves a cart as the scan screen does (SavedCartModel with the app's date format), dated the
     * given days (and an hour) ago, and waits until it is stored; returns its stored date.
     */
    private String saveCart(String name, int daysOld, int items) {
        ArrayList<ScannedItemDetails> scanned = new ArrayList<>();
        for (int i = 0; i < items; i++)
            scanned.add(new ScannedItemDetails("0011223" + i, i + 1));
        String date = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() - daysOld * DAY - DAY / 24));
        SavedCartModel model = new SavedCartModel(null);
        model.setSavedCartDeletionFlag(false);
        model.saveCart(app, new CartInfo(name, date, scanned, false, false), name, false, false);
        try {
            // The save is asynchronous, so the helper waits for it; it is also called inside
            // Runnable lambdas, so the checked exception is rethrown as an AssertionError.
            waitUntil(() -> savedCartNames().contains(name));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return date;
    }

    private List<String> savedCartNames() {
        List<String> names = new ArrayList<>();
        // Names are returned in the database's order.
        for (CartInfo cart : DatabaseAdapter.getInstance().getSavedCartsInfoWithNull(app))
            names.add(cart.getCartName());
        return names;
    }

    /**
     * Taps a tab of the bottom navigation and waits for its list to show rows.
     */
    private RecyclerView openTab(DashBoardActivity dashboard, int item, int listId) throws Exception {
        click(dashboard, item);
        idleFor(100);
        RecyclerView list = dashboard.findViewById(listId);
        // The tab's data loads asynchronously, so the helper waits for at least one row.
        waitUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * Android's calls when another screen covers the dashboard and then closes.
     */
    private void coverAndReturn(Activity activity, Runnable whileCovered) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // The calls follow Android's order when a screen is covered and then closed: pause and
        // stop, then restart, start and resume.
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        whileCovered.run();
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        // The main looper is idled so that work posted during resume runs before the caller checks
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipeLeft(RecyclerView list, View row) {
        long time = SystemClock.uptimeMillis();
        // The gesture starts at 90% of the row's width, halfway down the row.
        float y = row.getTop() + row.getHeight() / 2f, x = row.getWidth() * 0.9f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, x - i * row.getWidth() * 0.08f, y, 0));
        // The touch is lifted at 110 ms at 10% of the width, 80% to the left of where it started.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x - row.getWidth() * 0.8f, y, 0));
        // The idle lets the swipe animation and its callback finish.
        idleFor(1000);
    }

    private static void assertOrders(RecyclerView list, String... numbers) {
        // Both the exact count and the order of the rows are checked.
        assertEquals(numbers.length, list.getChildCount());
        for (int i = 0; i < numbers.length; i++)
            assertEquals(numbers[i], text(list.getChildAt(i), R.id.tvOrderNo));
    }

    private static int colour(View row) {
        // The row background must be a ColorDrawable, or the cast fails.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static void assertLink(Activity activity, int id, String page) {
        TextView view = activity.findViewById(id);
        Spanned text = (Spanned) view.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL(), links[0].getURL().startsWith("https://") && links[0].getURL().endsWith(page));
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
    }

    private static void assertCustomTab(Intent intent, String page) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The session extra marks the intent as a Custom Tabs launch rather than a plain browser
        // view.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("https://") && intent.getDataString().endsWith(page));
    }

    private static void assertDial(Intent intent, String number) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals(number, intent.getDataString());
    }

    /**
     * A beep or vibrate setting of the scan screen's camera picker overlay.
     */
    private static Object overlaySetting(Activity scan, String name) throws Exception {
        Object overlay = findPicker(scan.getWindow().getDecorView()).getOverlayView();
        // getDeclaredField finds only fields declared on the overlay's own runtime class, not
        // inherited ones.
        Field field = overlay.getClass().getDeclaredField(name);
        // The field may be private, so access is opened before reading it.
        field.setAccessible(true);
        return field.get(overlay);
    }

    private static BarcodePicker findPicker(View view) {
        if (view instanceof BarcodePicker)
            return (BarcodePicker) view;
        // The search is depth-first and returns null when no BarcodePicker exists.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            BarcodePicker picker = findPicker(((ViewGroup) view).getChildAt(i));
            if (picker != null)
                return picker;
        }
        return null;
    }

    private void assertBand(View row, String name, int colour, String expiry) {
        assertEquals(name, text(row, R.id.tvSavedCartName));
        assertEquals(app.getColor(colour), colour(row));
        assertEquals(expiry, text(row, R.id.tvExpireDate));
    }

    private void assertTab(DashBoardActivity dashboard, int item, Class<?> fragment) {
        idleFor(100);
        assertEquals(item, ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).getSelectedItemId());
        // Checks both the selected navigation item and the class of the fragment shown in the
        // frame.
        assertEquals(fragment, dashboard.getSupportFragmentManager().findFragmentById(R.id.dashboard_frame_layout).getClass());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
