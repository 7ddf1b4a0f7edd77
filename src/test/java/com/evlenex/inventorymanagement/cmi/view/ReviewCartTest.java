/*
 * Robolectric tests that drive the app from sign-in through typed barcodes into the review cart
 * screen, then check the rows, prices and totals it shows, what it saves in the local database and
 * what it sends to the test server. review signs in and keeps the dashboard in mDashboard;
 * scanAndReview then opens the scan screen, keeps it in mScan, types each code and opens the
 * review screen from the intent the scan screen started. Later steps use those two fields to
 * return to the scan screen or open the Carts tab. freshProcess runs before every test and clears
 * the two statics that would otherwise carry snackbar state from one test to the next. The
 * remaining helpers find views by their text, wait for snackbars and read a saved cart back as a
 * string.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The review cart jobs from the scan screen (or a saved cart): the rows looked up on the server,
 * quantities and total, deleting, saving, resolving a part number, product details and sending
 * the cart to the website. The screen is tall so every row is laid out.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class ReviewCartTest extends AppTestBase {

    /**
     * Set by review and reused by scanAndReview and the Carts tab steps, so scanAndReview alone
     * works only after review has run once in the same test.
     */
    private DashBoardActivity mDashboard;
    /**
     * The scan screen opened last; tests return to it after Back, Close or sending the cart, and
     * check whether it finishes.
     */
    private ActivityController<ScanBarcodeActivity> mScan;

    /** A new process: no snackbar queue (the support library keeps it in a static), no message shown yet. */
    @Before
    public void freshProcess() throws Exception {
        // Setting the support library's static manager instance to null drops any snackbar an
        // earlier test left queued or showing.
        Field queue = Class.forName("android.support.design.widget.SnackbarManager").getDeclaredField("sSnackbarManager");
        queue.setAccessible(true);
        queue.set(null, null);
        // The flag is static, so without this reset a later test would open the review screen as
        // on a later visit, without the auto-save message.
        ReviewCartActivity.mIsAutoSaveToastShownInReviewCart = false;
    }

    /** Signed in: Home's Scan Barcodes, the codes typed with Done, then Review Cart. */
    private ActivityController<ReviewCartActivity> review(String... codes) throws Exception {
        mDashboard = signIn();
        return scanAndReview(codes);
    }

    private ActivityController<ReviewCartActivity> scanAndReview(String... codes) throws Exception {
        click(mDashboard, R.id.tv_scan_barcodes);
        // The dashboard only records the intent it started; the scan screen is built from that
        // intent.
        mScan = Robolectric.buildActivity(ScanBarcodeActivity.class, nextIntent()).setup();
        EditText field = mScan.get().findViewById(R.id.enter_barcode_edittext);
        for (String code : codes) {
            field.setText(code);
            // Each code goes in through the keyboard's Done action, one code at a time.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        click(mScan.get(), R.id.btn_review_cart);
        ActivityController<ReviewCartActivity> review = open(mScan, ReviewCartActivity.class);
        RecyclerView list = review.get().findViewById(R.id.partDescriptionRecyclerView);
        // Expects one row per code, so codes that end up in the same row would keep this wait from
        // ever being met.
        waitUntil(() -> list.getChildCount() == codes.length);
        // The first visit shows the auto-save message; later messages wait behind it.
        waitForBar(review.get(), review.get().getString(R.string.auto_save_message), false);
        return review;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The row whose part number starts with the number given. */
    private static View row(Activity review, String number) {
        RecyclerView list = review.findViewById(R.id.partDescriptionRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.msc_number_textview).startsWith(number))
                return list.getChildAt(i);
        return null;
    }

    private static int rowCount(Activity review) {
        return ((RecyclerView) review.findViewById(R.id.partDescriptionRecyclerView)).getChildCount();
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not shown, and parents are not
     * checked.
     */
    private static boolean shows(View view, int id) {
        return view.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A view on screen showing exactly this text (snackbar buttons, guide messages). */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Lets time pass until the snackbar with the text shows or, with shown false, has gone. One
     * waits behind the other, and the support library holds a waiting one only weakly.
     */
    private void waitForBar(Activity activity, String text, boolean shown) {
        // At most 30 turns of 200 ms, about 6 s of idle time, stopping as soon as the bar's
        // presence matches the wish; the assertion then reports the text if it never did.
        for (int i = 0; i < 30 && (find(activity.getWindow().getDecorView(), text) != null) != shown; i++)
            idleFor(200);
        assertEquals(text, shown, find(activity.getWindow().getDecorView(), text) != null);
    }

    /** The saved cart's items as "number x quantity", or null when there is no such cart. */
    private String savedCart(String name) {
        for (CartInfo cart : DatabaseAdapter.getInstance().getSavedCartsInfo(app))
            if (cart.getCartName().equals(name)) {
                StringBuilder items = new StringBuilder();
                for (ScannedItemDetails item : cart.getPartDetails())
                    items.append(items.length() > 0 ? ", " : "").append(item.getPartNumber()).append(" x").append(item.getItemQuantity());
                return items.toString();
            }
        return null;
    }

    /** The saves run in the background, and the scan screen below may save 5 s after the rows arrive. */
    private void settle() throws Exception {
        // The idle time covers the scan screen's 5 s save; the real sleep lets the background save
        // threads run before the main thread catches up.
        idleFor(6000);
        Thread.sleep(300);
        waitUntil(() -> true);
    }

    /** The browser the app opened last, once it has. */
    private Intent browser() throws Exception {
        // Waits until the next started activity is a VIEW intent, then takes it off the queue with
        // nextIntent.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(app).peekNextStartedActivity().getAction()));
        return nextIntent();
    }

    /** A tap on the link of the "send this cart to the website" hint. */
    private static void tapSendToWebLink(Activity review) {
        // Fails if the hint is hidden; the text must be a Spanned, and only its first clickable
        // span is tapped.
        TextView hint = review.findViewById(R.id.tv_regular_item_send_web);
        assertTrue(hint.isShown());
        Spanned text = (Spanned) hint.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(hint);
    }

    /**
     * The finger goes down 20 px from the list's right edge at the row's middle, moves left in ten
     * 10 ms steps and lifts at x 0. With a 1000 px list, x is 980 and the moves go 882, 784 and so
     * on down to 0. The events go to the list, so its touch handling sees the whole swipe.
     */
    private static void swipeLeft(View row) {
        RecyclerView list = (RecyclerView) row.getParent();
        long time = SystemClock.uptimeMillis();
        int x = list.getWidth() - 20, y = row.getTop() + row.getHeight() / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x - step * x / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void reviewLooksEachRowUpAndSavesEveryQuantityChange() throws Exception {
        // One code per case: a plain part, a customer part number, a number that needs resolving,
        // an invalid number and a part that can't be shipped to this address.
        ReviewCartActivity review = review("00112233", "GLV-L", "NB-HCS-12-2", "NOPE-1", "08880001").get();
        String cartName = text(review, R.id.cart_name_textview);

        View screws = row(review, "00112233");
        assertEquals("Northbolt - Hex Head Cap Screw, 1/2-13 x 2 in, Grade 5, Zinc Plated", text(screws, R.id.item_details_textview));
        assertEquals("$0.89 each", text(screws, R.id.item_price_textview));
        assertTrue(shows(screws, R.id.review_cart_item_image));
        // A customer part number: the row is the base part, ordered as the number typed, raised
        // to the minimum order quantity; the safety data sheet is one of its item notes.
        View gloves = row(review, "00445566");
        assertEquals("00445566 (ordered as GLV-L)", text(gloves, R.id.msc_number_textview));
        assertEquals("10", text(gloves, R.id.item_quantity_tv));
        assertEquals("Minimum sellable quantity: 10", text(gloves, R.id.tvMinimumSellableQuantity));
        assertTrue(shows(gloves, R.id.ivSafetyDataSheet));
        assertTrue(shows(row(review, "NB-HCS-12-2"), R.id.part_status_textview));
        assertEquals("Click to Resolve", text(row(review, "NB-HCS-12-2"), R.id.part_status_textview));
        assertEquals("This part number is not valid. Please delete it.", text(row(review, "NOPE-1"), R.id.tv_restricted_item_text));
        assertEquals("This item can't be shipped to your address. Please delete it.", text(row(review, "08880001"), R.id.tv_restricted_item_text));
        assertFalse(shows(row(review, "08880001"), R.id.item_final_price_textview));
        // Only the priced rows count: screws 0.89 plus gloves 10 × 12.49 = 124.90 gives 125.79.
        // The rows to resolve or delete add nothing.
        assertEquals("$125.79", text(review, R.id.items_total_price_textview));
        // Checkout stays off while rows still need resolving or deleting.
        assertFalse(review.findViewById(R.id.check_out_button).isEnabled());

        // + steps by the minimum order quantity and the unit price follows the quantity break;
        // - at the minimum does nothing.
        for (int i = 0; i < 24; i++)
            screws.findViewById(R.id.increaseQtyBtn).performClick();
        // 24 taps of + raise the screws from 1 to 25, which reaches the 0.79 price break: 25 ×
        // 0.79 = 19.75.
        assertEquals("25", text(screws, R.id.item_quantity_tv));
        assertEquals("$0.79 each", text(screws, R.id.item_price_textview));
        assertEquals("$19.75", text(screws, R.id.item_final_price_textview));
        gloves.findViewById(R.id.decreaseQtyBtn).performClick();
        assertEquals("10", text(gloves, R.id.item_quantity_tv));
        gloves.findViewById(R.id.increaseQtyBtn).performClick();
        assertEquals("20", text(gloves, R.id.item_quantity_tv));
        // 19.75 for the screws plus 20 × 12.49 = 249.80 for the gloves.
        assertEquals("$269.55", text(review, R.id.items_total_price_textview));
        settle();
        // Every row is saved, even the invalid and restricted ones, newest scan first, under the
        // numbers as typed.
        assertEquals("08880001 x1, NOPE-1 x1, NB-HCS-12-2 x1, GLV-L x20, 00112233 x25", savedCart(cartName));
    }

    @Test
    public void swipeDeletesWithUndoAndSelectedRowsAreDeleted() throws Exception {
        ReviewCartActivity review = review("00112233", "GLV-L", "NOPE-1").get();
        String cartName = text(review, R.id.cart_name_textview);
        // The gloves row goes away at once, and UNDO is offered on a snackbar.
        swipeLeft(row(review, "00445566"));
        waitForBar(review, "UNDO", true);
        assertEquals(2, rowCount(review));
        // With the gloves gone, only the screws are priced, since NOPE-1 is invalid.
        assertEquals("$0.89", text(review, R.id.items_total_price_textview));
        find(review.getWindow().getDecorView(), "UNDO").performClick();
        waitUntil(() -> rowCount(review) == 3);
        assertEquals("$125.79", text(review, R.id.items_total_price_textview));

        // A long press puts the list into selection mode, which makes the checkboxes usable.
        row(review, "NOPE-1").findViewById(R.id.llParent).performLongClick();
        waitUntil(() -> true);
        row(review, "NOPE-1").findViewById(R.id.msc_review_cart_checkbox).performClick();
        waitUntil(() -> text(review, R.id.tvSelected_item_count).equals("1"));
        click(review, R.id.iv_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The deletion waits for the confirmation dialog's positive button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rowCount(review) == 2 && row(review, "NOPE-1") == null);
        review.onBackPressed();
        // Back at this point does not close the screen.
        assertFalse(review.isFinishing());
        assertEquals("2", text(review, R.id.item_count_textview));
        settle();
        // Both the undone swipe and the confirmed deletion reach the saved cart.
        assertEquals("GLV-L x10, 00112233 x1", savedCart(cartName));
    }

    @Test
    public void saveRenamesAndBackAndCloseReturnWhereTheReviewWasOpened() throws Exception {
        ActivityController<ReviewCartActivity> review = review("00112233", "GLV-L");
        String cartName = text(review.get(), R.id.cart_name_textview);
        // The first review shows the hint about the sync cart link; the saved cart opened later
        // does not.
        assertTrue(find(review.get().getWindow().getDecorView(), review.get().getString(R.string.text_whats_new_sync_cart_link)) != null);
        click(review.get(), R.id.btnSaveButton);
        ActivityController<SaveCartActivity> saving = open(review, SaveCartActivity.class);
        SaveCartActivity save = saving.get();
        EditText name = save.findViewById(R.id.cart_name_edittext);
        name.setText(cartName);
        click(save, R.id.save_cart_button);
        // The cart's current name counts as taken, so the save screen stays open with a message.
        waitForBar(save, save.getString(R.string.saved_cart_exist), true);
        assertFalse(save.isFinishing());
        name.setText("Shop floor");
        click(save, R.id.save_cart_button);
        waitUntil(save::isFinishing);
        returnTo(review, saving);
        assertEquals("Shop floor", text(review.get(), R.id.cart_name_textview));
        // Once the cart has a chosen name, Save is hidden, though it still takes its space.
        assertEquals(View.INVISIBLE, review.get().findViewById(R.id.btnSaveButton).getVisibility());
        waitUntil(() -> "GLV-L x10, 00112233 x1".equals(savedCart("Shop floor")));
        // Renaming moves the cart rather than copying it.
        assertNull(savedCart(cartName));

        // Back hands the rows to the scan screen; Close saves and leaves it as well.
        review.get().onBackPressed();
        returnTo(mScan, review);
        RecyclerView scanned = mScan.get().findViewById(R.id.parser_bucket_list);
        waitUntil(() -> scanned.getChildCount() == 2);
        // The review's quantity of 10 for GLV-L comes back to the scan screen's row.
        assertEquals("10", text((View) find(scanned, "GLV-L").getParent(), R.id.quantity_edittext));
        click(mScan.get(), R.id.btn_review_cart);
        ActivityController<ReviewCartActivity> again = open(mScan, ReviewCartActivity.class);
        waitUntil(() -> rowCount(again.get()) == 2);
        click(again.get(), R.id.iv_action_close);
        returnTo(mScan, again);
        // Close leaves the review and also finishes the scan screen below it.
        assertTrue(mScan.get().isFinishing());

        // The saved cart from the Carts tab: no hint the second time, and Back closes it.
        click(mDashboard, R.id.action_item_carts);
        waitUntil(() -> mDashboard.findViewById(R.id.recyclerViewSavedCarts) != null);
        RecyclerView carts = mDashboard.findViewById(R.id.recyclerViewSavedCarts);
        waitUntil(() -> find(carts, "Shop floor") != null);
        // Clears the queue so nextIntent below returns the intent started by the tap.
        shadowOf(app).clearNextStartedActivities();
        View tapped = find(carts, "Shop floor");
        // The click listener sits on the row container, so the walk climbs from the name's text
        // view up to it.
        while (tapped.getId() != R.id.rlSavedCartsRowItem)
            tapped = (View) tapped.getParent();
        tapped.performClick();
        ReviewCartActivity saved = Robolectric.buildActivity(ReviewCartActivity.class, nextIntent()).setup().get();
        waitUntil(() -> rowCount(saved) == 2 && row(saved, "00445566") != null);
        assertEquals("View Cart", text(saved, R.id.tvToolBarTitle));
        assertEquals("Shop floor", text(saved, R.id.cart_name_textview));
        assertNull(find(saved.getWindow().getDecorView(), saved.getString(R.string.text_whats_new_sync_cart_link)));
        shadowOf(app).clearNextStartedActivities();
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
        // From a saved cart, Back only finishes; no other screen is started.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void resolvingMergesIntoTheRowOfThatPartOrReplacesTheRow() throws Exception {
        ActivityController<ReviewCartActivity> review = review("00112233", "NB-HCS-12-2", "AST-BG8");
        row(review.get(), "NB-HCS-12-2").findViewById(R.id.rl_click_to_resolve).performClick();
        ActivityController<ResolvePartNumberActivity> resolve = open(review, ResolvePartNumberActivity.class);
        RecyclerView candidates = resolve.get().findViewById(R.id.partListRecyclerView);
        // Two candidates: the part already in the cart and a pack of 50.
        assertEquals(2, candidates.getChildCount());
        assertEquals("Part # 00112233", text(candidates.getChildAt(0), R.id.tvSelectionPartNumber));
        assertEquals("Northbolt - Hex Head Cap Screw, 1/2-13 x 2 in, Grade 5, Zinc Plated, Pack of 50",
                text(candidates.getChildAt(1), R.id.tvSelectionPartDescription));
        resolve.get().onBackPressed();
        returnTo(review, resolve);
        // Leaving the resolve screen with Back keeps the row unresolved.
        assertEquals("Click to Resolve", text(row(review.get(), "NB-HCS-12-2"), R.id.part_status_textview));

        row(review.get(), "NB-HCS-12-2").findViewById(R.id.rl_click_to_resolve).performClick();
        resolve = open(review, ResolvePartNumberActivity.class);
        ((RecyclerView) resolve.get().findViewById(R.id.partListRecyclerView)).getChildAt(0).performClick();
        returnTo(review, resolve);
        waitUntil(() -> rowCount(review.get()) == 2);
        // The chosen candidate is already a row, so the resolved row merges into it: 1 + 1 = 2,
        // and the list drops to two rows.
        assertEquals("2", text(row(review.get(), "00112233"), R.id.item_quantity_tv));

        row(review.get(), "AST-BG8").findViewById(R.id.rl_click_to_resolve).performClick();
        resolve = open(review, ResolvePartNumberActivity.class);
        ((RecyclerView) resolve.get().findViewById(R.id.partListRecyclerView)).getChildAt(0).performClick();
        returnTo(review, resolve);
        // The chosen part is not in the cart yet, so it takes over the AST-BG8 row.
        waitUntil(() -> row(review.get(), "05550001") != null);
        assertEquals("Apex Shop Tools - Bench Grinder, 8 in Wheel, 3/4 HP", text(row(review.get(), "05550001"), R.id.item_details_textview));
        // Screws 2 × 0.89 = 1.78, so the grinder row adds 289.00.
        assertEquals("$290.78", text(review.get(), R.id.items_total_price_textview));
        // With nothing left to resolve, checkout is enabled.
        assertTrue(review.get().findViewById(R.id.check_out_button).isEnabled());
        settle();
        // The saved cart now holds the resolved numbers.
        assertEquals("05550001 x1, 00112233 x2", savedCart(text(review.get(), R.id.cart_name_textview)));
    }

    @Test
    public void productDetailsChangeTheQuantityOfTheRow() throws Exception {
        ActivityController<ReviewCartActivity> review = review("GLV-L", "00112233");
        row(review.get(), "00445566").findViewById(R.id.llParent).performClick();
        ActivityController<ProductDetailsActivity> details = open(review, ProductDetailsActivity.class);
        ProductDetailsActivity screen = details.get();
        assertEquals("Shieldline - Nitrile Disposable Gloves, Size L, Box of 100", text(screen, R.id.tvProductName));
        assertEquals("00445566", text(screen, R.id.tvMSCPartNo));
        assertEquals("SL-NIT-L100", text(screen, R.id.tvMfrPartNo));
        assertEquals("Malaysia", text(screen, R.id.tvCountryOfOrigin));
        assertEquals("Enter in multiples of 10", text(screen, R.id.tvMultipleOfMinQuantity));
        assertTrue(shows(screen.getWindow().getDecorView(), R.id.tvItemNotes));
        // Ten boxes at 12.49 each.
        assertEquals("$124.90", text(screen, R.id.tvTotalProductCost));
        click(screen, R.id.ivExpandSpecs);
        waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.mProductSpecsRecyclerView)).getChildCount() == 3);
        View spec = ((RecyclerView) screen.findViewById(R.id.mProductSpecsRecyclerView)).getChildAt(1);
        assertEquals("Material", text(spec, R.id.tvProductSpecsKey));
        assertEquals("Nitrile", text(spec, R.id.tvProductSpecsValue));

        // - at the minimum does nothing; + steps by the minimum and the price follows the break.
        click(screen, R.id.ivDecreaseQuantity);
        assertEquals("10", text(screen, R.id.tvProductQuantity));
        for (int i = 0; i < 4; i++)
            click(screen, R.id.ivIncreaseQuantity);
        assertEquals("50", text(screen, R.id.tvProductQuantity));
        // Four taps take the gloves from 10 to 50, where the price break gives 11.25 a box: 50 ×
        // 11.25 = 562.50.
        assertEquals("$11.25 box", text(screen, R.id.tvProductCost));
        assertEquals("$562.50", text(screen, R.id.tvTotalProductCost));

        click(screen, R.id.llSafetyDataSheet);
        Intent sheet = nextIntent();
        // The safety data sheet opens as a PDF intent built from the manufacturer part number.
        assertEquals("https://cdn.partsvendor.example/global/msds/SL-NIT-L100.pdf", sheet.getDataString());
        assertEquals("application/pdf", sheet.getType());
        click(screen, R.id.btnViewMoreDetails);
        ProductViewMoreDetailsActivity more = open(details, ProductViewMoreDetailsActivity.class).get();
        RecyclerView moreRows = more.findViewById(R.id.rvMoreDetails);
        waitUntil(() -> moreRows.getChildCount() == 2);
        assertEquals("Unit of Measure", text(moreRows.getChildAt(0), R.id.tvProductSpecsKey));
        assertEquals("box", text(moreRows.getChildAt(0), R.id.tvProductSpecsValue));
        assertEquals("MALAYSIA", text(moreRows.getChildAt(1), R.id.tvProductSpecsValue));

        screen.onBackPressed();
        returnTo(review, details);
        // The quantity set in the product details screen replaces the row's quantity when the
        // screen closes.
        waitUntil(() -> text(row(review.get(), "00445566"), R.id.item_quantity_tv).equals("50"));
        View gloves = row(review.get(), "00445566");
        assertEquals("$562.50", text(gloves, R.id.item_final_price_textview));
        // 562.50 for the gloves plus 0.89 for the screws.
        assertEquals("$563.39", text(review.get(), R.id.items_total_price_textview));
        settle();
        // Newest scan first: the screws were typed after GLV-L.
        assertEquals("00112233 x1, GLV-L x50", savedCart(text(review.get(), R.id.cart_name_textview)));
    }

    @Test
    public void sendToWebWithSsoHandsTheCartOverWithAToken() throws Exception {
        JsonObject billTo = server.data().getAsJsonObject("customer").getAsJsonObject("billToInfo");
        // isIntercompany turns on SSO; the later test waits for isSSOEnabled after setting only
        // this flag.
        billTo.addProperty("isIntercompany", true);
        billTo.addProperty("canDisplayNSS", false);
        ActivityController<ReviewCartActivity> review = review("00112233", "GLV-L");
        String cartName = text(review.get(), R.id.cart_name_textview);
        assertEquals("Send Cart to Web", text(review.get(), R.id.check_out_button));
        assertTrue(find(review.get().getWindow().getDecorView(), review.get().getString(R.string.text_whats_new_sync_cart_button)) != null);

        click(review.get(), R.id.check_out_button);
        String address = browser().getDataString();
        // The cart is posted to the server before the browser opens.
        JsonObject sent = server.savedCarts().get(0);
        assertEquals(cartName, sent.getAsJsonObject("cartHeader").get("cartName").getAsString());
        assertEquals("125.79", sent.getAsJsonObject("cartHeader").get("cartTotal").getAsString());
        assertEquals("{\"partNumber\":\"00445566\",\"orderedAs\":\"GLV-L\",\"quantity\":\"10\",\"referenceNumber\":\"44556601\"}",
                sent.getAsJsonArray("cartItems").get(0).toString());
        String cartAddress = sent.getAsJsonObject("cartHeader").get("crtUrl").getAsString();
        // With SSO, the browser goes through the sign-in adapter. The target is the address the
        // server stored for the cart, and a token is attached.
        assertTrue(address, address.startsWith("https://signin.example/pf/adapter2adapter.ping?IdpAdapterId=CMIOpenTokenAdapter"
                + "&SpSessionAuthnAdapterId=EvleNexLogin&TargetResource=" + cartAddress + "&opentoken=T1RLAQ"));
        returnTo(mScan, review);
        assertTrue(mScan.get().isFinishing());
        // Once sent, the cart is removed from the local saved carts.
        waitUntil(() -> savedCart(cartName) == null);
    }

    @Test
    public void sendToWebWithoutSsoOrWhenTheTokenServiceFailsOpensTheCart() throws Exception {
        ActivityController<ReviewCartActivity> review = review("00112233");
        String cartName = text(review.get(), R.id.cart_name_textview);
        tapSendToWebLink(review.get());
        // Without SSO, the cart's own address on the website opens.
        assertEquals("https://www.store.example/ui/SavedCart?cartId=SC700001", browser().getDataString());
        returnTo(mScan, review);
        waitUntil(() -> savedCart(cartName) == null);

        // With SSO: the token expires once the cart has reached the server, so the token service
        // turns it down and the cart's own address opens.
        server.data().getAsJsonObject("customer").getAsJsonObject("billToInfo").addProperty("isIntercompany", true);
        ActivityController<ReviewCartActivity> again = scanAndReview("GLV-L");
        waitUntil(() -> RuntimeData.getInstance().isSSOEnabled());
        tapSendToWebLink(again.get());
        // Waits in real time, up to 10 s, for the second cart to reach the server. Expiring the
        // token only then means the token request fails, not the upload.
        long end = System.currentTimeMillis() + 10000;
        while (server.savedCarts().size() < 2 && System.currentTimeMillis() < end)
            Thread.sleep(10);
        server.expireAccessToken(RuntimeData.getInstance().getAccessToken(app));
        assertEquals("https://www.store.example/ui/SavedCart?cartId=SC700002", browser().getDataString());
    }
}
