/*
 * Drives the order-label flow through activity controllers, so that screens can be paused,
 * returned to and destroyed explicitly. scanAndReview taps a dashboard tile, builds the scan
 * screen from the intent that tap started, types codes with Done and opens the review. It keeps
 * the scan controller in mScan for later Back presses and teardown. Rows are found by part-number
 * prefix and edited field by field. submit lets any snackbar expire, checks which dashboard tab
 * the success intent asks for, and rebuilds the dashboard to see the success message. The tests
 * cover validation order, the ship-to country rule and the 175-code limit.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * The order-label jobs: Home's Inventory or Settings' CMI Order Label opens the scan screen in
 * order-label mode; its review shows the ship-to address and a label per row, merged from the
 * server and the database, edited, kept on leaving and submitted.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class OrderLabelTest extends AppTestBase {

    /**
     * The scan screen of the latest scanAndReview call; each call replaces it, and submit destroys
     * it.
     */
    private ActivityController<ScanBarcodeActivity> mScan;

    /** The tile given (Inventory on Home, CMI Order Label on Settings), the codes typed with Done, then Review. */
    private ActivityController<ReviewCartActivity> scanAndReview(Activity dashboard, int tile, int rows, String... codes) throws Exception {
        click(dashboard, tile);
        // Robolectric only records started intents, so the scan screen is built here from that
        // intent under a controller the test keeps.
        mScan = Robolectric.buildActivity(ScanBarcodeActivity.class, nextIntent()).setup();
        EditText field = mScan.get().findViewById(R.id.enter_barcode_edittext);
        for (String code : codes) {
            // Each code is typed and sent with the Done action; with no codes given, the list
            // already kept is reviewed as it is.
            field.setText(code);
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        click(mScan.get(), R.id.btn_review_cart);
        ActivityController<ReviewCartActivity> review = open(mScan, ReviewCartActivity.class);
        // the labels are shown once the server's answer is merged and the progress bar hides
        waitUntil(() -> ((RecyclerView) review.get().findViewById(R.id.partDescriptionRecyclerView)).getChildCount() == rows
                && review.get().findViewById(R.id.progressBar_ReviewCart).getVisibility() != View.VISIBLE);
        return review;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row of the part number given, as "bin reorder min max message". */
    private static String label(Activity review, String number) {
        // Fields are joined with single spaces, so empty fields show as runs of spaces: a blank
        // row reads as four spaces, and a valid row ends in a space before its empty message.
        View row = row(review, number);
        return text(row, R.id.bin_edittext) + " " + text(row, R.id.reorder_qty_edittext) + " " + text(row, R.id.min_qty_edittext)
                + " " + text(row, R.id.max_qty_edittext) + " " + text(row, R.id.valid_item_tv);
    }

    private static View row(Activity review, String number) {
        RecyclerView list = review.findViewById(R.id.partDescriptionRecyclerView);
        // Only laid-out rows are searched, and the first whose number text starts with the given
        // number is returned.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.msc_number_textview).startsWith(number))
                return list.getChildAt(i);
        // A missing row fails the test at once rather than returning null.
        throw new AssertionError("no row " + number);
    }

    /** Types bin, reorder, min and max into the row (null leaves a field alone). */
    private static void edit(Activity review, String number, String... values) {
        // values map by position onto these four fields; a null or a missing value leaves that
        // field unchanged.
        int[] fields = {R.id.bin_edittext, R.id.reorder_qty_edittext, R.id.min_qty_edittext, R.id.max_qty_edittext};
        for (int i = 0; i < values.length; i++)
            if (values[i] != null)
                ((EditText) row(review, number).findViewById(fields[i])).setText(values[i]);
    }

    private static boolean submitEnabled(Activity review) {
        return review.findViewById(R.id.check_out_button).isEnabled();
    }

    /** Submit; the dashboard the app opens on success, shown. */
    private DashBoardActivity submit(ActivityController<ReviewCartActivity> review, AppFragments expected) throws Exception {
        letTheNoticeGo();
        click(review.get(), R.id.check_out_button);
        // Success shows as a started activity; it is peeked so that nextIntent can take it next.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(review.get().isFinishing());
        Intent intent = nextIntent();
        // fragmentNumber selects the dashboard tab to return to: Home when the flow began from
        // Inventory, Settings when it began from Settings.
        assertEquals(expected, intent.getSerializableExtra("fragmentNumber"));
        // The review and scan controllers are torn down first, and the dashboard is then built
        // from the intent, since Robolectric does not start it.
        review.pause().stop().destroy();
        mScan.destroy();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
        waitForSnackbar(dashboard, app.getString(R.string.success_label_request));
        return dashboard;
    }

    /**
     * A snackbar queued behind the one showing is held only weakly and may be collected before
     * its turn; the screen's notice is let go by first (a long snackbar lasts 2.75 s).
     */
    private void letTheNoticeGo() {
        // Four seconds leaves about 1.25 s past a long snackbar's 2.75 s.
        idleFor(4000);
    }

    private void waitForSnackbar(Activity activity, String message) throws Exception {
        waitUntil(() -> {
            // Each poll idles 100 ms so that snackbars can be shown and queued ones can take their
            // turn before the messages are read.
            idleFor(100);
            return ScanBarcodeActivityTest.snackbars(activity).contains(message);
        });
    }

    @Test
    public void inventoryLabelsMergeWithTheServersAreKeptOnLeavingAndSubmitReturnsHome() throws Exception {
        DashBoardActivity dashboard = signIn();
        ActivityController<ReviewCartActivity> review = scanAndReview(dashboard, R.id.rlInventory, 2, "00112233", "GLV-L");
        ReviewCartActivity screen = review.get();
        assertEquals("Submit", text(screen.getWindow().getDecorView(), R.id.check_out_button));
        assertEquals("1001", text(screen.getWindow().getDecorView(), R.id.ship_to_number_textview));
        assertTrue(text(screen.getWindow().getDecorView(), R.id.address_textview).contains("Dayton, OH 45402"));
        // GLV-L resolves to part 00445566, whose row starts blank, while 00112233 arrives with
        // bin, reorder 50, min 25 and max 100 and no message.
        assertEquals("A-01-03 50 25 100 ", label(screen, "00112233"));
        assertEquals("    ", label(screen, "00445566"));
        assertTrue(submitEnabled(screen));

        // A reorder quantity under the minimum order quantity is refused until it is mended.
        edit(screen, "00445566", "B-02", "5");
        // Reorder 5 falls below the minimum order quantity of 10, so the row shows the message and
        // Submit turns off.
        assertEquals("B-02 5   Reorder quantity must be at least the minimum order quantity of 10", label(screen, "00445566"));
        assertFalse(submitEnabled(screen));
        edit(screen, "00445566", null, "20", "10", "40");
        assertTrue(submitEnabled(screen));

        // Leaving (Back to the scan screen, Back to Home) keeps the list and the labels.
        screen.onBackPressed();
        returnTo(mScan, review);
        mScan.get().onBackPressed();
        assertTrue(mScan.get().isFinishing());
        mScan.pause().stop().destroy();
        // No codes are typed, so the two rows come only from the list and labels kept on leaving.
        ActivityController<ReviewCartActivity> again = scanAndReview(dashboard, R.id.rlInventory, 2);
        assertEquals("A-01-03 50 25 100 ", label(again.get(), "00112233"));
        assertEquals("B-02 20 10 40 ", label(again.get(), "00445566"));

        // Submit: Home with the success message, and nothing left of the labels on the device.
        dashboard = submit(again, AppFragments.HOME_FRAGMENT);
        assertEquals(R.id.action_item_home, ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).getSelectedItemId());
        // After a successful submit, both the order-label table and the label entry kept under
        // OrderLabel are empty.
        assertTrue(DatabaseAdapter.getInstance().getOrderLabelFromDatabase().isEmpty());
        assertTrue(DatabaseAdapter.getInstance().getCmiOrderLabel("OrderLabel").isEmpty());

        // The server now holds the gloves' label, and the next request shows it.
        ActivityController<ReviewCartActivity> next = scanAndReview(dashboard, R.id.rlInventory, 1, "GLV-L");
        assertEquals("B-02 20 10 40 ", label(next.get(), "00445566"));
    }

    @Test
    public void fromSettingsAnAddressOutsideTheUsDisablesSubmitAndSubmitReturnsToSettings() throws Exception {
        DashBoardActivity dashboard = signIn();
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_settings);
        // A short idle lets the tab switch settle, so the Settings tile is in place for the click.
        idleFor(100);
        ActivityController<ReviewCartActivity> review = scanAndReview(dashboard, R.id.rl_cmi_order_lable, 2, "00112233", "00445566");
        edit(review.get(), "00445566", "C-07", "10", "10", "30");

        // The first pass picks an address outside the US and the second one inside it, so Submit
        // is shown turning off and then on again.
        for (String city : new String[]{"Toronto", "Dayton"}) {
            click(review.get(), R.id.address_textview);
            ActivityController<ShippingAddressActivity> chooser = open(review, ShippingAddressActivity.class);
            RecyclerView addresses = chooser.get().findViewById(R.id.shippingAddressRecyclerView);
            for (int i = 0; i < addresses.getChildCount(); i++)
                if (text(addresses.getChildAt(i), R.id.tvShippingAddress).contains(city))
                    addresses.getChildAt(i).findViewById(R.id.shipping_address_layout).performClick();
            returnTo(review, chooser);
            if (city.equals("Toronto")) {
                assertEquals("1002", text(review.get().getWindow().getDecorView(), R.id.ship_to_number_textview));
                // Choosing ship-to 1002 raises the non-US error dialog; after it is dismissed,
                // Submit stays disabled until a US address is chosen.
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(app.getString(R.string.error_shipping_non_us_country), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                dialog.dismiss();
                assertFalse(submitEnabled(review.get()));
            }
        }
        assertEquals("1001", text(review.get().getWindow().getDecorView(), R.id.ship_to_number_textview));
        assertTrue(submitEnabled(review.get()));
        dashboard = submit(review, AppFragments.SETTING_FRAGMENT);
        assertEquals(R.id.action_item_settings, ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).getSelectedItemId());

        ActivityController<ReviewCartActivity> next = scanAndReview(dashboard, R.id.rl_cmi_order_lable, 1, "00445566");
        assertEquals("C-07 10 10 30 ", label(next.get(), "00445566"));
    }

    @Test
    public void labelChecksRunInTurnAndAnyInvalidRowBlocksSubmit() throws Exception {
        ReviewCartActivity review = scanAndReview(signIn(), R.id.rlInventory, 2, "00112233", "GLV-L").get();
        // The cases run in order on one row, each overwriting reorder, min and max. The messages
        // show the checks' priority: a zero max first, then max below min, then max below the
        // minimum order quantity of 10, then reorder above max, then reorder below 10. Submit is
        // enabled exactly when the message is empty.
        String[][] cases = {
                // reorder, min, max, then the message shown (the minimum order quantity of the gloves is 10)
                {"5", "30", "0", app.getString(R.string.max_valid_error_msg)},
                {"5", "30", "20", app.getString(R.string.max_less_than_min_error)},
                {"5", "", "8", "Max must be at least the minimum order quantity of 10"},
                {"30", "", "20", app.getString(R.string.reorder_greater_than_max)},
                {"5", "", "20", "Reorder quantity must be at least the minimum order quantity of 10"},
                {"10", "10", "10", ""},
                {"", "", "", ""},
        };
        for (String[] values : cases) {
            edit(review, "00445566", null, values[0], values[1], values[2]);
            assertEquals(values[3], text(row(review, "00445566"), R.id.valid_item_tv));
            assertEquals(values[3].isEmpty(), submitEnabled(review));
        }
        // The other row's label is checked too.
        edit(review, "00112233", null, null, "200");
        assertEquals(app.getString(R.string.max_less_than_min_error), text(row(review, "00112233"), R.id.valid_item_tv));
        assertFalse(submitEnabled(review));
    }

    @Test
    public void anOrderLabelListHoldsAtMost175Codes() throws Exception {
        DashBoardActivity dashboard = signIn();
        // Camera permission is granted before the scan screen opens, and codes are then fed to its
        // picker through ScanBarcodeActivityTest's helper.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        click(dashboard, R.id.rlInventory);
        ScanBarcodeActivity scan = next(ScanBarcodeActivity.class);
        letTheNoticeGo();
        // 176 distinct codes are fed, one past the limit, so the last one must be refused.
        for (int i = 1; i <= 176; i++)
            ScanBarcodeActivityTest.picker(scan).recognize("L-" + i);
        // The list stops at 175 rows, and the limit message is then expected as a snackbar.
        assertEquals(175, ((RecyclerView) scan.findViewById(R.id.parser_bucket_list)).getAdapter().getItemCount());
        waitForSnackbar(scan, "You can scan up to 175 items in one list.");
    }
}
