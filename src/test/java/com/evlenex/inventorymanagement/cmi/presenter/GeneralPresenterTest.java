/*
 * Calls GeneralPresenter's static helpers directly on parts built from JSON by part(). part()
 * starts from an active, non-hazardous part with 500 in stock, a minimum order of 1 and a price of
 * 0.89, and lets each case add top-level fields and ordering-info fields. The Robolectric runner
 * provides the Context that restrictedTextForItem needs to look up its string resources.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.checkAnyRestrictedItemsExists;
import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.getItemQtyWithMultiples;
import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.getListPrice;
import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.getYourPrice;
import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.getYourPriceDisplayText;
import static com.evlenex.inventorymanagement.cmi.presenter.GeneralPresenter.restrictedTextForItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The quantity, price and restriction rules the review cart and product details rest on. */
@RunWith(RobolectricTestRunner.class)
public class GeneralPresenterTest {

    /** A part as the part search answers it; the fields and ordering info given replace the defaults. */
    private static Part part(String fields, String orderingInfo) {
        // Extra fields must end with a comma, because they are inserted before "orderingInfo". A
        // repeated key comes later in the text, and the overrides rely on Gson keeping the later
        // value.
        return new Gson().fromJson("{\"basePartNumber\": \"00112233\", \"hazardousTypeCode\": \"OK\", \"partStatusType\": \"ACTIVE\", "
                + fields + " \"orderingInfo\": {\"minimumOrderQuantity\": 1, \"inStockQuantity\": 500, \"isTruckShipment\": false, "
                + "\"price\": \"0.89\", \"priceDisplayText\": \"$0.89 each\"" + (orderingInfo.isEmpty() ? "" : ", " + orderingInfo) + "}}", Part.class);
    }

    @Test
    public void quantitiesGoUpToTheNextMultipleOfTheMinimumAndStayBelowTheCap() {
        // The minimum order quantity is the second argument. For example, 11 with a minimum of 10
        // rounds up to 20.
        assertEquals(10, getItemQtyWithMultiples(1, 10));
        assertEquals(10, getItemQtyWithMultiples(10, 10));
        assertEquals(20, getItemQtyWithMultiples(11, 10));
        assertEquals(7, getItemQtyWithMultiples(7, 1));
        assertEquals(9999, getItemQtyWithMultiples(9999, 1));
        // Rounding 9995 up to a multiple of 10 would give 10000, which is above 9999, so the
        // result drops to the multiple below, 9990.
        assertEquals(9990, getItemQtyWithMultiples(9995, 10));
    }

    @Test
    public void theUnitPriceIsTheOneOfTheQuantityBreak() {
        // There are three breaks: 1–24, 25–99 and 100–9999. The two upper breaks carry a web sale
        // price, one below the regular price and one above it.
        Part screws = part("", "\"quantityBreakPriceList\": ["
                + "{\"fromQuantity\": 1, \"toQuantity\": 24, \"price\": \"0.89\", \"priceDisplayText\": \"$0.89 each\"},"
                + "{\"fromQuantity\": 25, \"toQuantity\": 99, \"price\": \"0.79\", \"webSalePrice\": \"0.75\", \"webSalePriceDisplayText\": \"$0.75 each\"},"
                + "{\"fromQuantity\": 100, \"toQuantity\": 9999, \"price\": \"0.69\", \"webSalePrice\": \"0.70\", \"priceDisplayText\": \"$0.69 each\"}]");
        assertEquals(0.89, getYourPrice(screws, 24), 1e-9);
        assertEquals("$0.89 each", getYourPriceDisplayText(screws, 24));
        // At 25 the web sale price of 0.75 is below the regular 0.79, so the sale price is the one
        // charged.
        assertEquals(0.75, getYourPrice(screws, 25), 1e-9);
        // The middle break has no regular display text, so its web sale text is the one shown.
        assertEquals("$0.75 each", getYourPriceDisplayText(screws, 99));
        // At 100 the sale price of 0.70 is above the regular 0.69, so the lower regular price
        // applies.
        assertEquals(0.69, getYourPrice(screws, 100), 1e-9);
        assertEquals("$0.69 each", getYourPriceDisplayText(screws, 100));
        // Only the break that applies strikes through a list price: none at 24, the regular 0.79 at 25.
        assertEquals(0.0, getListPrice(screws, 24), 1e-9);
        assertEquals(0.79, getListPrice(screws, 25), 1e-9);
        // Without breaks the ordering price counts, divided by the pricing unit.
        assertEquals(0.5, getYourPrice(part("", "\"price\": \"50.00\", \"pricingUnit\": 100"), 3), 1e-9);
        // A part with no ordering info at all gives a price of 0 rather than an error.
        assertEquals(0.0, getYourPrice(new Part(), 3), 1e-9);
    }

    @Test
    public void restrictedPartsAreKeptOutOfTheTotalWithTheirReason() {
        Context context = RuntimeEnvironment.getApplication();
        Part inStock = part("", "");
        // The three boolean arguments change the outcome in the cases below; only the part varies
        // in this call.
        assertFalse(checkAnyRestrictedItemsExists(inStock, false, false, false));
        assertEquals("allowed", restrictedTextForItem(context, inStock, false, false));

        Part phasedOutWithStock = part("\"partStatusType\": \"PHASED_OUT\",", "\"inStockQuantity\": 3");
        // A phased-out part still counts as available while it has stock.
        assertFalse(checkAnyRestrictedItemsExists(phasedOutWithStock, false, false, false));
        Part phasedOut = part("\"partStatusType\": \"PHASED_OUT\",", "\"inStockQuantity\": 0");
        // With no stock left, the phased-out part is restricted.
        assertTrue(checkAnyRestrictedItemsExists(phasedOut, false, false, true));
        assertEquals("phased out", restrictedTextForItem(context, phasedOut, false, false));

        Part hazardous = part("\"hazardousTypeCode\": \"LI\",", "");
        assertTrue(checkAnyRestrictedItemsExists(hazardous, false, false, false));
        // A hazardous part is restricted unless the last argument is true.
        assertFalse(checkAnyRestrictedItemsExists(hazardous, false, false, true));
        assertEquals("hazardous", restrictedTextForItem(context, hazardous, false, false));
        Part truck = part("", "\"isTruckShipment\": true");
        assertTrue(checkAnyRestrictedItemsExists(truck, false, false, false));
        assertEquals("shipped by truck only", restrictedTextForItem(context, truck, false, false));
        // A cut-to-length part stays restricted even when the last argument is true.
        assertTrue(checkAnyRestrictedItemsExists(part("", "\"partType\": \"CUT_TO_LENGTH\""), false, false, true));

        Part hardRestricted = part("\"restriction\": {\"canShowPartPage\": false, \"canShowPartPageLink\": false},", "");
        // The part's own restriction counts only when the first argument is true.
        assertTrue(checkAnyRestrictedItemsExists(hardRestricted, true, false, true));
        assertFalse(checkAnyRestrictedItemsExists(hardRestricted, false, false, true));
        // With the second argument true, even the plain in-stock part counts as restricted.
        assertTrue(checkAnyRestrictedItemsExists(inStock, false, true, true));

        // A phased-out row asking for more than the stock blocks checkout.
        PartDetails row = new PartDetails();
        row.setPartList(Collections.singletonList(phasedOutWithStock));
        row.setQty(3);
        // Three ordered against three in stock still fits, but four exceeds the stock and blocks
        // checkout.
        assertFalse(GeneralPresenter.isCartContainsAnyRestrictedItemPhasedOutWithInventory(Collections.singletonList(row)));
        row.setQty(4);
        assertTrue(GeneralPresenter.isCartContainsAnyRestrictedItemPhasedOutWithInventory(Collections.singletonList(row)));
    }
}
