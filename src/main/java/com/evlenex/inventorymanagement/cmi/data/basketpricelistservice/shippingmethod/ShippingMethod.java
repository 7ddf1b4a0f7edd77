/*
 * Carries the shipping-method section of the reply as flat text fields plus a ShipVias wrapper.
 * The nesting runs from ShippingMethodsServiceResponse to ShippingMethodsService, then to this
 * class, then to ShipVias and its list. Gson fills each field from the JSON key in its
 * @SerializedName, and the accessors add no logic.
 */
package com.evlenex.inventorymanagement.cmi.data.basketpricelistservice.shippingmethod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShippingMethod implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java-serialized instances loadable across recompiles while
     * the field layout stays compatible; changing the number makes earlier serialized forms fail
     * to load.
     */
    private static final long serialVersionUID = -9056546960683107969L;
    @SerializedName("m1Offered")
    @Expose
    private String m1Offered;
    @SerializedName("scenario")
    @Expose
    private String scenario;
    @SerializedName("consolidateLocation")
    @Expose
    private String consolidateLocation;
    @SerializedName("consolidateState")
    @Expose
    private String consolidateState;
    @SerializedName("consolidateDays")
    @Expose
    private String consolidateDays;
    /**
     * liftGateAmount is kept as a String, so any amount arithmetic must parse it first and must
     * handle null when the key is absent.
     */
    @SerializedName("liftGateAmount")
    @Expose
    private String liftGateAmount;
    @SerializedName("messages")
    @Expose
    private String messages;
    /**
     * shipVias is null when its key is absent, so a caller walking down to the list must
     * null-check both this field and the list inside it.
     */
    @SerializedName("shipVias")
    @Expose
    private ShipVias shipVias;
    @SerializedName("shippingMethodNote")
    @Expose
    private String shippingMethodNote;

    public String getM1Offered() {
        return m1Offered;
    }

    public void setM1Offered(String m1Offered) {
        this.m1Offered = m1Offered;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getConsolidateLocation() {
        return consolidateLocation;
    }

    public void setConsolidateLocation(String consolidateLocation) {
        this.consolidateLocation = consolidateLocation;
    }

    public String getConsolidateState() {
        return consolidateState;
    }

    public void setConsolidateState(String consolidateState) {
        this.consolidateState = consolidateState;
    }

    public String getConsolidateDays() {
        return consolidateDays;
    }

    public void setConsolidateDays(String consolidateDays) {
        this.consolidateDays = consolidateDays;
    }

    public String getLiftGateAmount() {
        return liftGateAmount;
    }

    public void setLiftGateAmount(String liftGateAmount) {
        this.liftGateAmount = liftGateAmount;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public ShipVias getShipVias() {
        return shipVias;
    }

    public void setShipVias(ShipVias shipVias) {
        this.shipVias = shipVias;
    }

    public String getShippingMethodNote() {
        return shippingMethodNote;
    }

    public void setShippingMethodNote(String shippingMethodNote) {
        this.shippingMethodNote = shippingMethodNote;
    }

}
