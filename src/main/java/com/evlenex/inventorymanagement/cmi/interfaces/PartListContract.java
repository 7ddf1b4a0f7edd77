/*
 * This View does not extend BaseContract but redeclares initializeUI and getActivityContext
 * itself; the presenter displays a Part list on a ResolvePartNumberActivity.
 */
package com.evlenex.inventorymanagement.cmi.interfaces;

import android.content.Context;

import com.evlenex.inventorymanagement.cmi.data.partservice.Part;
import com.evlenex.inventorymanagement.cmi.view.ResolvePartNumberActivity;

import java.util.ArrayList;

public interface PartListContract {
    interface View  {
        void initializeUI();
        Context getActivityContext();
        void initUI();
    }

    interface Presenter {
        void displayPartList(ResolvePartNumberActivity activity, ArrayList<Part> partList);
    }
}
