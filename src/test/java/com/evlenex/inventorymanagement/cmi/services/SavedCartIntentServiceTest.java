/*
 * Starts SavedCartIntentService as the app would and collects the ErrorType results it posts on
 * the default EventBus. It checks the save, rename and duplicate-name outcomes against the carts
 * stored in the database. start() takes the queued service intent and runs it at once with
 * handleIntent, so each result is posted before the next start.
 */
package com.evlenex.inventorymanagement.cmi.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evlenex.inventorymanagement.cmi.AppTestBase;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;
import com.evlenex.inventorymanagement.cmi.persistence.DatabaseAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SavedCartIntentServiceTest extends AppTestBase {

    /**
     * The results appear in the order of the start calls, because each service run completes
     * inside its own start call.
     */
    private final List<ErrorType> mPosted = new ArrayList<>();

    @Subscribe
    public void onResult(ErrorType result) {
        mPosted.add(result);
    }

    @Test
    public void startedWithACartItSavesOrRenamesItAndPostsTheResult() throws Exception {
        signIn();
        // The base class clears EventBus's default instance, so this registration is on a bus that
        // belongs to this test only.
        EventBus.getDefault().register(this);

        start(new CartInfo("Van 1", "12-18-2026", new ArrayList<>(Arrays.asList(new ScannedItemDetails("V-1", 3), new ScannedItemDetails("V-2", 1))), false, false), null, false);
        // Updating "Van 1" under the new name "Van 2" replaces that cart, so its quantity of 4 is
        // what remains.
        start(new CartInfo("Van 2", "12-18-2026", new ArrayList<>(Arrays.asList(new ScannedItemDetails("V-1", 4))), false, true), "Van 1", true);
        // "van 2" differs from "Van 2" only in case and is still refused, so names are compared
        // without regard to case.
        start(new CartInfo("van 2", "12-18-2026", new ArrayList<>(Arrays.asList(new ScannedItemDetails("V-9", 1))), false, false), null, false);

        assertEquals(Arrays.asList(ErrorType.SAVED_CART_SAVED, ErrorType.SAVED_CART_SAVED, ErrorType.SAVED_CART_EXIST), mPosted);
        List<CartInfo> carts = DatabaseAdapter.getInstance().getSavedCartsInfo(app);
        assertEquals(1, carts.size());
        assertEquals("Van 2", carts.get(0).getCartName());
        assertEquals(4, carts.get(0).getPartDetails().get(0).getItemQuantity());

        // Renamed onto another saved cart's name: refused, and the renamed cart stays.
        start(new CartInfo("Van 3", "12-18-2026", new ArrayList<>(Arrays.asList(new ScannedItemDetails("V-3", 2))), false, false), null, false);
        start(new CartInfo("van 2", "12-18-2026", new ArrayList<>(Arrays.asList(new ScannedItemDetails("V-3", 5))), false, true), "Van 3", true);
        // The fifth result belongs to the rename of "Van 3" onto "van 2", which is refused.
        assertEquals(ErrorType.SAVED_CART_EXIST, mPosted.get(4));
        assertEquals(2, DatabaseAdapter.getInstance().getSavedCartsInfo(app).size());
    }

    /** Other code starts the service with a cart; Android then runs it. */
    private void start(CartInfo cart, String cartName, boolean isUpdate) {
        // cartName carries the cart's old name for an update, and null for a new cart.
        app.startService(new Intent(app, SavedCartIntentService.class)
                .putExtra("CART_INFO", cart).putExtra("cartName", cartName).putExtra("IS_UPDATE", isUpdate));
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(SavedCartIntentService.class, started).create().handleIntent();
    }
}
