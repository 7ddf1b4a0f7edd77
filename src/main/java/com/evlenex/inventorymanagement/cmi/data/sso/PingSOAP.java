/*
 * Root Gson model: its one field maps the key "S11:Envelope", so parsing JSON into it fills the
 * nested envelope, header and body objects.
 */
package com.evlenex.inventorymanagement.cmi.data.sso;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PingSOAP {

    @SerializedName("S11:Envelope")
    @Expose
    private S11Envelope s11Envelope;

    public S11Envelope getS11Envelope() {
        return s11Envelope;
    }

    public void setS11Envelope(S11Envelope s11Envelope) {
        this.s11Envelope = s11Envelope;
    }

}
