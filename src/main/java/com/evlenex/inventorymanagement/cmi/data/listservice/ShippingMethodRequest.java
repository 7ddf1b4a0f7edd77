/*
 * Bundles ship-to address parts with optional list-type, data-density and supplementary values for
 * a shipping-method request. Unlike the other holders it has no Gson annotations and is not
 * Serializable. Its values are set through one of two constructors and can later be changed
 * through setters.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

public class ShippingMethodRequest {
    private String mShipToCity;
    private String mShipToState;
    private String mShipToZip;
    private String mShipToCountry;

    private String mListType;
    private String mDataDensity;
    private String mSupplementaryData;


    /**
     * Full form: the first parameter is named listTypes but is stored as the single list-type
     * string. No value is checked, so nulls pass straight through.
     */
    public ShippingMethodRequest(String listTypes, String dataDensity, String shipToCity, String shipToState,
                                 String shipToZip, String shipToCountry, String supplementaryData) {
        mListType = listTypes;
        mDataDensity = dataDensity;
        mShipToCity = shipToCity;
        mShipToState = shipToState;
        mShipToZip = shipToZip;
        mShipToCountry = shipToCountry;
        mSupplementaryData = supplementaryData;
    }

    /**
     * Address-only form: mListType, mDataDensity and mSupplementaryData stay null until their
     * setters are called, so callers that need them must set them after this constructor.
     */
    public ShippingMethodRequest(String shipToCity, String shipToState,
                                 String shipToZip, String shipToCountry) {
        mShipToCity = shipToCity;
        mShipToState = shipToState;
        mShipToZip = shipToZip;
        mShipToCountry = shipToCountry;
    }

    /*
     * GETTER & SETTER
     */
    public String getListType() {
        return mListType;
    }

    /**
     * The parameter shares the field's name, so the this qualifier is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * stay unchanged.
     */
    public void setListType(String mListType) {
        this.mListType = mListType;
    }

    public String getDataDensity() {
        return mDataDensity;
    }

    public void setDataDensity(String mDataDensity) {
        this.mDataDensity = mDataDensity;
    }

    public String getShipToCity() {
        return mShipToCity;
    }

    public void setShipToCity(String mShipToCity) {
        this.mShipToCity = mShipToCity;
    }

    public String getShipToState() {
        return mShipToState;
    }

    public void setShipToState(String mShipToState) {
        this.mShipToState = mShipToState;
    }

    public String getShipToZip() {
        return mShipToZip;
    }

    public void setShipToZip(String mShipToZip) {
        this.mShipToZip = mShipToZip;
    }

    public String getShipToCountry() {
        return mShipToCountry;
    }

    public void setShipToCountry(String mShipToCountry) {
        this.mShipToCountry = mShipToCountry;
    }

    public String getSupplementaryData() {
        return mSupplementaryData;
    }

    public void setSupplementaryData(String mSupplementaryData) {
        this.mSupplementaryData = mSupplementaryData;
    }
}
