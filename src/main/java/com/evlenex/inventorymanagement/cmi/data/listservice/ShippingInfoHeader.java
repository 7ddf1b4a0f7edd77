/*
 * Groups shipping settings: a scenario string, a day count and a location string, each read by
 * Gson from its own key and left null when absent.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingInfoHeader implements Serializable {

    private final static long serialVersionUID = 5155530905139416761L;
    /**
     * The JSON key cartScenerio must match the service's key exactly as spelled; the Java field
     * and accessors can be renamed without touching the wire format as long as this annotation
     * value stays.
     */
    @SerializedName("cartScenerio")
    @Expose
    private String cartScenerio;
    /**
     * Stored as given, and this class enforces no range, so zero or negative counts pass through
     * unchanged.
     */
    @SerializedName("consolidateDays")
    @Expose
    private Long consolidateDays;
    @SerializedName("consolidateLocation")
    @Expose
    private String consolidateLocation;

    /**
     * @return The cartScenerio
     */
    public String getCartScenerio() {
        return cartScenerio;
    }

    /**
     * @param cartScenerio The cartScenerio
     */
    public void setCartScenerio(String cartScenerio) {
        this.cartScenerio = cartScenerio;
    }

    /**
     * @return The consolidateLocation
     */
    public String getConsolidateLocation() {
        return consolidateLocation;
    }

    /**
     * @param consolidateLocation The consolidateLocation
     */
    public void setConsolidateLocation(String consolidateLocation) {
        this.consolidateLocation = consolidateLocation;
    }

    /**
     * @return The consolidateDays
     */
    public Long getConsolidateDays() {
        return consolidateDays;
    }

    /**
     * @param consolidateDays The consolidateDays
     */
    public void setConsolidateDays(Long consolidateDays) {
        this.consolidateDays = consolidateDays;
    }
}
