/*
 * Checks that ProductDetailsPresenter's total is quantity times unit price, for example 3 × 2.5 =
 * 7.5, and that a quantity of zero gives zero, with no view given to the presenter.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsPresenterTest {

    @Test
    public void totalFollowsQuantityAtUnitPrice() {
        ProductDetailsPresenter presenter = new ProductDetailsPresenter(null);
        assertEquals(7.5, presenter.calculateTotalPrice(3, 2.5), 1e-9);
        assertEquals(0.0, presenter.calculateTotalPrice(0, 2.5), 1e-9);
    }
}
