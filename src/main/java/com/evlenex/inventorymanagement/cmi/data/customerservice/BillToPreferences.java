/*
 * Holds five account preference flags that Gson reads from the billToPreferences object nested in
 * BillToInfo. The accessors read and write them with no logic.
 */
package com.evlenex.inventorymanagement.cmi.data.customerservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillToPreferences implements Serializable {
    /**
     * All five are boxed Booleans, so a key missing from the JSON leaves null, which is distinct
     * from an explicit false. Code that decides whether something is allowed must choose how to
     * treat null; for example, Boolean.TRUE.equals(getIsBackorderAllowed()) treats it as not
     * allowed.
     */
    @SerializedName("isShowingWebPriceSavingsAllowed")
    @Expose
    private Boolean isShowingWebPriceSavingsAllowed;
    @SerializedName("isAdvertisementAllowed")
    @Expose
    private Boolean isAdvertisementAllowed;
    @SerializedName("isBackorderAllowed")
    @Expose
    private Boolean isBackorderAllowed;
    @SerializedName("isRentalAllowed")
    @Expose
    private Boolean isRentalAllowed;
    @SerializedName("isTelemarketingAllowed")
    @Expose
    private Boolean isTelemarketingAllowed;

    /**
     * @return The isShowingWebPriceSavingsAllowed
     */
    public Boolean getIsShowingWebPriceSavingsAllowed() {
        return isShowingWebPriceSavingsAllowed;
    }

    /**
     * @param isShowingWebPriceSavingsAllowed The isShowingWebPriceSavingsAllowed
     */
    public void setIsShowingWebPriceSavingsAllowed(Boolean isShowingWebPriceSavingsAllowed) {
        this.isShowingWebPriceSavingsAllowed = isShowingWebPriceSavingsAllowed;
    }

    /**
     * @return The isAdvertisementAllowed
     */
    public Boolean getIsAdvertisementAllowed() {
        return isAdvertisementAllowed;
    }

    /**
     * @param isAdvertisementAllowed The isAdvertisementAllowed
     */
    public void setIsAdvertisementAllowed(Boolean isAdvertisementAllowed) {
        this.isAdvertisementAllowed = isAdvertisementAllowed;
    }

    /**
     * @return The isBackorderAllowed
     */
    public Boolean getIsBackorderAllowed() {
        // Returns null when the value is unknown; in that case, if (getIsBackorderAllowed())
        // throws NullPointerException on unboxing.
        return isBackorderAllowed;
    }

    /**
     * @param isBackorderAllowed The isBackorderAllowed
     */
    public void setIsBackorderAllowed(Boolean isBackorderAllowed) {
        this.isBackorderAllowed = isBackorderAllowed;
    }

    /**
     * @return The isRentalAllowed
     */
    public Boolean getIsRentalAllowed() {
        // Stored independently of the other four flags; no combination of them is checked.
        return isRentalAllowed;
    }

    /**
     * @param isRentalAllowed The isRentalAllowed
     */
    public void setIsRentalAllowed(Boolean isRentalAllowed) {
        this.isRentalAllowed = isRentalAllowed;
    }

    /**
     * @return The isTelemarketingAllowed
     */
    public Boolean getIsTelemarketingAllowed() {
        return isTelemarketingAllowed;
    }

    /**
     * @param isTelemarketingAllowed The isTelemarketingAllowed
     */
    public void setIsTelemarketingAllowed(Boolean isTelemarketingAllowed) {
        // Setting null makes default Gson output omit isTelemarketingAllowed instead of writing
        // false.
        this.isTelemarketingAllowed = isTelemarketingAllowed;
    }
}
