package com.evlenex.inventorymanagement.cmi.model;

/**
 * The signed-in user's name as the home screen shows it.
 */
public class CustomerInfo {

    private String mFname;
    private String mLname;

    public void setFname(String fname) {
        this.mFname = fname;
    }

    public void setLname(String lname) {
        this.mLname = lname;
    }
}
