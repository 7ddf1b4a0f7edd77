/*
 * Drives the scan screen end to end under Robolectric. Each test signs in, opens the screen from
 * Home with the camera permission granted, and feeds codes in one of two ways: by typing into the
 * entry field with the Done action, or by calling recognize on the BarcodePicker found inside
 * rl_scanner. Results are read back from the view tree rather than the adapter: rows() joins each
 * laid-out row's part number and quantity, and snackbars() walks the decor view for every snackbar
 * text. Rows come newest first, so index 0 is the code added or re-scanned last. Touches and
 * swipes are built from raw MotionEvents, and idleFor or waitUntil lets posted work and animations
 * finish before each check.
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.RuntimeData;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;
import com.scandit.barcodepicker.BarcodePicker;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The scan screen, reached from Home's Scan Barcodes with the camera permission granted. */
@Config(qualifiers = "w360dp-h2000dp")
public class ScanBarcodeActivityTest extends AppTestBase {

    @Test
    public void typedAndScannedCodesListThenReviewAndBackKeepADatedCartInCarts() throws Exception {
        // The typed ab-100 and the scanned AB-100 count as one code, so the list ends with AB-100
        // at quantity 2 above CD-200, since a re-scan moves its row to the top.
        DashBoardActivity dashboard = signIn();
        ScanBarcodeActivity scan = openScanScreen(dashboard);
        type(scan, "ab-100");
        picker(scan).recognize("CD-200");
        picker(scan).recognize("AB-100");
        idleFor(100);
        assertEquals(List.of("AB-100 2", "CD-200 1"), rows(scan));

        click(scan, R.id.btn_review_cart);
        Intent review = nextIntent();
        assertEquals(ReviewCartActivity.class.getName(), review.getComponent().getClassName());
        String cartName = review.getStringExtra("cartName");
        // Only the shape of the name is checked: Cart_, then two groups of six digits joined by an
        // underscore. The exact value is taken from the intent and compared in Carts below.
        assertTrue(cartName, cartName.matches("Cart_\\d{6}_\\d{6}"));
        // Review reads the list from RuntimeData in the order shown, so entry 0 is AB-100 with its
        // 2.
        assertEquals(2, RuntimeData.getInstance().getScannedItemDetailList().get(0).getItemQuantity());

        // After review the back key still finishes the screen, and the cart must then appear in
        // Home's Carts tab under the same name.
        scan.onBackPressed();
        assertTrue(scan.isFinishing());
        RecyclerView carts = openCarts(dashboard);
        // The carts list fills after an asynchronous load, so the test waits for its one row
        // instead of checking at once.
        waitUntil(() -> carts.getChildCount() == 1);
        assertEquals(cartName, ((TextView) carts.getChildAt(0).findViewById(R.id.tvSavedCartName)).getText().toString());
        // Total items counts rows, not quantities: AB-100 at 2 and CD-200 at 1 give 2, not 3.
        assertEquals(app.getString(R.string.total_items, 2), ((TextView) carts.getChildAt(0).findViewById(R.id.tvTotalItem)).getText().toString());
    }

    @Test
    public void quantityIsKeptFrom1To9999AndEmptyOrZeroIsRefused() throws Exception {
        ScanBarcodeActivity scan = openScanScreen(signIn());
        type(scan, "Q-1");
        type(scan, "Q-2");
        // Row index 1 is Q-1, because the newer Q-2 is listed first.
        EditText quantity = quantityField(scan, 1);
        topActivityIs(scan);

        // The field is focused by a real touch, down then up, before its text is changed.
        tap(quantity);
        // Replacing the text inside the field's own Editable keeps the same view, which the Done
        // action below then commits.
        quantity.getText().replace(0, quantity.length(), "9999");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // At 9999 a further scan of Q-1 is refused with the max-quantity snackbar: its row keeps
        // 9999 and does not move to the top.
        picker(scan).recognize("Q-1");
        idleFor(100);
        assertEquals(List.of("Q-2 1", "Q-1 9999"), rows(scan));
        assertTrue(snackbars(scan).contains(app.getString(R.string.max_quantity)));

        quantity = quantityField(scan, 1);
        tap(quantity);
        // A fifth digit is refused, so the field still reads 9999.
        quantity.append("9");
        assertEquals("9999", quantity.getText().toString());
        quantity.getText().replace(0, quantity.length(), "12");
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // An empty field and 0 are both refused: each time the row falls back to the last kept
        // value, 12, and the invalid-quantity snackbar shows.
        for (String refused : new String[]{"", "0"}) {
            tap(quantity);
            quantity.setText(refused);
            quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
            idleFor(100);
            assertEquals(List.of("Q-2 1", "Q-1 12"), rows(scan));
            assertTrue(snackbars(scan).contains(app.getString(R.string.invalid_quantity)));
        }
        // Home's saved-carts load finishing late is no list of this screen's.
        EventBus.getDefault().post(DatabaseAdapter.getInstance().getSavedCartsInfo(app));
        // Q-1 still at 12 in RuntimeData index 1 shows that the posted saved-carts list left this
        // screen's rows alone.
        click(scan, R.id.btn_review_cart);
        assertEquals(12, RuntimeData.getInstance().getScannedItemDetailList().get(1).getItemQuantity());
    }

    @Test
    public void swipeDeletesWithUndoAndLongPressDeletesTheSelectionAfterConfirming() throws Exception {
        ScanBarcodeActivity scan = openScanScreen(signIn());
        type(scan, "S-1");
        type(scan, "S-2");
        RecyclerView list = scan.findViewById(R.id.parser_bucket_list);

        // Row 0 is S-2, the newer code; swiping it left removes it and offers Undo.
        swipeLeft(list, 0);
        // Removal is animated, so the test waits for the list to settle at S-1 alone.
        waitUntil(() -> rows(scan).equals(List.of("S-1 1")));
        View undo = scan.findViewById(android.support.design.R.id.snackbar_action);
        assertTrue(snackbars(scan).contains("S-2 removed from list!"));
        // Undo puts S-2 back in its old place above S-1.
        undo.performClick();
        idleFor(100);
        assertEquals(List.of("S-2 1", "S-1 1"), rows(scan));

        // A long press enters selection mode: the select-all box shows and the code entry field is
        // hidden.
        list.getChildAt(1).performLongClick();
        View selectAll = scan.findViewById(R.id.cb_select_all);
        assertEquals(View.VISIBLE, selectAll.getVisibility());
        assertEquals(View.GONE, scan.findViewById(R.id.enter_barcode_edittext).getVisibility());
        selectAll.performClick();
        View delete = scan.findViewById(R.id.iv_delete);
        // Delete becomes enabled only after select-all has marked rows, which can take a pass of
        // the main loop, hence the wait.
        waitUntil(delete::isEnabled);
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.delete_desc), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Only the confirm button deletes. The screen then leaves selection mode, shows the
        // empty-list text and disables review because no rows remain.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> rows(scan).isEmpty() && selectAll.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.list_empty_textview).getVisibility());
        assertFalse(scan.findViewById(R.id.btn_review_cart).isEnabled());
    }

    @Test
    public void past300CodesAScanIsRefusedWithTheLimitMessage() throws Exception {
        ScanBarcodeActivity scan = openScanScreen(signIn());
        // 301 distinct codes, one past the limit of 300.
        for (int i = 1; i <= 301; i++)
            picker(scan).recognize("L-" + i);
        idleFor(100);
        RecyclerView list = scan.findViewById(R.id.parser_bucket_list);
        // The count comes from the adapter, not rows(), since only laid-out rows exist as views.
        assertEquals(300, list.getAdapter().getItemCount());
        // L-301 was refused, so the newest row is L-300.
        assertEquals("L-300 1", rows(scan).get(0));
        // The message's %s is filled with the limit, 300.
        assertTrue(snackbars(scan).contains(app.getString(R.string.max_scanned_item_msg).replace("%s", "300")));
        // The limit bars only new codes: re-scanning L-1 still raises it to 2 and moves it to the
        // top.
        picker(scan).recognize("L-1");
        idleFor(100);
        assertEquals("L-1 2", rows(scan).get(0));
    }

    @Test
    public void beepAndVibrateFollowSettings() throws Exception {
        DashBoardActivity dashboard = signIn();
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_settings);
        idleFor(100);
        Switch beep = dashboard.findViewById(R.id.toggleSwitchBeep);
        assertTrue(beep.isChecked());
        // Beep starts on and this click turns it off before the scan screen opens, so a scan must
        // then vibrate but play no tone.
        beep.performClick();
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_home);
        idleFor(100);

        ScanBarcodeActivity scan = openScanScreen(dashboard);
        picker(scan).recognize("V-1");
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    /** Home's Scan Barcodes, with the camera permission the user granted. */
    private ScanBarcodeActivity openScanScreen(DashBoardActivity dashboard) {
        // Granted before the click, so the screen finds the permission already held when it
        // starts.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        click(dashboard, R.id.tv_scan_barcodes);
        return next(ScanBarcodeActivity.class);
    }

    private RecyclerView openCarts(DashBoardActivity dashboard) {
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_carts);
        idleFor(100);
        return dashboard.findViewById(R.id.recyclerViewSavedCarts);
    }

    /** The device reports the shown screen as its top task, which the scan screen asks for. */
    private void topActivityIs(Activity activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, activity.getClass());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    private void type(ScanBarcodeActivity scan, String code) {
        EditText entry = scan.findViewById(R.id.enter_barcode_edittext);
        entry.setText(code);
        // The Done editor action submits the code as the keyboard's Done key would; the idle lets
        // the posted list update run.
        entry.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idleFor(100);
    }

    static BarcodePicker picker(ScanBarcodeActivity scan) {
        // The screen adds the picker as the first child of rl_scanner; the cast fails if something
        // else is there.
        return (BarcodePicker) ((ViewGroup) scan.findViewById(R.id.rl_scanner)).getChildAt(0);
    }

    /** The rows shown, as "part quantity". */
    static List<String> rows(ScanBarcodeActivity scan) {
        RecyclerView list = scan.findViewById(R.id.parser_bucket_list);
        List<String> rows = new ArrayList<>();
        // Only children the RecyclerView has laid out are read, so a row scrolled off screen is
        // missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.part_number_textview)).getText() + " "
                    + ((TextView) row.findViewById(R.id.quantity_edittext)).getText());
        }
        return rows;
    }

    private static EditText quantityField(ScanBarcodeActivity scan, int row) {
        RecyclerView list = scan.findViewById(R.id.parser_bucket_list);
        // The index counts laid-out children, matching the index into rows().
        return list.getChildAt(row).findViewById(R.id.quantity_edittext);
    }

    /** The texts of the snackbars shown on the screen. */
    static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        // Every snackbar_text view attached under the window is gathered, so a snackbar left over
        // from an earlier step can still satisfy a contains check.
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first walk: each view is checked for the snackbar text id, then each child of a
        // group is visited in order.
        if (view.getId() == android.support.design.R.id.snackbar_text)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at point (1, 1) inside the view make a tap, which also
        // focuses an editable field.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private void swipeLeft(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // The drag starts 10 px in from the row's right edge, at half its height.
        float y = item.getTop() + item.getHeight() / 2f;
        float x = item.getRight() - 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each one tenth of the width further left, end a full width from the start.
        // For a 360 px row the steps land at x - 36, x - 72 and so on up to x - 360, where the up
        // is sent.
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - i * item.getWidth() / 10f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x - item.getWidth(), y, 0));
        // A full second lets the swipe-out animation and the removal finish.
        idleFor(1000);
    }
}
