/*
 * Robolectric tests of the save screen opened from the scan screen, and of the carts it leaves in
 * the Carts tab. scanCodes grants the camera, goes back to Home, opens the scan screen and feeds
 * codes through the picker from ScanBarcodeActivityTest. The save screen's result does not reach
 * the scan screen by itself, so returnResult hands it over. savedCarts first waits for the
 * database to hold the expected number of carts, then reads the tab's rows as "name count".
 */
package com.evlenex.inventorymanagement.cmi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Save on the scan screen, and the carts it leaves in the Carts tab. */
@Config(qualifiers = "w360dp-h2000dp")
public class SaveCartActivityTest extends AppTestBase {

    @Test
    public void aNameRenamesTheScannedCartWhichCartsShowsUnderIt() throws Exception {
        DashBoardActivity dashboard = signIn();
        ScanBarcodeActivity scan = scanCodes(dashboard, "N-1", "N-2");
        click(scan, R.id.btnSaveButton);
        SaveCartActivity save = next(SaveCartActivity.class);
        ((EditText) save.findViewById(R.id.cart_name_edittext)).setText("Shop A");
        click(save, R.id.save_cart_button);
        waitUntil(save::isFinishing);
        returnResult(scan, save);
        assertEquals("Shop A", ((TextView) scan.findViewById(R.id.tvToolBarTitle)).getText().toString());
        assertEquals(View.INVISIBLE, scan.findViewById(R.id.btnSaveButton).getVisibility());

        scan.onBackPressed();
        // Back on the scan screen saves the cart; the row shows its name and its 2 items.
        assertEquals(List.of("Shop A 2"), savedCarts(dashboard, 1));
    }

    @Test
    public void anEmptyOrUsedNameIsRefusedAndCancelKeepsTheCart() throws Exception {
        DashBoardActivity dashboard = signIn();
        ScanBarcodeActivity first = scanCodes(dashboard, "U-1");
        first.onBackPressed();
        // The first cart's automatic name, with its item count removed.
        String usedName = savedCarts(dashboard, 1).get(0).replace(" 1", "");
        Thread.sleep(1000); // the next cart's dated name is a second later

        ScanBarcodeActivity scan = scanCodes(dashboard, "U-2", "U-3");
        click(scan, R.id.btnSaveButton);
        SaveCartActivity save = next(SaveCartActivity.class);
        EditText name = save.findViewById(R.id.cart_name_edittext);
        // Save starts disabled while the name is empty. Blanks enable it, but the name is then
        // refused as empty.
        assertFalse(save.findViewById(R.id.save_cart_button).isEnabled());
        name.setText("   ");
        click(save, R.id.save_cart_button);
        idleFor(100);
        assertTrue(ScanBarcodeActivityTest.snackbars(save).contains(app.getString(R.string.cart_empty)));
        // A used name is refused even when its case differs.
        name.setText(usedName.toLowerCase());
        click(save, R.id.save_cart_button);
        idleFor(100);
        assertTrue(ScanBarcodeActivityTest.snackbars(save).contains(app.getString(R.string.saved_cart_exist)));
        assertFalse(save.isFinishing());

        click(save, R.id.cancel_button);
        returnResult(scan, save);
        // After Cancel, the cart still has no chosen name, so Save stays visible.
        assertEquals(View.VISIBLE, scan.findViewById(R.id.btnSaveButton).getVisibility());
        scan.onBackPressed();
        List<String> carts = savedCarts(dashboard, 2);
        assertTrue(carts.remove(usedName + " 1"));
        // The cart left unnamed keeps an automatic name of the form "Cart_" followed by two groups
        // of six digits.
        assertTrue(carts.get(0), carts.get(0).matches("Cart_\\d{6}_\\d{6} 2"));
    }

    private ScanBarcodeActivity scanCodes(DashBoardActivity dashboard, String... codes) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ((BottomNavigationView) dashboard.findViewById(R.id.dashboard_navigation)).setSelectedItemId(R.id.action_item_home);
        idleFor(100);
        click(dashboard, R.id.tv_scan_barcodes);
        ScanBarcodeActivity scan = next(ScanBarcodeActivity.class);
        for (String code : codes)
            ScanBarcodeActivityTest.picker(scan).recognize(code);
        idleFor(100);
        return scan;
    }

    /** Android hands the save screen's result back to the scan screen. */
    private void returnResult(ScanBarcodeActivity scan, SaveCartActivity save) {
        shadowOf(scan).receiveResult(save.getIntent(), shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
    }

    /** The Carts tab's rows, as "name count", once it shows as many as expected. */
    private List<String> savedCarts(DashBoardActivity dashboard, int expected) throws Exception {
        // The database count is checked first, so the tab is read only after the saves have
        // finished.
        waitUntil(() -> DatabaseAdapter.getInstance().getSavedCartsInfoWithNull(app).size() == expected);
        BottomNavigationView tabs = dashboard.findViewById(R.id.dashboard_navigation);
        // Selecting Home first makes choosing Carts a real change of tab, so the list is shown
        // again with the current carts.
        tabs.setSelectedItemId(R.id.action_item_home);
        tabs.setSelectedItemId(R.id.action_item_carts);
        waitUntil(() -> ((RecyclerView) dashboard.findViewById(R.id.recyclerViewSavedCarts)).getChildCount() == expected);
        RecyclerView carts = dashboard.findViewById(R.id.recyclerViewSavedCarts);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < carts.getChildCount(); i++)
            rows.add(((TextView) carts.getChildAt(i).findViewById(R.id.tvSavedCartName)).getText() + " "
                    + ((TextView) carts.getChildAt(i).findViewById(R.id.tvTotalItem)).getText().toString().replace(" Items", ""));
        return rows;
    }
}
