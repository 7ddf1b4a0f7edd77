/*
 * Serializable name/value string pair for one brand entry. Both values are stored exactly as
 * passed, with no null or empty checks, and either can be replaced later through its setter.
 */
package com.evlenex.inventorymanagement.cmi.data;

import java.io.Serializable;

public class BrandDetails implements Serializable {
    private String mBrandName;
    private String mBrandValue;

    public BrandDetails(String mBrandName, String mBrandValue) {
        this.mBrandName = mBrandName;
        this.mBrandValue = mBrandValue;
    }

    public String getmBrandName() {
        return mBrandName;
    }

    public void setmBrandName(String mBrandName) {
        this.mBrandName = mBrandName;
    }

    public String getmBrandValue() {
        return mBrandValue;
    }

    public void setmBrandValue(String mBrandValue) {
        this.mBrandValue = mBrandValue;
    }
}
