/*
 * Holds the list of ship notes from a JSON payload, with Gson building each element as a ShipNote
 * and leaving null when the key is absent. The getter returns the live list, so edits by the
 * caller change this object.
 */
package com.evlenex.inventorymanagement.cmi.data.listservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShippingInfo implements Serializable {

    private final static long serialVersionUID = 5294315238492664682L;
    @SerializedName("shipNotes")
    @Expose
    private List<ShipNote> shipNotes = null;

    /**
     * @return The shipNotes
     */
    public List<ShipNote> getShipNotes() {
        return shipNotes;
    }

    /**
     * @param shipNotes The shipNotes
     */
    public void setShipNotes(List<ShipNote> shipNotes) {
        this.shipNotes = shipNotes;
    }

}
