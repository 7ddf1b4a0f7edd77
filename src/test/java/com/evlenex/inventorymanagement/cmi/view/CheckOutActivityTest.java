/*
 * Robolectric tests that drive the app from sign-in through scanning, Review Cart and Checkout
 * against the server data held by the test base, checking prices, choosers, dialogs and the
 * hand-off to the dashboard. review() builds a cart and keeps Review Cart's controller in mReview,
 * and checkout() opens Checkout from that controller, so each test calls review() first. choose()
 * opens the address or card chooser from Checkout, taps a row and comes back to the same Checkout
 * controller. Tests that change server.data() do so before review(), so that sign-in and the
 * lookups see the change.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.AppFragments;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Checkout, reached from Review Cart's Checkout button: ship-to, payment and shipping method
 * loaded and priced, promo codes, the address and card choosers, the US-only, card-expiry and
 * ship-to restriction rules, the important messages, the opt-out check and submitting.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class CheckOutActivityTest extends AppTestBase {

    /**
     * Set by review() and read by checkout() and by the restriction test's return to Review Cart;
     * it is null until review() has run.
     */
    private ActivityController<ReviewCartActivity> mReview;

    /** Signed in: Home's Scan Barcodes, the codes typed with Done, Review Cart with its rows looked up. */
    private ReviewCartActivity review(String... codes) throws Exception {
        DashBoardActivity dashboard = signIn();
        click(dashboard, R.id.tv_scan_barcodes);
        // The scan screen is built from the intent the dashboard's Scan Barcodes tap started, so
        // that tap has to come first.
        ActivityController<ScanBarcodeActivity> scan = Robolectric.buildActivity(ScanBarcodeActivity.class, nextIntent()).setup();
        EditText field = scan.get().findViewById(R.id.enter_barcode_edittext);
        for (String code : codes) {
            field.setText(code);
            // Each code is entered the way the keyboard's Done key enters it, one code at a time
            // in the order given.
            field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        click(scan.get(), R.id.btn_review_cart);
        mReview = open(scan, ReviewCartActivity.class);
        RecyclerView rows = mReview.get().findViewById(R.id.partDescriptionRecyclerView);
        // Rows are looked up asynchronously, so the helper waits for one bound row per code and
        // for an enabled Checkout button, which checkout() then clicks.
        waitUntil(() -> rows.getChildCount() == codes.length && mReview.get().findViewById(R.id.check_out_button).isEnabled());
        return mReview.get();
    }

    /** Review Cart's Checkout, and the screen once it has priced the basket. */
    private ActivityController<CheckOutActivity> checkout() throws Exception {
        click(mReview.get(), R.id.check_out_button);
        ActivityController<CheckOutActivity> checkout = open(mReview, CheckOutActivity.class);
        priced(checkout.get());
        return checkout;
    }

    /** The price call done; a frame later the spinner reports its selection, which may price again. */
    private void priced(CheckOutActivity checkout) throws Exception {
        View progress = checkout.findViewById(R.id.progressBar_Checkout);
        // The cart section shown and the progress bar hidden mark the end of the first price call.
        waitUntil(() -> checkout.findViewById(R.id.rl_checkout_cart).isShown() && !progress.isShown());
        // This idle gives the shipping spinner a frame to report its selection; that report can
        // start another price call, which the next wait covers.
        idleFor(100);
        waitUntil(() -> !progress.isShown());
    }

    /** The chooser (addresses or cards) opened from checkout; the row showing the text is tapped. */
    private void choose(ActivityController<CheckOutActivity> checkout, int opener, String text) throws Exception {
        click(checkout.get(), opener);
        ActivityController<ShippingAddressActivity> chooser = open(checkout, ShippingAddressActivity.class);
        // The match is by prefix, so passing only the masked card number is enough to find a card
        // row.
        View tapped = find(chooser.get().findViewById(R.id.shippingAddressRecyclerView), text);
        assertNotNull(text, tapped);
        // The matched TextView is usually not the clickable view, so the loop climbs to the
        // nearest ancestor that has a click listener and clicks that instead.
        while (!tapped.hasOnClickListeners())
            tapped = (View) tapped.getParent();
        tapped.performClick();
        returnTo(checkout, chooser);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view lets one lookup reach any view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** A view on screen whose text starts with the text given (messages, rows). */
    private static TextView find(View view, String text) {
        // The search is depth-first in child order and returns the first visible TextView whose
        // text starts with the prefix; hidden views are skipped even when their text matches.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        // null means nothing visible matched; the card test relies on this with assertNull.
        return null;
    }

    /** The Review Cart row whose part number starts with the number given. */
    private static View row(Activity review, String number) {
        RecyclerView rows = review.findViewById(R.id.partDescriptionRecyclerView);
        // Only rows the RecyclerView has laid out are checked, and the method returns null when
        // none has that part number.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i), R.id.msc_number_textview).startsWith(number))
                return rows.getChildAt(i);
        return null;
    }

    private void waitForMessage(Activity activity, String message) throws Exception {
        // The wait polls until the message is visible anywhere in the window, whether it is in the
        // layout or in a shown view.
        waitUntil(() -> find(activity.getWindow().getDecorView(), message) != null);
    }

    private static void promo(CheckOutActivity checkout, String code) {
        EditText field = checkout.findViewById(R.id.promo_code_edittext);
        field.setText(code);
        // The Done action applies the code the same way the keyboard would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static String totals(CheckOutActivity checkout) {
        // The result reads as items, an optional discount, then shipping and tax: for example
        // "$125.79 + $9.95 + $9.12 = $144.86", since 125.79 + 9.95 + 9.12 = 144.86. The discount
        // part appears only while discount_ll is shown.
        return text(checkout, R.id.items_total_amount_textview) + (checkout.findViewById(R.id.discount_ll).isShown()
                ? " " + text(checkout, R.id.discounts_textview) : "") + " +" + text(checkout, R.id.shipping_and_handling_textview)
                + " +" + text(checkout, R.id.estimated_tax_textview) + " = " + text(checkout, R.id.order_total_textview);
    }

    /**
     * The cast requires the support library's AlertDialog.
     */
    private static void ok(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
    }

    private static String message(Dialog dialog) {
        return text(dialog.getWindow().getDecorView(), android.R.id.message);
    }

    private int savedCarts() {
        // Counts the carts stored in the database; the checkout tests expect 1 while the order is
        // open and 0 once it has been submitted.
        return DatabaseAdapter.getInstance().getSavedCartsInfo(app).size();
    }

    @Test
    public void checkoutPricesTheCartAndSubmitsTheOrderWhichTheOrdersTabThenLists() throws Exception {
        review("00112233", "GLV-L");
        ActivityController<CheckOutActivity> checkout = checkout();
        CheckOutActivity screen = checkout.get();
        assertEquals("Dana Reyes", text(screen, R.id.name_textview).trim());
        assertEquals("400123", text(screen, R.id.bill_number_textview));
        assertTrue(text(screen, R.id.address_textview).startsWith("Ship To # 1001\nRiverside Fabrication - Main Plant"));
        // The expiry year is built from the current year because the card data sets its expiry in
        // years from now.
        assertEquals("VISA(************4242)\nExpiry:08/" + (LocalDate.now().getYear() + 3), text(screen, R.id.r1Payment_Details_TextView));
        assertEquals("2", text(screen, R.id.total_cart_items_textview));
        // 125.79 + 9.95 shipping + 9.12 tax = 144.86, with the first shipping method selected.
        assertEquals("$125.79 + $9.95 + $9.12 = $144.86", totals(screen));
        assertEquals("Ships by UPS Ground.", text(screen, R.id.shipping_method_regular_item));
        assertFalse(screen.findViewById(R.id.rlImportantMsg).isShown());

        Spinner methods = screen.findViewById(R.id.shipping_method_spinner);
        assertEquals(3, methods.getCount());
        // The second method changes only shipping, to 24.50, so the total is 125.79 + 24.50 + 9.12
        // = 159.41.
        methods.setSelection(1);
        priced(screen);
        assertEquals("$125.79 + $24.50 + $9.12 = $159.41", totals(screen));
        choose(checkout, R.id.rlPaymentInformation, "Bill to My MSC Account");
        assertEquals("Bill to My MSC Account", text(screen, R.id.r1Payment_Details_TextView));
        // The cart is still stored at this point; after submission it is expected to be gone (0 at
        // the end).
        assertEquals(1, savedCarts());

        click(screen, R.id.submit_order_button);
        // Submitting is asynchronous, so the test waits for the dashboard intent before checking
        // that Checkout is finishing.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(screen.isFinishing());
        // The dashboard is told to open on the Orders tab.
        assertEquals(AppFragments.ORDER_FRAGMENT, shadowOf(app).peekNextStartedActivity().getSerializableExtra("fragmentNumber"));
        DashBoardActivity dashboard = next(DashBoardActivity.class);
        idleFor(100);
        RecyclerView orders = dashboard.findViewById(R.id.recyclerViewMyOrders);
        waitUntil(() -> orders.getChildCount() > 0);
        assertEquals("Your order has been submitted successfully.", text(dashboard, R.id.tvOrderSubmittedSuccessfully));
        assertTrue(dashboard.findViewById(R.id.tvOrderSubmittedSuccessfully).isShown());
        assertEquals("S1000109", text(orders.getChildAt(0), R.id.tvOrderNo));
        assertEquals("SUBMITTED", text(orders.getChildAt(0), R.id.tvOrderStatus));
        assertEquals(0, savedCarts());
    }

    @Test
    public void promoCodesApplyOnceAndUnknownOrUnmetCodesAreRefusedWithoutLosingTheApplied() throws Exception {
        review("00112233", "GLV-L");
        CheckOutActivity screen = checkout().get();
        promo(screen, "save10");
        // SAVE10 takes 12.58 off 125.79, and tax falls from 9.12 to 8.21 on the reduced 113.21, so
        // 113.21 + 9.95 + 8.21 = 131.37.
        waitUntil(() -> totals(screen).equals("$125.79 - $12.58 + $9.95 + $8.21 = $131.37"));
        assertEquals("Applied promo codes:\nSAVE10", text(screen, R.id.total_promocodes_textview));
        // The lower-case "save10" was applied and shown as "SAVE10", so repeating it in upper case
        // counts as the same code.
        promo(screen, "SAVE10");
        waitForMessage(screen, "This promo code has already been applied.");
        // A code the server doesn't know, one that is part of an applied code, and one whose
        // minimum subtotal the cart doesn't reach: each refused, the applied code kept.
        promo(screen, "BOGUS");
        waitForMessage(screen, "Invalid promo code: BOGUS");
        promo(screen, "SAVE1");
        waitForMessage(screen, "Invalid promo code: SAVE1");
        promo(screen, "TAKE25");
        waitForMessage(screen, "Invalid promo code: TAKE25");
        // The test waits for pricing to settle before checking that the refusals left the totals
        // as they were.
        priced(screen);
        assertEquals("$125.79 - $12.58 + $9.95 + $8.21 = $131.37", totals(screen));
        assertEquals("Applied promo codes:\nSAVE10", text(screen, R.id.total_promocodes_textview));

        click(screen, R.id.clear_promocode_button);
        // Clearing removes every applied code and prices again, which brings back the undiscounted
        // 144.86.
        priced(screen);
        assertEquals("$125.79 + $9.95 + $9.12 = $144.86", totals(screen));
        assertFalse(screen.findViewById(R.id.total_promocodes_textview).isShown());
        assertFalse(screen.findViewById(R.id.clear_promocode_button).isShown());
    }

    @Test
    public void aShipToOutsideTheUsIsRefusedAndItsRestrictedItemsGoBackToReviewCartMarked() throws Exception {
        review("00112233", "09990001");
        ActivityController<CheckOutActivity> checkout = checkout();
        CheckOutActivity screen = checkout.get();
        ((Spinner) screen.findViewById(R.id.shipping_method_spinner)).setSelection(1);
        priced(screen);
        // 329.89 + 24.50 + 23.92 = 378.31, using the second shipping method.
        assertEquals("$329.89 + $24.50 + $23.92 = $378.31", totals(screen));

        // The address chooser lists both ship-tos, the current one first, and its search narrows them.
        click(screen, R.id.address_textview);
        ActivityController<ShippingAddressActivity> chooser = open(checkout, ShippingAddressActivity.class);
        chooser.recreate(); // the device turned: the chooser is made again
        RecyclerView addresses = chooser.get().findViewById(R.id.shippingAddressRecyclerView);
        assertEquals(2, addresses.getChildCount());
        assertTrue(text(addresses.getChildAt(0), R.id.tvShippingAddress).startsWith("Ship To # 1001"));
        ((SearchView) chooser.get().findViewById(R.id.search_view)).setQuery("toronto", false);
        waitUntil(() -> addresses.getChildCount() == 1);
        addresses.getChildAt(0).findViewById(R.id.shipping_address_layout).performClick();
        returnTo(checkout, chooser);

        // Toronto: refused for ordering, priced with its own shipping method and no tax, and the
        // battery can't go there.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("Orders can only be shipped to US addresses.", message(refused));
        // The US-only dialog comes first; the test waits for a newer dialog, the item restriction
        // notice, to replace it as the latest.
        waitUntil(() -> ShadowDialog.getLatestDialog() != refused);
        Dialog restricted = ShadowDialog.getLatestDialog();
        assertEquals("Some items can't be shipped to the selected address. Please choose another address or remove them.", message(restricted));
        assertTrue(text(screen, R.id.address_textview).startsWith("Ship To # 1002\nRiverside Fabrication - Toronto"));
        Spinner methods = screen.findViewById(R.id.shipping_method_spinner);
        // The Toronto ship-to offers a single shipping method of its own.
        assertEquals(1, methods.getCount());
        assertEquals("UPS Standard to Canada", methods.getSelectedItem());
        // No tax: 329.89 + 34.00 = 363.89.
        assertEquals("$329.89 + $34.00 + $0.00 = $363.89", totals(screen));
        assertFalse(screen.findViewById(R.id.submit_order_button).isEnabled());

        // Accepting the restriction notice ends Checkout with result code 208, and Review Cart
        // acts on that code by marking the restricted rows.
        ok(restricted, DialogInterface.BUTTON_POSITIVE);
        idleFor(100);
        assertEquals(208, shadowOf(screen).getResultCode());
        returnTo(mReview, checkout);
        waitUntil(() -> row(mReview.get(), "09990001").findViewById(R.id.tv_restricted_item_text).isShown());
        assertEquals("This item can't be shipped to your address. Please delete it.",
                text(row(mReview.get(), "09990001"), R.id.tv_restricted_item_text));
        // Only the restricted part's row gets the notice.
        assertFalse(row(mReview.get(), "00112233").findViewById(R.id.tv_restricted_item_text).isShown());
    }

    @Test
    public void anExpiredCardIsRefusedAndACardValidThisMonthOrders() throws Exception {
        // Terms that don't bill the account; a card that expired last December (a later month
        // than any this year) and one that expires this month.
        JsonObject customer = server.data().getAsJsonObject("customer");
        customer.getAsJsonObject("billToInfo").getAsJsonObject("paymentTermCode").addProperty("code", "30");
        JsonArray cards = customer.getAsJsonArray("contacts").get(0).getAsJsonObject().getAsJsonArray("creditCardInfos");
        // Month 12 with expiresInYears -1 gives December of last year, which is already past
        // whatever month it is now.
        cards.get(1).getAsJsonObject().addProperty("expiryMonth", "12");
        cards.get(1).getAsJsonObject().addProperty("expiresInYears", -1);
        // The copy is deep, so editing it leaves card 0 untouched.
        JsonObject thisMonth = cards.get(0).getAsJsonObject().deepCopy();
        thisMonth.addProperty("maskedNumber", "************1881");
        // The month is zero-padded, for example 3 becomes "03", so the card expires at the end of
        // the current month.
        thisMonth.addProperty("expiryMonth", String.format("%02d", LocalDate.now().getMonthValue()));
        thisMonth.addProperty("expiresInYears", 0);
        // Card 0 stays the default card.
        thisMonth.addProperty("isDefault", false);
        thisMonth.addProperty("xrefRecordId", 9003);
        cards.add(thisMonth);
        review("00112233", "GLV-L");
        ActivityController<CheckOutActivity> checkout = checkout();
        CheckOutActivity screen = checkout.get();

        click(screen, R.id.rlPaymentInformation);
        ActivityController<ShippingAddressActivity> chooser = open(checkout, ShippingAddressActivity.class);
        RecyclerView rows = chooser.get().findViewById(R.id.shippingAddressRecyclerView);
        // The three cards are listed and the account-billing row is absent.
        assertEquals(3, rows.getChildCount());
        assertNull(find(rows, "Bill to My MSC Account"));
        // Going back without a choice keeps the default card.
        chooser.get().onBackPressed();
        returnTo(checkout, chooser);

        choose(checkout, R.id.rlPaymentInformation, "(************5100)");
        assertEquals("MasterCard(************5100)\nValid till 12/" + (LocalDate.now().getYear() - 1), text(screen, R.id.r1Payment_Details_TextView));
        click(screen, R.id.submit_order_button);
        // The expired card is refused only at submit; the button stays enabled and no screen
        // starts.
        waitForMessage(screen, "The selected card has expired.");
        assertTrue(screen.findViewById(R.id.submit_order_button).isEnabled());
        assertNull(shadowOf(app).peekNextStartedActivity());

        // A card is accepted through its whole expiry month.
        choose(checkout, R.id.rlPaymentInformation, "(************1881)");
        click(screen, R.id.submit_order_button);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        DashBoardActivity dashboard = next(DashBoardActivity.class);
        idleFor(100);
        assertTrue(dashboard.findViewById(R.id.tvOrderSubmittedSuccessfully).isShown());
    }

    @Test
    public void importantMessagesTellOfBackOrdersAndDropShips() throws Exception {
        ReviewCartActivity review = review("00112233", "GLV-L", "05550001");
        View gloves = row(review, "00445566");
        // Four taps on plus take the gloves row to a quantity of 50.
        for (int i = 0; i < 4; i++)
            gloves.findViewById(R.id.increaseQtyBtn).performClick();
        assertEquals("50", text(gloves, R.id.item_quantity_tv));
        CheckOutActivity screen = checkout().get();
        assertTrue(screen.findViewById(R.id.rlImportantMsg).isShown());
        click(screen, R.id.rlImportantMsg);
        ImportantMessageActivity messages = next(ImportantMessageActivity.class);
        // Ten of the fifty are back-ordered.
        assertEquals("10 of part 00445566 ship when stock arrives.", text(messages, R.id.tvBackOrderedItemsDescription));
        assertEquals("Drop-ship items", text(messages, R.id.tvDSLeadTimeItemsHeader));
        assertEquals("Part 05550001 ships from the manufacturer in 10-14 business days.", text(messages, R.id.tvDSLeadTimeItemsDescription));
        assertFalse(messages.findViewById(R.id.tvDirectShipItemHeader).isShown());
    }

    @Test
    public void anAccountThatOrdersByEdiOnlyIsTurnedBackAtSubmit() throws Exception {
        // Set before sign-in so the account data loaded by the app carries the flag.
        server.data().getAsJsonObject("customer").getAsJsonObject("billToInfo").addProperty("isEDIOnly", true);
        review("00112233", "GLV-L");
        CheckOutActivity screen = checkout().get();
        click(screen, R.id.submit_order_button);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Ordering from the app is turned off for your account. Please contact customer service.", message(ShadowDialog.getLatestDialog()));
        // The negative button closes Checkout and goes to the dashboard with no tab requested.
        ok(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        idleFor(100);
        assertTrue(screen.isFinishing());
        assertNull(next(DashBoardActivity.class).getIntent().getSerializableExtra("fragmentNumber"));
        // The cart stays stored because nothing was ordered.
        assertEquals(1, savedCarts());
    }
}
