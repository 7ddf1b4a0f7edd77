package com.evlenex.inventorymanagement.cmi.utilities;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    private static final String TAG = "BottomNavigationViewHelper";

    // This method will disable the animation which is added by default when you add more than 3 items
    // to the bottom tab bar.
    public static void disableShiftMode(BottomNavigationView view) {
        // Assumes the first child is the BottomNavigationMenuView; a different layout throws
        // ClassCastException, which is not caught here.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);

        try {
            // Depends on the private field name mShiftingMode; if it is absent,
            // NoSuchFieldException is logged and the items keep their default mode.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);

            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);

                // setChecked is called again after changing the mode so each item redraws in its
                // non-shifting layout.
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());

            }

        } catch (NoSuchFieldException e) {
            LoggerUtils.exception(e);
        } catch (IllegalAccessException e) {
            LoggerUtils.exception(e);
        }
    }


}
