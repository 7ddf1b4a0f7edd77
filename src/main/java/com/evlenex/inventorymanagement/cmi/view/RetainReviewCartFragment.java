package com.evlenex.inventorymanagement.cmi.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evlenex.inventorymanagement.cmi.data.partservice.PartDetails;

import java.util.ArrayList;

/**
 * Retained fragment that keeps the review-cart list, cart name and rename flag alive across
 * configuration changes.
 */
public class RetainReviewCartFragment extends Fragment {

    private  ArrayList<PartDetails> partDetailsList;
    private  String cartName;
    private  boolean cartRenamed;

    public String getCartName() {
        return cartName;
    }

    public void setCartName(String cartName) {
        this.cartName = cartName;
    }

    // this method is only called once for this fragment ,onCreate fragment will be retain across
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //retain this fragment
        setRetainInstance(true);
    }

    //set part details list to this fragment
    public void setPartDetailsList(ArrayList<PartDetails> partDetailsList) {
        // Stores the reference as given, so later changes to the caller's list are visible here.
        this.partDetailsList = partDetailsList;
    }

    //get part details list from fragment
    public ArrayList<PartDetails> getPartDetailsList() {
        return partDetailsList;
    }

    public void setCartRenamed(boolean cartRenamed){
        this.cartRenamed=cartRenamed;
    }

    public boolean getCartRenamed(){
        return this.cartRenamed;
    }
}
