/*
 * Carries a set of permission flags and a message text for a part as sent by the service, mapped
 * field by field through Gson. Each flag is a boxed Boolean with three states: true, false, or
 * null when the key was absent. A caller must therefore decide what null means before branching.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Restriction implements Serializable {

    private final static long serialVersionUID = 3809096675605612108L;
    /**
     * The keys allowedForCMI and allowedForVMI keep their upper-case letters on the wire, and Gson
     * matches them exactly, so a payload spelling the key allowedForCmi would leave this field
     * null.
     */
    @SerializedName("allowedForCMI")
    @Expose
    private Boolean allowedForCMI;
    @SerializedName("allowedForVMI")
    @Expose
    private Boolean allowedForVMI;
    @SerializedName("canShowPartPage")
    @Expose
    private Boolean canShowPartPage;
    @SerializedName("canShowPartPageLink")
    @Expose
    private Boolean canShowPartPageLink;
    @SerializedName("displayMessage")
    @Expose
    private String displayMessage;

    /**
     * @return The allowedForCMI
     */
    public Boolean getAllowedForCMI() {
        // Returns the stored Boolean unchanged; Boolean.TRUE.equals(getAllowedForCMI()) treats a
        // missing value as false without risking a NullPointerException from unboxing.
        return allowedForCMI;
    }

    /**
     * @param allowedForCMI The allowedForCMI
     */
    public void setAllowedForCMI(Boolean allowedForCMI) {
        this.allowedForCMI = allowedForCMI;
    }

    /**
     * @return The allowedForVMI
     */
    public Boolean getAllowedForVMI() {
        return allowedForVMI;
    }

    /**
     * @param allowedForVMI The allowedForVMI
     */
    public void setAllowedForVMI(Boolean allowedForVMI) {
        this.allowedForVMI = allowedForVMI;
    }

    /**
     * @return The canShowPartPage
     */
    public Boolean getCanShowPartPage() {
        return canShowPartPage;
    }

    /**
     * @param canShowPartPage The canShowPartPage
     */
    public void setCanShowPartPage(Boolean canShowPartPage) {
        this.canShowPartPage = canShowPartPage;
    }

    /**
     * @return The canShowPartPageLink
     */
    public Boolean getCanShowPartPageLink() {
        return canShowPartPageLink;
    }

    /**
     * @param canShowPartPageLink The canShowPartPageLink
     */
    public void setCanShowPartPageLink(Boolean canShowPartPageLink) {
        this.canShowPartPageLink = canShowPartPageLink;
    }

    /**
     * @return The displayMessage
     */
    public String getDisplayMessage() {
        return displayMessage;
    }

    /**
     * @param displayMessage The displayMessage
     */
    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

}
