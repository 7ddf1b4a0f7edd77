package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evlenex.inventorymanagement.cmi.data.ScannedItemDetails;

import java.util.ArrayList;

/**
 * Retained fragment holding the scanned items, default cart name and the rename and auto-save
 * flags across configuration changes.
 */
public class RetainScanBarcodeFragment extends Fragment {

    private ArrayList<ScannedItemDetails> mScannedItemDetailsList;
    private String mDefaultCartName;
    private boolean cartRenamed;
    private boolean isAutoSaveCart;

    /*
        this method is only called once for this fragment ,onCreate fragment will be retain across
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //retain this fragment
        setRetainInstance(true);
    }

    //set scanned item detail list to this fragment
    public void setScannedItemList(ArrayList<ScannedItemDetails> listScannedItemDetails){
        // Stores the reference as given, so the list is shared with the caller rather than copied.
        mScannedItemDetailsList = listScannedItemDetails;
    }

    //get scanned item list from fragment
    public ArrayList<ScannedItemDetails> getScannedItemList(){
        return mScannedItemDetailsList;
    }

    public void setCartName(String cartName){
        mDefaultCartName = cartName;
    }

    public String getDefaultCartName(){
        return mDefaultCartName;
    }

    public void setCartRenamed(boolean cartRenamed){
        this.cartRenamed = cartRenamed;
    }

    public boolean getIsCartRenamed(){
        return cartRenamed;
    }

    public void setIsAutoSaveCart(boolean autoSaveCart){
        isAutoSaveCart = autoSaveCart;
    }

    public boolean getIsAutoSaveCart(){
        return isAutoSaveCart;
    }
}
