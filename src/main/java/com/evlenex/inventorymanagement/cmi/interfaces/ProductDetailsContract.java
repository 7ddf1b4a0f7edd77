/*
 * The View mirrors PartListContract's, again without BaseContract; the presenter returns a double
 * total from an int quantity and a double price.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

public interface ProductDetailsContract {
    interface View  {
        void initializeUI();
        Context getActivityContext();
        void initUI();
    }

    interface Presenter {
        double calculateTotalPrice(int quantity, double price);
    }
}
