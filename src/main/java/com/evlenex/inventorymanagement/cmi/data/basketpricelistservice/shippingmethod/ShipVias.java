/*
 * Wraps the JSON object whose shipVia key holds the list of ship-via entries, one level below the
 * ShippingMethod that refers to it.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShipVias  implements Serializable{


    private static final long serialVersionUID = 76499180545141081L;
    /**
     * Stays null rather than empty when the key is absent.
     */
    @SerializedName("shipVia")
    @Expose
    private List<ShipViaDetails> shipVia = null;

    public List<ShipViaDetails> getShipVia() {
        return shipVia;
    }

    public void setShipVia(List<ShipViaDetails> shipVia) {
        this.shipVia = shipVia;
    }
}
