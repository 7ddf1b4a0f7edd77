/*
 * Serializable name/value string pair for one product specification, built the same way as the
 * brand pair. Both parts stay mutable through setters.
 */
package com.evlenex.inventorymanagement.cmi.data;

import java.io.Serializable;

public class ProductSpecs implements Serializable {
    private String mProductSpecsName;
    private String mProductSpecsValue;

    /**
     * There is no validation here: null or empty strings are kept as passed.
     */
    public ProductSpecs(String mProductSpecsName, String mProductSpecsValue) {
        this.mProductSpecsName = mProductSpecsName;
        this.mProductSpecsValue = mProductSpecsValue;
    }

    public String getmProductSpecsName() {
        return mProductSpecsName;
    }

    public void setmProductSpecsName(String mProductSpecsName) {
        this.mProductSpecsName = mProductSpecsName;
    }

    public String getmProductSpecsValue() {
        return mProductSpecsValue;
    }

    public void setmProductSpecsValue(String mProductSpecsValue) {
        this.mProductSpecsValue = mProductSpecsValue;
    }
}
