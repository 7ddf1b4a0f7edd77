/*
 * Computes the total price for the product details view.
 */
package com.evlenex.inventorymanagement.cmi.presenter;

import com.evlenex.inventorymanagement.cmi.interfaces.ProductDetailsContract;

public class ProductDetailsPresenter implements ProductDetailsContract.Presenter {

    private ProductDetailsContract.View mProductDetailsView;

    public ProductDetailsPresenter(ProductDetailsContract.View view) {
        mProductDetailsView = view;
    }

    @Override
    public double calculateTotalPrice(int counter, double unitPrice) {

        // The int count widens to double, so a count of 3 at 2.5 gives 7.5.
        return (counter * unitPrice);
    }
}
